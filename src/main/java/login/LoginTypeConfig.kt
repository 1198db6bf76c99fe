package login

/**
 * Configuration for a login view.
 *
 * [title]: Must be some non-null text.
 *
 * [subtitle]: An optional subtitle text.
 *
 * [buttonText]: An optional text for the primary button.
 *
 * [onAltOptionClicked]: An optional callback for the alternative login option.
 *
 * [tintColor]: An optional tint color.
 */
data class LoginTypeConfig(
    val title: String,
    val subtitle: String?,
    val buttonText: String? = null,
    val onAltOptionClicked: (() -> Unit)? = null,
    val tintColor: Int? = null,
    val buttonContentDescription: String? = null,
    val titleContentDescription: String? = null,
    val subtitleContentDescription: String? = null,
)
