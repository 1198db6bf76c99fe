package app.ui.config

/**
 * Configuration class for the HeaderView.
 *
 * @property title The title of the header
 * @property iconResId The resource ID of the header icon
 * @property buttonText The text for the header's button
 * @property buttonClickListener The lambda to run when the header's button is clicked
 */
data class HeaderViewConfig(
    val title: String,
    val iconResId: Int,
    val buttonText: String? = null,
    val buttonClickListener: (() -> Unit)? = null
)
