package com.syrero.bamboodata.compose.views

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of NotificationsDialogFragment: the name of a NotificationDialogType.
 */
data class NotificationsDialogFragmentArgs(
    val dialogType: String,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("dialogType", dialogType)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationsDialogFragmentArgs {
            bundle.setClassLoader(NotificationsDialogFragmentArgs::class.java.classLoader)
            val dialogType = bundle.getString("dialogType")
                ?: throw IllegalArgumentException("Required argument \"dialogType\" is missing and does not have an android:defaultValue")
            return NotificationsDialogFragmentArgs(dialogType)
        }
    }
}
