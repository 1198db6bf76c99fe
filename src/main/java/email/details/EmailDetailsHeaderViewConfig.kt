/*
 * Display strings for the email header; any of them may be null.
 */
package email.details

data class EmailDetailsHeaderViewConfig(
    val avatarImageUrl: String?,
    val nameLabel: String?,
    val toLabel: String?,
    val dateLabel: String?
)
