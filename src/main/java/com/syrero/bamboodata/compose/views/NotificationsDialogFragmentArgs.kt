/*
 * Moves the notifications dialog's one argument into and out of a Bundle under the key dialogType.
 */
package com.syrero.bamboodata.compose.views

import android.os.Bundle
import androidx.navigation.NavArgs
import com.syrero.bamboodata.models.NotificationDialogType

/**
 * dialogType is a NotificationDialogType name. The default dialog action passes none, which
 * means the Welcome dialog.
 */
data class NotificationsDialogFragmentArgs(
    val dialogType: String = NotificationDialogType.Welcome.type
) : NavArgs {

    /**
     * Always writes the key, so reading the result back never reaches the Welcome fallback in
     * fromBundle.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("dialogType", dialogType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationsDialogFragmentArgs {
            bundle.classLoader = NotificationsDialogFragmentArgs::class.java.classLoader
            // A present key holding null is rejected, while an absent key falls back to Welcome;
            // the string toBundle writes therefore reads back unchanged.
            val __dialogType: String?
            if (bundle.containsKey("dialogType")) {
                __dialogType = bundle.getString("dialogType")
                if (__dialogType == null) {
                    throw IllegalArgumentException("Argument \"dialogType\" is marked as non-null but was passed a null value.")
                }
            } else {
                __dialogType = NotificationDialogType.Welcome.type
            }
            return NotificationsDialogFragmentArgs(__dialogType)
        }
    }
}
