package login

import app.ui.config.InlineErrorConfig
import app.ui.config.TextEntryConfig
import com.syrero.bamboodata.models.BambooButtonConfig

/**
 * Configuration for login actions.
 *
 * Contains the data needed to build the login actions UI.
 *
 * @property primaryEntryConfig Configuration for the primary entry field
 * @property primaryEntryContentDescription Accessibility description for the primary entry field
 * @property secondaryEntryConfig Configuration for the secondary entry field
 * @property secondaryEntryContentDescription Accessibility description for the secondary entry field
 * @property reminderText Reminder text shown with the entry fields
 * @property onReminderClicked Callback invoked when the reminder text is clicked
 * @property bambooButtonConfig Configuration for the primary action button
 * @property bambooButtonContentDescription Accessibility description for the primary button
 * @property secondaryActionText Text for the secondary action
 * @property onSecondaryActionClicked Callback invoked when the secondary action is clicked
 * @property infoText Optional info text
 * @property tintColor Color to tint UI elements
 * @property errorConfig Configuration for inline error display, or null if no error
 * @property centerContentVertically If true, centers the content vertically
 */
data class LoginActionsConfig(val primaryEntryConfig: TextEntryConfig? = null,
                                       val primaryEntryContentDescription: String? = null,
                                       val secondaryEntryConfig: TextEntryConfig? = null,
                                       val secondaryEntryContentDescription: String? = null,
                                       val reminderText: String? = null,
                                       val onReminderClicked: (() -> Unit)? = null,
                                       val bambooButtonConfig: BambooButtonConfig? = null,
                                       val bambooButtonContentDescription: String? = null,
                                       val secondaryActionText: String? = null,
                                       val onSecondaryActionClicked: (() -> Unit)? = null,
                                       val infoText: String? = null,
                                       val tintColor: Int? = null,
                                       val errorConfig: InlineErrorConfig? = null,
                                       val centerContentVertically: Boolean = false)
