package app.ui.config

/**
 * Configuration class for the InlineErrorWidget.
 *
 * @property title The title of the widget
 * @property detail The subtext of the widget
 * @property errorContentDescription The content description for the error icon
 * @property detailHighlight An optional portion of the detail that should be highlighted
 * @property tintColor The tint color of the widget
 * @property onTap The lambda to run when this widget is tapped
 */
data class InlineErrorConfig(
    val title: String,
    val detail: String? = null,
    val errorContentDescription: String? = null,
    val detailHighlight: String? = null,
    val tintColor: Int? = null,
    val onTap: (() -> Unit)? = null
)
