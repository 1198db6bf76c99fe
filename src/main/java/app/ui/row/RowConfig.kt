package app.ui.row

/**
 * Every slot config is nullable, and only progressBarConfig, onClick and the accessibility fields
 * have defaults.
 */
data class RowConfig(
    val progressBarConfig: ProgressBarConfig? = null,
    val leftConfig: LeftConfig?,
    val middleConfig: MiddleConfig?,
    val rightConfig: ViewConfig?,
    val showDivider: Boolean,
    val onClick: (() -> Unit)? = null, // this is the row's onClick, not a specific sub-view's onClick
    val contentDescription: String? = null,
    val accOnDoubleTapMessage: String? = null,
    val useThickDivider: Boolean = false,
)
