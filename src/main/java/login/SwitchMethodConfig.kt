package login

/**
 * The link under the login form that switches to another login method.
 */
data class SwitchMethodConfig(
    val text: String,
    val contentDescription: String? = null,
    val tintColor: Int? = null,
    val onClick: (() -> Unit)? = null,
)
