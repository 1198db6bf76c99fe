/*
 * Holds one job application, with every field nullable, and works out two values on each read: all
 * attachments taken from the answers, and whether the status label is exactly "New".
 */
package com.syrero.bamboodata.models.ats

import com.syrero.bamboodata.models.ats.notes.StatusInfo
import com.syrero.bamboodata.models.files.FileInfo
import java.io.Serializable
import java.util.Date

data class ApplicationDetail(
    val id: Int?,
    val appliedDate: Date?,
    val rating: Int?,
    val status: StatusInfo?,
    val resumeFile: FileInfo?,
    val coverLetterFile: FileInfo?,
    val movedTo: MovedInfo?,
    val movedFrom: MovedInfo?,
    val alsoConsideredForCount: Int?,
    val duplicateApplicationCount: Int?,
    val referredBy: String?,
    val desiredSalary: String?,
    val commentCount: Int?,
    val emailCount: Int?,
    val eventCount: Int?,
    val questionsAndAnswers: List<QuestionAndAnswerInfo>?,
    val applicationReferences: String?,
    val applicant: ApplicantInfo?,
    val job: JobInfo?
) : Serializable {
    val attachments: ArrayList<FileInfo>?
        get() {
            val files: ArrayList<FileInfo> = ArrayList()
            // Builds a fresh list on every access, in question order, so changes to the returned
            // list don't alter the answers' own lists.
            questionsAndAnswers?.forEach { qaInfo ->
                qaInfo.answer?.attachments?.let {
                    files.addAll(it)
                }
            }

            // An empty result becomes null, so having no answers looks the same as having answers
            // without attachments.
            return if (files.isEmpty()) null else files
        }

    val isNew: Boolean get() = status?.label == "New"
}
