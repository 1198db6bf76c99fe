package app.ui.config

import android.content.Context
import androidx.annotation.ColorInt
import app.extensions.getColorCompat
import com.syrero.bamboodata.ThemeColors

/**
 * A semantic level used to convey status.
 *
 * @see resolveColor for retrieving the standard color for this severity.
 */
enum class Severity {
    /**
     * A level that indicates that something positive happened.
     */
    Success,

    /**
     * A level that indicates that an attempted action was not completed properly.
     */
    Failure,

    /**
     * A level that indicates that something could be a problem.
     */
    Warning,

    /**
     * A level that is used to provide general informational context to the user.
     */
    Info;

    /**
     * The color to use for this severity.
     *
     * @param context The context is needed to resolve resources
     * @return The resolved color int
     */
    @ColorInt
    fun resolveColor(context: Context): Int {
        // Info and any level not listed here fall to the else branch, so a newly added severity
        // gets the info color instead of a compile error.
        val colorRes = when (this) {
            Success -> ThemeColors.success
            Failure -> ThemeColors.failure
            Warning -> ThemeColors.warning
            else -> ThemeColors.info
        }
        // colorRes is a color resource ID, not a color, so a Context is needed to resolve it.
        return context.getColorCompat(colorRes)
    }

}
