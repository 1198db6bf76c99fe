/*
 * Builds the NavDirections used to leave the candidate detail screen. The companion factory either
 * forwards to HiringNavDirections, for the email detail, email draft and comment routes, or wraps
 * its arguments in one of the private action classes. Each action class pairs a fixed action id
 * with a Bundle built from its fields. The Bundle keys are the argument names that the destination
 * screen reads. Each action class also defines value-based equals, hashCode and toString, so two
 * directions with the same arguments compare equal.
 */
package com.syrero.hiring_library.candidates.candidateDetail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.syrero.bamboodata.api.models.CommentBodyInfo
import com.syrero.bamboodata.models.ats.EmailDetail
import com.syrero.bamboodata.models.ats.QuestionAndAnswerInfo
import com.syrero.bamboodata.models.files.FileInfo
import hiring.navigation.HiringNavDirections
import com.syrero.hiring_library.R
import java.util.Arrays

/**
 * The private constructor leaves the companion functions as the only way to obtain directions.
 */
class CandidateDetailFragmentDirections private constructor() {
    private class ToAlsoConsideredAction(
        private val applicationId: String?,
    ) : NavDirections {
        /**
         * This action id must exist in the navigation graph that contains the candidate detail
         * screen, or navigate() will fail.
         */
        override val actionId: Int = R.id.action_candidateDetailFragment_to_alsoConsideredFragment

        /**
         * A new Bundle is built on every read of arguments. A null applicationId is stored under
         * its key as a null string.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("applicationId", applicationId)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing exact classes rather than using an is-check means only instances of this
            // same action class can ever be equal.
            if (other == null || this::class != other::class) return false
            other as ToAlsoConsideredAction
            return applicationId == other.applicationId
        }

        /**
         * Kotlin's hashCode on a nullable String returns 0 for null, so a null id hashes to 0.
         */
        override fun hashCode(): Int =
            applicationId.hashCode()

        override fun toString(): String =
            "ActionCandidateDetailFragmentToAlsoConsideredFragment(applicationId=$applicationId)"
    }

    private class ToApplicationQuestionsAction(
        private val questionAndAnswers: Array<QuestionAndAnswerInfo?>,
        private val applicationId: Int,
    ) : NavDirections {
        override val actionId: Int = R.id.action_candidateDetailFragment_to_applicationQuestionsFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // The key names must match the argument names declared for the destination; any
                // element of the array may be null.
                putParcelableArray("questionAndAnswers", questionAndAnswers)
                putInt("applicationId", applicationId)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as ToApplicationQuestionsAction
            // contentEquals compares the arrays element by element, so two actions holding
            // separate arrays with the same entries are equal.
            return questionAndAnswers.contentEquals(other.questionAndAnswers) &&
                    applicationId == other.applicationId
        }

        override fun hashCode(): Int =
            Arrays.hashCode(questionAndAnswers) * 31 + applicationId.hashCode()

        override fun toString(): String =
            "ActionCandidateDetailFragmentToApplicationQuestionsFragment(questionAndAnswers=${Arrays.toString(questionAndAnswers)}, applicationId=$applicationId)"
    }

    private class ToAttachmentsListAction(
        private val attachments: Array<FileInfo?>,
        private val applicationId: Int,
    ) : NavDirections {
        override val actionId: Int = R.id.action_candidateDetailFragment_to_attachmentsListFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putParcelableArray("attachments", attachments)
                // Same layout as the questions action: a Parcelable array plus an Int id, each
                // under its own key.
                putInt("applicationId", applicationId)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as ToAttachmentsListAction
            // The same element-wise comparison as the questions action, applied to the attachment
            // array.
            return attachments.contentEquals(other.attachments) &&
                    applicationId == other.applicationId
        }

        override fun hashCode(): Int =
            Arrays.hashCode(attachments) * 31 + applicationId.hashCode()

        override fun toString(): String =
            "ActionCandidateDetailFragmentToAttachmentsListFragment(attachments=${Arrays.toString(attachments)}, applicationId=$applicationId)"
    }

    private class ToComposeEmailAction(
        private val applicationId: String?,
        private val subject: String?,
        private val emailAddress: String?,
        private val displayName: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_candidateDetailFragment_to_composeEmailFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // All four values are nullable strings and are put under their own keys even when
                // null.
                putString("applicationId", applicationId)
                putString("subject", subject)
                putString("emailAddress", emailAddress)
                putString("displayName", displayName)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as ToComposeEmailAction
            return applicationId == other.applicationId &&
                    subject == other.subject && emailAddress == other.emailAddress &&
                    displayName == other.displayName
        }

        /**
         * The four field hashes are folded with the multiplier 31, and null fields count as 0, so
         * an action with all four fields null hashes to 0.
         */
        override fun hashCode(): Int =
            ((applicationId.hashCode() * 31 + subject.hashCode()) *
                    31 + emailAddress.hashCode()) * 31 + displayName.hashCode()

        override fun toString(): String =
            "ActionCandidateDetailFragmentToComposeEmailFragment(applicationId=$applicationId," +
                    " subject=$subject, emailAddress=$emailAddress, displayName=$displayName)"
    }

    private class ToMovedAction(
        private val applicationId: String?,
        private val movementType: Int,
    ) : NavDirections {
        override val actionId: Int = R.id.action_candidateDetailFragment_to_movedFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("applicationId", applicationId)
                // movementType is passed through as a plain Int under its own key.
                putInt("movementType", movementType)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as ToMovedAction
            return applicationId == other.applicationId &&
                    movementType == other.movementType
        }

        override fun hashCode(): Int =
            applicationId.hashCode() * 31 + movementType.hashCode()

        override fun toString(): String =
            "ActionCandidateDetailFragmentToMovedFragment(applicationId=$applicationId, movementType=$movementType)"
    }

    private class ToDuplicateCandidateAction(
        private val applicationId: String?,
    ) : NavDirections {
        /**
         * This id follows a different naming pattern from the other actions, so it must be looked
         * up under this exact name in the graph.
         */
        override val actionId: Int = R.id.action_candidateDetail_to_duplicateCandidate

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("applicationId", applicationId)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as ToDuplicateCandidateAction
            return applicationId == other.applicationId
        }

        override fun hashCode(): Int =
            applicationId.hashCode()

        override fun toString(): String =
            "ActionCandidateDetailToDuplicateCandidate(applicationId=$applicationId)"
    }

    /**
     * Named ActionFactory, but its functions are still called as
     * CandidateDetailFragmentDirections.toX(...), as openCommentEditor does.
     */
    companion object ActionFactory {
        /**
         * This and the next two functions only forward their arguments and return whatever
         * HiringNavDirections builds.
         */
        fun toEmailDetail(
                email: EmailDetail,
                applicationId: String,
        ) = HiringNavDirections.toEmailDetail(email,applicationId,
        )

        fun toEmailDraft(
                email: EmailDetail,
                applicationId: String?,
        ) = HiringNavDirections.toEmailDraft(email,applicationId,
        )

        /**
         * Called from the fragment with the resolved first name and the application id turned into
         * a string.
         */
        fun toComment(
                commentInfo: CommentBodyInfo,
                toName: String,
                applicationId: String,
        ) = HiringNavDirections.toComment(commentInfo,toName,applicationId,
        )

        /**
         * The remaining functions wrap their arguments in the private action classes above and
         * expose them only as NavDirections.
         */
        fun toAlsoConsidered(
            applicationId: String?,
        ): NavDirections = ToAlsoConsideredAction(
        applicationId = applicationId
        )

        /**
         * The questions and attachments routes take the id as an Int, while the other routes here
         * take a String.
         */
        fun toApplicationQuestions(
            questionAndAnswers: Array<QuestionAndAnswerInfo?>,
            applicationId: Int,
        ): NavDirections = ToApplicationQuestionsAction(
        questionAndAnswers = questionAndAnswers,
        applicationId = applicationId
        )

        fun toAttachmentsList(
            attachments: Array<FileInfo?>,
            applicationId: Int,
        ): NavDirections = ToAttachmentsListAction(
        attachments = attachments,
        applicationId = applicationId
        )

        /**
         * Every argument may be null and is passed to the destination unchanged.
         */
        fun toComposeEmail(
            applicationId: String?,
            subject: String?,
            emailAddress: String?,
            displayName: String?,
        ): NavDirections = ToComposeEmailAction(
        applicationId = applicationId,
        subject = subject,
        emailAddress = emailAddress,
        displayName = displayName
        )

        fun toMoved(
            applicationId: String?,
            movementType: Int,
        ): NavDirections = ToMovedAction(
        applicationId = applicationId,
        movementType = movementType
        )

        fun toDuplicateCandidate(
            applicationId: String?,
        ): NavDirections = ToDuplicateCandidateAction(
        applicationId = applicationId
        )
    }
}
