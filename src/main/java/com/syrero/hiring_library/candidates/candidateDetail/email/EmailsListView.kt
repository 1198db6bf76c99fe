/*
 * Renders a titled, vertical list of email rows. setEmails clears the layout, adds a header whose
 * icon marks scheduled or sent emails, then inflates one row per email through
 * EmailDetailViewHolder. Each row reports taps to the caller's callback. Scheduled rows show their
 * icon, sent rows hide the group list, and in both kinds the last row drops its separator. Group
 * emails get a coloured recipients line.
 */
package com.syrero.hiring_library.candidates.candidateDetail.email

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.email.EmailDetailViewHolder
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.models.ats.ApplicantPerson
import com.syrero.bamboodata.models.ats.EmailDetails
import com.syrero.bamboodata.sharedUI.views.HeaderView
import hiring.navigation.IconRes
import hiring.navigation.LayoutIds
import app.ui.config.HeaderViewConfig

/**
 * Every constructor sets vertical orientation so the header and rows stack top to bottom.
 */
class EmailsListView : LinearLayout {
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        orientation = VERTICAL
    }

    private fun addScheduledEmails(emails: List<EmailDetails>, handleEmailClick: (EmailDetails) -> Unit) {
        emails.forEach { email ->
            val view = View.inflate(context, LayoutIds.emailListItem, null).apply {
                // Each listener captures its own email, so a tap passes that row's email to
                // handleEmailClick.
                this.setOnClickListener { onScheduledEmailClick(handleEmailClick, email, it) }
            }

            val holder = EmailDetailViewHolder(view).apply {
                bind(
                    context,
                    email,
                    email?.fromPerson?.displayName,
                    buildRecipientsText(email))
                setIconVisible(true)
                // The comparison uses ==, so any email equal to the last one also loses its
                // separator.
                if (email == emails.last()) {
                    setSeparatorVisible(false)
                }
            }

            this.addView(holder.itemView)
        }
    }

    private fun onScheduledEmailClick(handleEmailClick: (EmailDetails) -> Unit, email: EmailDetails, view: View) {
        handleEmailClick(email)
    }

    private fun addSentEmails(emails: List<EmailDetails>, handleEmailClick: (EmailDetails) -> Unit) {
        emails.forEach { email ->
            val view = View.inflate(context, LayoutIds.emailListItem, null).apply {
                this.setOnClickListener { onSentEmailClick(handleEmailClick, email, it) }
            }

            val holder = EmailDetailViewHolder(view).apply {
                bind(
                    context,
                    email,
                    email?.fromPerson?.displayName,
                    buildRecipientsText(email))

                if (email == emails.last()) {
                    setSeparatorVisible(false)
                }

                hideGroupList()
            }

            this.addView(holder.itemView)
        }
    }

    private fun onSentEmailClick(handleEmailClick: (EmailDetails) -> Unit, email: EmailDetails, view: View) {
        handleEmailClick(email)
    }

    private fun addHeader(title: String, isScheduledEmails: Boolean) {
        val headerView = HeaderView(context)
        val config = if (isScheduledEmails)
            HeaderViewConfig(title, IconRes.scheduledEmailIcon)
        else
            HeaderViewConfig(title, IconRes.sentEmailIcon)
        headerView.bind(config)
        headerView.setTitleAsBold()
        this.addView(headerView)
    }

    /**
     * Only group emails get text; a non-group or null email gets an empty string. Up to two
     * recipients are joined with commas. More are shortened: five recipients A to E give "To: A,
     * B, and 3 More".
     */
    private fun buildRecipientsText(email: EmailDetails?) : SpannableString {
        if (email?.isGroup == true) {
            val recipients: List<ApplicantPerson> = email.recipients
            val count = recipients.size
            val to = if (count > 2) {
                "${recipients[0].displayName}, ${recipients[1].displayName}, and ${count - 2} More"
            } else {
                recipients.joinToString(", ") { it.displayName }
            }

            var string = SpannableString("To: $to")
            // Colours from index 3, just past "To:", to the end. The space and names take the
            // company colour while the prefix keeps the default.
            string.setSpan(
                ForegroundColorSpan(CompanyController.companyColor),
                3,
                string.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            return string
        } else {
            return SpannableString("")
        }

    }

    fun setEmails(title: String, emails: List<EmailDetails>, isScheduledEmails: Boolean, handleEmailsClicked: (EmailDetails) -> Unit) {
        // Clearing first means a repeat call replaces the list instead of appending to it.
        this.removeAllViews()
        this.addHeader(title, isScheduledEmails)
        if (isScheduledEmails) this.addScheduledEmails(emails, handleEmailsClicked)
        else this.addSentEmails(emails, handleEmailsClicked)
    }
}
