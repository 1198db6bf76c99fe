package app.extensions

import android.content.Context
import com.syrero.bamboodata.StringRes

/**
 * A class to load and hold on to string resources for common labels.
 */
class ResourceStrings(context: Context) {
    /**
     * Read once at construction, so the labels keep the locale of the given context until a new
     * instance is made.
     */
    val firstLabel: String
    val secondLabel: String
    val thirdLabel: String
    val fourthLabel: String

    init {
        firstLabel = context.getString(StringRes.firstLabel)
        secondLabel = context.getString(StringRes.secondLabel)
        thirdLabel = context.getString(StringRes.thirdLabel)
        fourthLabel = context.getString(StringRes.fourthLabel)
    }
}
