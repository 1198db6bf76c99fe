/*
 * Turns each kind of login failure into an InlineErrorConfig for display, reading its text from
 * Android string and string-array resources through the supplied Context. A caller picks a
 * constant and calls buildErrorConfig. The result carries a title alone, a title with plain
 * detail, or a title with highlighted, tappable detail. Only Domain, Email, EmailPasswordBad and
 * PasswordBad use tintColor and onDetailClicked; every other branch ignores them. No state is kept
 * between calls.
 */
package login

import android.content.Context
import app.ui.config.InlineErrorConfig
import com.syrero.bamboodata.LayoutIds
import com.syrero.bamboodata.StringRes

/**
 * Enum representing the login error conditions.
 *
 * Each error type maps to specific error messages and accessibility descriptions.
 */
enum class LoginError {
    /** Biometric authentication failed */
    BiometricsFailed,

    /** Domain error */
    Domain,

    /** Domain is missing */
    DomainMissing,

    /** Email error */
    Email,

    /** Email is missing */
    EmailMissing,

    /** Bad email and password */
    EmailPasswordBad,

    /** Email and password are missing */
    EmailPasswordMissing,

    /** Incorrect password */
    PasswordBad,

    /** Google single sign-on error */
    GoogleSso,

    /** Microsoft single sign-on error */
    MicrosoftSso,

    /** Account is locked */
    LockedAccount,

    /** Reachability error */
    Reachability,

    /** Standard SSO error */
    StandardSso,

    /** Unknown error */
    Unknown
    /**
     * The semicolon ends the constant list, and Kotlin requires it before the enum can declare
     * members such as buildErrorConfig.
     */
    ;

    /**
     * Builds an InlineErrorConfig for this error type.
     *
     * @param context Android context used to resolve string resources
     * @param tintColor Tint color for the error detail
     * @param onDetailClicked Callback invoked when the error detail is clicked
     * @return InlineErrorConfig with the appropriate title, detail, and accessibility text
     */
    fun buildErrorConfig(context: Context, tintColor: Int, onDetailClicked: (() -> Unit)?): InlineErrorConfig = when (this)
    {
        // The when is an expression over every constant, so adding a constant without a branch
        // here fails to compile.
        BiometricsFailed ->
        {
            val title = context.getString(StringRes.biometricsFailed)

            // Only the title is set, and every other InlineErrorConfig field keeps its default.
            InlineErrorConfig(title = title)
        }

        Domain ->
        {
            val title = context.getString(StringRes.domain)
            // The array must hold at least two entries, or detailList[1] below throws.
            val detailList = context.resources.getStringArray(LayoutIds.layoutThird)
            // The accessibility text puts the title before the joined detail, so with title "T"
            // and pieces ["a", "b", "c"] it becomes "T a b c".
            val contentDescription = title + " " + detailList.joinToString(" ")
            // With the same pieces, the visible detail is "a b c" and the highlight set below is
            // "b", the second piece.
            val detail = detailList.joinToString(" ")
            val detailHighlight = detailList[1]

            // The tint and the tap callback are forwarded exactly as given, including a null
            // callback.
            InlineErrorConfig(title = title,
                              detail = detail,
                              errorContentDescription = contentDescription,
                              detailHighlight = detailHighlight,
                              tintColor = tintColor,
                              onTap = onDetailClicked)
        }

        DomainMissing ->
        {
            val title = context.getString(StringRes.domainMissing)

            InlineErrorConfig(title = title)
        }

        Email ->
        {
            val title = context.getString(StringRes.email)
            // This follows the same pattern as Domain but reads a different string array, and it
            // keeps the same two-entry minimum.
            val detailList = context.resources.getStringArray(LayoutIds.layoutFourth)
            val contentDescription = title + " " + detailList.joinToString(" ")
            val detail = detailList.joinToString(" ")
            val detailHighlight = detailList[1]

            InlineErrorConfig(title = title,
                              detail = detail,
                              errorContentDescription = contentDescription,
                              detailHighlight = detailHighlight,
                              tintColor = tintColor,
                              onTap = onDetailClicked)
        }

        EmailPasswordBad ->
        {
            val title = context.getString(StringRes.emailPasswordBad)
            // EmailPasswordBad and PasswordBad read the same array, so their detail, highlight and
            // tap behaviour match and only their titles differ.
            val detailList = context.resources.getStringArray(LayoutIds.layoutFirst)
            val contentDescription = title + " " + detailList.joinToString(" ")
            val detail = detailList.joinToString(" ")
            val detailHighlight = detailList[1]

            InlineErrorConfig(title = title,
                              detail = detail,
                              errorContentDescription = contentDescription,
                              detailHighlight = detailHighlight,
                              tintColor = tintColor,
                              onTap = onDetailClicked)
        }

        EmailPasswordMissing ->
        {
            val title = context.getString(StringRes.emailPasswordMissing)

            InlineErrorConfig(title = title)
        }

        EmailMissing ->
        {
            val title = context.getString(StringRes.emailMissing)

            InlineErrorConfig(title = title)
        }

        PasswordBad ->
        {
            val title = context.getString(StringRes.passwordBad)
            // The detail array is shared with EmailPasswordBad, so editing it changes both
            // messages.
            val detailList = context.resources.getStringArray(LayoutIds.layoutFirst)
            val contentDescription = title + " " + detailList.joinToString(" ")
            val detail = detailList.joinToString(" ")
            val detailHighlight = detailList[1]

            InlineErrorConfig(title = title,
                              detail = detail,
                              errorContentDescription = contentDescription,
                              detailHighlight = detailHighlight,
                              tintColor = tintColor,
                              onTap = onDetailClicked)
        }

        GoogleSso ->
        {
            val title = context.getString(StringRes.googleSso)

            InlineErrorConfig(title = title)
        }

        MicrosoftSso ->
        {
            val title = context.getString(StringRes.microsoftSso)

            InlineErrorConfig(title = title)
        }

        LockedAccount ->
        {
            val title = context.getString(StringRes.lockedAccount)

            InlineErrorConfig(title = title)
        }

        Reachability ->
        {
            val title = context.getString(StringRes.reachabilityTitle)
            // Reachability shows detail text but passes no tint, highlight, content description or
            // tap callback, so the tintColor and onDetailClicked arguments go unused here.
            val detail = context.getString(StringRes.reachabilityDetail)

            InlineErrorConfig(title = title, detail = detail)
        }

        StandardSso ->
        {
            val title = context.getString(StringRes.standardSso)

            InlineErrorConfig(title = title)
        }

        Unknown ->
        {
            // Unknown is a title-only case like the single-string branches above.
            val title = context.getString(StringRes.unknown)

            InlineErrorConfig(title = title)
        }
    }
}
