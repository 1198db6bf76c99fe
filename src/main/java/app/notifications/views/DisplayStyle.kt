package app.notifications.views

/**
 * How a divider is drawn: STANDARD, LIST and SECTION have fixed colors, thickness and padding;
 * CUSTOM uses the values the caller passes.
 */
enum class DisplayStyle {
    STANDARD,
    LIST,
    SECTION,
    CUSTOM,
}
