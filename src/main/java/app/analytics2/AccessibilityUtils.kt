package app.analytics2

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.syrero.bamboodata.BaseApplication

/**
 * Accessibility helpers shared by the views: role and group descriptions, announcements and the
 * state of the system's accessibility services.
 */
object AccessibilityUtils {

    private val manager: AccessibilityManager?
        get() = BaseApplication.getInstance().getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

    /**
     * True while touch exploration (TalkBack and the like) is on.
     */
    fun isAccessibilityEnabled(): Boolean {
        val manager = manager ?: return false
        return manager.isEnabled && manager.isTouchExplorationEnabled
    }

    /**
     * True while any accessibility service is on.
     */
    val isAnyServiceEnabled: Boolean
        get() = manager?.isEnabled == true

    /**
     * Read out as the view's role instead of the class name ("button" for a clickable text).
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
     * The view is read as one item with this description; its children are not read on their own.
     */
    fun setGroupDescription(view: View, description: CharSequence?) {
        view.contentDescription = description
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        ViewCompat.setScreenReaderFocusable(view, true)
    }

    /**
     * Removes the click action, so a screen reader does not offer "double tap to activate".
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
     * Makes the view focusable for screen readers and reads it as a button.
     */
    fun configureAccessibility(view: View) {
        view.isFocusable = true
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = android.widget.Button::class.java.name
            }
        })
    }

    /**
     * Reads the hint of the field as its label, so the text entered is not read as the field's name.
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
     * Spoken by the screen reader when one is on; nothing happens otherwise.
     */
    fun announce(view: View, message: String) {
        if (isAnyServiceEnabled) {
            view.announceForAccessibility(message)
        }
    }
}
