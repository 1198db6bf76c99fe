package app.analytics2

import android.text.method.LinkMovementMethod

/**
 * Lets taps on the clickable spans of a TextView's text run their click handlers.
 */
class ClickSpanMovementMethod : LinkMovementMethod()
