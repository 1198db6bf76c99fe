/*
 * Holds one email record from the applicant tracking data, with every field nullable and defaulted
 * so partial data still constructs. After construction, populatePeople resolves the sender, the
 * addressee and the listed recipients against a people summary, filling mutable fields that stay
 * null or empty until then.
 */
package com.syrero.bamboodata.models.ats

import com.syrero.bamboodata.models.Person
import com.syrero.bamboodata.models.files.FileData
import java.util.Calendar

data class EmailDetails constructor(
    val id: Int? = null,
    val subject: String? = null,
    val message: String? = null,
    val expandedMessage: String? = null,
    val collapsedMessage: String? = null,
    val wysiwygVersion: Int? = null,
    val fromId: Int? = null,
    val fromType: String? = null,
    val toId: Int? = null,
    val toType: String? = null,
    val sentTimestamp: Calendar? = null,
    val attachments: List<FileData>? = listOf(),
    val positionApplicantId: Int? = null,
    val sent: Boolean? = null,
    val archived: Boolean? = null,
    val mostRecentStatus: String? = null,
    val mostRecentStatusTimestamp: Calendar? = null,
    val batchId: Int? = null,
    val avatarUrl: String? = null,
    val type: String? = null,
    val offerLetterId: Int? = null,
    val offerLetterState: String? = null,
    val offerLetterArchived: String? = null,
    val swuReceiptId: String? = null,
    val isScheduled: Boolean? = null,
    val scheduledFor: Calendar? = null,
    val isGroup: Boolean? = null,
    val batchCount: Int? = null,
    val recipientIds: List<String>? = listOf()
) {
    /**
     * Declared outside the constructor, so these fields are left out of equals, hashCode, copy and
     * toString.
     */
    var fromPerson: Person? = null
    var toPerson: Person? = null
    /**
     * Each populatePeople call appends here without clearing, so a second call adds the same
     * applicants again.
     */
    var recipients: MutableList<ApplicantPerson> = mutableListOf()

    fun populatePeople(people: CandidateEmailsPeopleSummary?) {
        // Any fromType other than the applicant value, null included, is looked up among users;
        // the first matching id wins.
        fromPerson = if (fromType != EmailUserType.applicant.toString()) {
            people?.users?.firstOrNull {
                it.userId == fromId
            }
        } else {
            people?.applicants?.firstOrNull {
                it.applicantId == fromId
            }
        }

        toPerson = if (toType != EmailUserType.applicant.toString()) {
            people?.users?.firstOrNull {
                it.userId == toId
            }
        } else {
            people?.applicants?.firstOrNull {
                it.applicantId == toId
            }
        }
        // Ids are parsed with toInt, so a non-numeric id throws NumberFormatException; numeric ids
        // with no matching applicant are skipped.
        if (!recipientIds.isNullOrEmpty()) {
            recipientIds.forEach { recipientId ->
                val recipient: ApplicantPerson? = people?.applicants?.firstOrNull {
                    it.applicantId == recipientId.toInt()
                }
                recipient?.let {
                    recipients.add(it)
                }
            }
        }
    }
}
