/*
 * Builds the navigation requests for the hiring screens. Each private NavDirections class pairs a
 * fixed destination id with the values it writes into a fresh Bundle under fixed string keys, and
 * the companion object is the only way callers get one. The receiving destination must read back
 * the same keys with the same types, so a key or type change here has to be matched there. Object
 * arguments go in as Parcelable or Serializable, chosen by a runtime check of the argument's class
 * each time arguments is read. Equality and hashing are by value, so requests built from equal
 * inputs compare equal even when made through different factory aliases.
 */
package hiring.navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import android.os.Parcelable
import com.syrero.bamboodata.api.models.CommentBodyInfo
import com.syrero.bamboodata.models.ats.EmailDetail
import com.syrero.bamboodata.models.files.FileInfo
import com.syrero.hiring_library.filtersAndSorts.FilterSortType
import java.io.Serializable

/**
 * Each private class pairs one destination id with the arguments it packs into a Bundle. Callers
 * reach them only through the companion factories, which return them as NavDirections.
 */
class HiringNavDirections {
    /**
     * Carries an email and a non-null application id for the email details destination; the
     * schedule variant below accepts a nullable id instead.
     */
    private class EmailDetailsAction(
        private val email: EmailDetail,
        private val applicationId: String,
    ) : NavDirections {
        override val actionId: Int get() = R.id.email_details_fragment

        /**
         * The getter builds a new Bundle on every access, so edits to one returned Bundle do not
         * carry over to the next. The branch is chosen from the class EmailDetail, not from the
         * instance: Parcelable first, then Serializable, and an enum type takes the Serializable
         * branch because every Java enum is Serializable. If neither applies, reading arguments
         * throws, so the error shows up at navigation time rather than when the action is built.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val bundle = Bundle()
            if (Parcelable::class.java.isAssignableFrom(EmailDetail::class.java)) {
                bundle.putParcelable("email", email as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(EmailDetail::class.java)) {
                bundle.putSerializable("email", email as Serializable)
            } else {
                throw UnsupportedOperationException(
                    EmailDetail::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Here applicationId is written as a String, while the candidate and file-viewer
            // actions write an Int under the same key, so each destination must read it with the
            // matching getter.
            bundle.putString("applicationId", this.applicationId)
            return bundle
        }

        /**
         * Value equality over both fields, relying on EmailDetail's own equals, so two requests
         * with equal email and id are treated as the same request.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EmailDetailsAction) return false
            if (this.email != other.email) return false
            if (this.applicationId != other.applicationId) return false
            return true
        }

        /**
         * Combines the fields with the usual 31 multiplier, in the same order that equals checks
         * them, which keeps hashCode consistent with equals.
         */
        override fun hashCode(): Int {
            var i1 = this.email.hashCode()
            i1 = 31 * i1 + this.applicationId.hashCode()
            return i1
        }

        override fun toString(): String {
            return "ActionGlobalEmailDetailsFragment(email=" + this.email + ", applicationId=" + this.applicationId + ")"
        }
    }

    /**
     * Same argument layout as EmailDetailsAction, but aimed at the schedule destination and with
     * an optional application id.
     */
    private class ScheduleEmailAction(private val email: EmailDetail, private val applicationId: String?) : NavDirections {
        override val actionId: Int get() = R.id.schedule_email_fragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val bundle = Bundle()
            if (Parcelable::class.java.isAssignableFrom(EmailDetail::class.java)) {
                bundle.putParcelable("email", email as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(EmailDetail::class.java)) {
                bundle.putSerializable("email", email as Serializable)
            } else {
                throw UnsupportedOperationException(
                    EmailDetail::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A null applicationId is stored as an explicit null entry, so the key is present even
            // when there is no id.
            bundle.putString("applicationId", this.applicationId)
            return bundle
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScheduleEmailAction) return false
            if (this.email != other.email) return false
            if (this.applicationId != other.applicationId) return false
            return true
        }

        override fun hashCode(): Int {
            var i1 = this.email.hashCode()
            // A null id contributes 0. For example, with an email hash h and a null id, the result
            // is 31*h.
            i1 = 31 * i1 + (this.applicationId?.hashCode() ?: 0)
            return i1
        }

        override fun toString(): String {
            return "ActionGlobalScheduleEmailFragment(email=" + this.email + ", applicationId=" + this.applicationId + ")"
        }
    }

    /**
     * Its arguments are only an Int and a String, so no Parcelable or Serializable check is
     * needed.
     */
    private class SearchToJobAction(private val jobId: Int, private val jobTitle: String?) : NavDirections {
        override val actionId: Int get() = R.id.searchToJobDetail

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putInt("jobId", this.jobId)
            bundle.putString("jobTitle", this.jobTitle)
            return bundle
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchToJobAction) return false
            if (this.jobId != other.jobId) return false
            if (this.jobTitle != other.jobTitle) return false
            return true
        }

        override fun hashCode(): Int {
            // Int.hashCode() is the value itself. For example, jobId 5 with a null title gives
            // 31*5 + 0 = 155.
            var i1 = this.jobId.hashCode()
            i1 = 31 * i1 + (this.jobTitle?.hashCode() ?: 0)
            return i1
        }

        override fun toString(): String {
            return "ActionGlobalSearchToJobDetail(jobId=" + this.jobId + ", jobTitle=" + this.jobTitle + ")"
        }
    }

    /**
     * Mirrors SearchToJobAction with an Int application id and an optional candidate name; a null
     * name is still written under its key.
     */
    private class SearchToCandidateAction(private val applicationId: Int, private val candidateName: String?) : NavDirections {
        override val actionId: Int get() = R.id.searchToCandidateDetail

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putInt("applicationId", this.applicationId)
            bundle.putString("candidateName", this.candidateName)
            return bundle
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchToCandidateAction) return false
            if (this.applicationId != other.applicationId) return false
            if (this.candidateName != other.candidateName) return false
            return true
        }

        override fun hashCode(): Int {
            var i1 = this.applicationId.hashCode()
            i1 = 31 * i1 + (this.candidateName?.hashCode() ?: 0)
            return i1
        }

        override fun toString(): String {
            return "ActionGlobalSearchToCandidateDetail(applicationId=" + this.applicationId + ", candidateName=" + this.candidateName + ")"
        }
    }

    /**
     * Carries only an optional job id; when none is given, the destination receives a null string
     * under jobId.
     */
    private class CandidatesStatusFilterAction(private val jobId: String?) : NavDirections {
        override val actionId: Int get() = R.id.candidatesStatusFilterFragment

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString("jobId", this.jobId)
            return bundle
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CandidatesStatusFilterAction) return false
            if (this.jobId != other.jobId) return false
            return true
        }

        override fun hashCode(): Int {
            // With one field the hash is just that field's hash, or 0 for null, so every instance
            // with a null job id hashes alike and is equal to every other such instance.
            return this.jobId?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ActionGlobalToCandidatesStatusFilterFragment(jobId=" + this.jobId + ")"
        }
    }

    /**
     * The suppression sits on the class here rather than on the getter, and it covers the casts to
     * the nullable Parcelable? and Serializable? types. commentInfo itself is non-null, so the
     * Bundle always gets a value for it.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    private class CreateCommentAction(private val commentInfo: CommentBodyInfo, private val toName: String, private val applicationId: String) : NavDirections {
        override val actionId: Int get() = R.id.createCommentFragment

        override val arguments: Bundle get() {
            val bundle = Bundle()
            if (Parcelable::class.java.isAssignableFrom(CommentBodyInfo::class.java)) {
                bundle.putParcelable("commentInfo", commentInfo as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(CommentBodyInfo::class.java)) {
                bundle.putSerializable("commentInfo", commentInfo as Serializable?)
            } else {
                throw UnsupportedOperationException(
                    CommentBodyInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Both toName and applicationId are non-null, so the destination always finds strings
            // under these keys.
            bundle.putString("toName", this.toName)
            bundle.putString("applicationId", this.applicationId)
            return bundle
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CreateCommentAction) return false
            if (this.commentInfo != other.commentInfo) return false
            if (this.toName != other.toName) return false
            if (this.applicationId != other.applicationId) return false
            return true
        }

        /**
         * Combines the three fields in declaration order: (hash(commentInfo)*31 + hash(toName))*31
         * + hash(applicationId).
         */
        override fun hashCode(): Int {
            var i1 = this.commentInfo.hashCode()
            i1 = 31 * i1 + this.toName.hashCode()
            i1 = 31 * i1 + this.applicationId.hashCode()
            return i1
        }

        override fun toString(): String {
            return "ActionGlobalToCreateCommentFragment(commentInfo=" + this.commentInfo + ", toName=" + this.toName + ", applicationId=" + this.applicationId + ")"
        }
    }

    /**
     * FilterSortType goes through the same runtime Parcelable-then-Serializable check; if it is an
     * enum, it is written with putSerializable.
     */
    private class FiltersAndSortsAction(private val filterSortType: FilterSortType, private val dataId: String?) : NavDirections {
        override val actionId: Int get() = R.id.filtersAndSortsFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val bundle = Bundle()
            if (Parcelable::class.java.isAssignableFrom(FilterSortType::class.java)) {
                bundle.putParcelable("filterSortType", this.filterSortType as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(FilterSortType::class.java)) {
                bundle.putSerializable("filterSortType", this.filterSortType as Serializable?)
            } else {
                throw UnsupportedOperationException(
                    FilterSortType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // dataId is optional, and a null is stored under its key just like a value.
            bundle.putString("dataId", this.dataId)
            return bundle
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FiltersAndSortsAction) return false
            if (this.filterSortType != other.filterSortType) return false
            if (this.dataId != other.dataId) return false
            return true
        }

        override fun hashCode(): Int {
            var i1 = this.filterSortType.hashCode()
            i1 = 31 * i1 + (this.dataId?.hashCode() ?: 0)
            return i1
        }

        override fun toString(): String {
            return "ActionGlobalToFiltersAndSortsFragment(filterSortType=" + this.filterSortType + ", dataId=" + this.dataId + ")"
        }
    }

    /**
     * Holds an Array, which on the JVM uses identity-based equals and hashCode, so the overrides
     * below compare by content instead.
     */
    private class WellaLiaViewerAction(private val applicationId: Int, private val files: Array<FileInfo>) : NavDirections {
        override val actionId: Int get() = R.id.wellaLiaViewerFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putInt("applicationId", this.applicationId)
            // The array is stored as a Parcelable array, so its element type must be Parcelable;
            // getParcelableArray hands back Parcelable[], and the receiver must cast the elements
            // to FileInfo.
            bundle.putParcelableArray("files", this.files as Array<out Parcelable>?)
            return bundle
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WellaLiaViewerAction) return false
            if (this.applicationId != other.applicationId) return false
            // contentEquals compares element by element using each FileInfo's equals, so two
            // distinct arrays holding equal files match, whereas == would match only the same
            // array object.
            if (!this.files.contentEquals(other.files)) return false
            return true
        }

        override fun hashCode(): Int {
            var i1 = this.applicationId.hashCode()
            // contentHashCode agrees with contentEquals. An empty array hashes to 1, giving
            // 31*applicationId + 1.
            i1 = 31 * i1 + this.files.contentHashCode()
            return i1
        }

        override fun toString(): String {
            // contentToString prints the elements; concatenating the array directly would print
            // only its type and identity hash.
            return "ActionGlobalToWellaLiaViewerFragment(applicationId=" + this.applicationId + ", files=" + this.files.contentToString() + ")"
        }
    }

    /**
     * As a data class, its equals, hashCode and toString come from the two constructor properties.
     * The email object itself is never put in the Bundle; only three strings taken from it are.
     */
    private data class ComposeEmailAction(private val email: EmailDetail, private val applicationId: String?) : NavDirections {
        override val actionId: Int get() = R.id.action_EmailDetailsFragment_to_ComposeEmailFragment

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString("applicationId", applicationId)
            bundle.putString("subject", email.subject)
            bundle.putString("emailAddress", email.emailAddress)
            // The ?. call yields null when fromPerson is null, so the compose screen then gets the
            // address with no display name.
            bundle.putString("displayName", email.fromPerson?.displayName)
            return bundle
        }
    }

    /**
     * Each factory returns NavDirections, so the concrete private classes never leave this file.
     */
    companion object {
        /**
         * Carries no arguments; ActionOnlyNavDirections supplies an empty Bundle.
         */
        fun defaultAction(): NavDirections = ActionOnlyNavDirections(R.id.defaultAction)
        /**
         * The factories pass their arguments through unchanged, and nothing is checked until
         * arguments is read during navigation.
         */
        fun emailDetailsAction(email: EmailDetail, applicationId: String): NavDirections = EmailDetailsAction(email, applicationId)
        fun scheduleEmailAction(email: EmailDetail, applicationId: String?): NavDirections = ScheduleEmailAction(email, applicationId)
        fun searchToJobAction(jobId: Int, jobTitle: String?): NavDirections = SearchToJobAction(jobId, jobTitle)
        fun searchToCandidateAction(applicationId: Int, candidateName: String?): NavDirections = SearchToCandidateAction(applicationId, candidateName)
        fun candidatesStatusFilterAction(jobId: String?): NavDirections = CandidatesStatusFilterAction(jobId)
        fun createCommentAction(commentInfo: CommentBodyInfo, toName: String, applicationId: String): NavDirections = CreateCommentAction(commentInfo, toName, applicationId)
        fun filtersAndSortsAction(filterSortType: FilterSortType, dataId: String?): NavDirections = FiltersAndSortsAction(filterSortType, dataId)
        fun wellaLiaViewerAction(applicationId: Int, files: Array<FileInfo>): NavDirections = WellaLiaViewerAction(applicationId, files)

        // The names the callers use for the actions above.
        fun actionToFilterSort(filterSortType: FilterSortType, dataId: String?): NavDirections = filtersAndSortsAction(filterSortType, dataId)
        /**
         * Leads to the candidate status filter destination, passing the job id through.
         */
        fun toJobFilter(jobId: String?): NavDirections = candidatesStatusFilterAction(jobId)
        /**
         * actionToComment and toComment are interchangeable; both build a CreateCommentAction, so
         * their results compare equal for equal inputs.
         */
        fun actionToComment(commentInfo: CommentBodyInfo, toName: String, applicationId: String): NavDirections = createCommentAction(commentInfo, toName, applicationId)
        fun toComment(commentInfo: CommentBodyInfo, toName: String, applicationId: String): NavDirections = createCommentAction(commentInfo, toName, applicationId)
        fun toEmailDetail(email: EmailDetail, applicationId: String): NavDirections = emailDetailsAction(email, applicationId)
        /**
         * Leads to the schedule email destination with the same arguments that scheduleEmailAction
         * takes.
         */
        fun toEmailDraft(email: EmailDetail, applicationId: String?): NavDirections = scheduleEmailAction(email, applicationId)
        fun toJobDetail(jobId: Int, jobTitle: String?): NavDirections = searchToJobAction(jobId, jobTitle)
        fun toCandidateDetail(applicationId: Int, candidateName: String?): NavDirections = searchToCandidateAction(applicationId, candidateName)
        /**
         * This factory and the four below all build the same WellaLiaViewerAction, so changing its
         * arguments changes every one of them.
         */
        fun toResumeAndCover(applicationId: Int, files: Array<FileInfo>): NavDirections = wellaLiaViewerAction(applicationId, files)
        fun actionToFiles(applicationId: Int, files: Array<FileInfo>): NavDirections = wellaLiaViewerAction(applicationId, files)
        fun actionViewFiles(applicationId: Int, files: Array<FileInfo>): NavDirections = wellaLiaViewerAction(applicationId, files)
        fun actionToAttachments(applicationId: Int, files: Array<FileInfo>): NavDirections = wellaLiaViewerAction(applicationId, files)
        fun actionToAttachmentViewer(applicationId: Int, files: Array<FileInfo>): NavDirections = wellaLiaViewerAction(applicationId, files)

        /**
         * Reply to an email: the compose screen starts with its subject and its sender as the
         * recipient.
         */
        fun composeEmail(email: EmailDetail, applicationId: String?): NavDirections = ComposeEmailAction(email, applicationId)
    }
}
