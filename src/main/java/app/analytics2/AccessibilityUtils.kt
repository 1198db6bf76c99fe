package app.analytics2

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.EditText
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.syrero.bamboodata.BaseApplication

/**
 * Helpers that tune what screen readers announce for the app's custom views.
 */
object AccessibilityUtils {

    private val accessibilityManager: AccessibilityManager?
        get() = BaseApplication.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

    /**
     * True when a screen reader (touch exploration) is on.
     */
    fun isAccessibilityEnabled(): Boolean =
        accessibilityManager?.let { it.isEnabled && it.isTouchExplorationEnabled } ?: false

    /**
     * True when any accessibility service is running.
     */
    val isAnyServiceEnabled: Boolean get() = accessibilityManager?.isEnabled ?: false

    /**
     * Announces the view with the given role (for example "button") in place of its class name.
     */
    fun setRoleDescription(view: View, roleDescription: String) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.roleDescription = roleDescription
            }
        })
    }

    /**
     * Reads the view and its children as one item with the given description.
     */
    fun setGroupDescription(view: View, description: CharSequence?) {
        view.isFocusable = true
        view.contentDescription = description
        ViewCompat.setScreenReaderFocusable(view, true)
    }

    /**
     * Makes the view one focusable item for screen readers.
     */
    fun configureAccessibility(view: View) {
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        ViewCompat.setScreenReaderFocusable(view, true)
    }

    /**
     * Stops screen readers from offering a click action on the view.
     */
    fun makeNotClickable(view: View) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                info.isClickable = false
            }
        })
    }

    /**
     * Has screen readers read the field's hint along with its text.
     */
    fun setEditTextDelegate(editText: EditText) {
        ViewCompat.setAccessibilityDelegate(editText, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.hintText = editText.hint
                info.isShowingHintText = editText.text.isNullOrEmpty()
            }
        })
    }

    /**
     * Speaks the message through the screen reader, if one is on.
     */
    fun announce(view: View, message: CharSequence) {
        view.announceForAccessibility(message)
    }

    /**
     * Screen readers read the view as a button and announce the message as its click action
     * ("double tap to <message>").
     */
    fun View.setMessageAndRole(message: String) {
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = Button::class.java.name
                info.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        message
                    )
                )
            }
        })
    }
}
