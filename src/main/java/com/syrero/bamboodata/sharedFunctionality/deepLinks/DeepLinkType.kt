/*
 * Defines the link types the app recognises, each keyed by a path prefix, with per-type rules.
 * fromPath picks a type from a path with its leading slash removed. extractData copies that type's
 * query parameters, path segments or fragment into a map under fixed keys. hasRequiredData then
 * checks that map for the keys the type cannot do without, so the key names in both methods must
 * match. isPreLogin marks the types handled for a user who is not signed in.
 */
package com.syrero.bamboodata.sharedFunctionality.deepLinks

import android.net.Uri
import java.util.LinkedHashMap

enum class DeepLinkType(val path: String) {
    QrCode("qr_code_login"),
    CreatePassword("change_password.php"),
    CompanyOnly(""), // host only, no path
    Enps("enps"),
    EmployeeWellbeing("employee_wellbeing"),
    BenefitsEnrollment("benefits/enrollment"),
    CompanyFiles("files"),
    HiringCandidates("candidates"),
    HiringJob("jobs"),
    /**
     * fromPath never tests this path; Unknown is returned when no other prefix matches.
     */
    Unknown("......");

    fun extractData(link: Uri): Map<String, String> {
        // LinkedHashMap keeps keys in insertion order. Every value passes through orEmpty, so each
        // key of the type is always present, possibly as an empty string. That is why
        // hasRequiredData tests for emptiness rather than absence.
        return LinkedHashMap<String, String>().apply {
            when (this@DeepLinkType) {
                QrCode -> {
                    put("token", link.getQueryParameter("aToken").orEmpty())
                }

                CreatePassword -> {
                    put("ticketId", link.getQueryParameter("t").orEmpty())
                    put("secret", link.getQueryParameter("s").orEmpty())
                    // getQueryParameter decodes '+' as a space, which breaks base64 encoded
                    // values, so spaces are turned back into '+'.
                    put("expiry", link.getQueryParameter("e")?.replace(' ', '+').orEmpty())
                }

                Enps -> {
                    // For a path "/enps/survey/12" the segments are [enps, survey, 12], so the
                    // survey id is "12".
                    put("enpsSurveyId", segmentAfter("survey", link.pathSegments).orEmpty())
                    put("enpsToken", link.getQueryParameter("lock").orEmpty())
                }

                EmployeeWellbeing -> {
                    put("wellBeingSurveyId", segmentAfter("survey", link.pathSegments).orEmpty())
                    put("wellBeingToken", link.getQueryParameter("lock").orEmpty())
                    put("welBeingQuestionNumber", link.getQueryParameter("question").orEmpty())
                }

                BenefitsEnrollment -> {
                    put("benefitEnrollmentWindowId", link.getQueryParameter("enrollmentWindow").orEmpty())
                    put("recipientEmployeeId", link.getQueryParameter("ee").orEmpty())
                    put("source", link.getQueryParameter("source").orEmpty())
                }

                CompanyFiles -> {
                    put("id", link.getQueryParameter("id").orEmpty())
                    put("page", link.getQueryParameter("page").orEmpty())
                }

                HiringCandidates -> {
                    put("candidateId", segmentAfter("candidates", link.pathSegments).orEmpty())
                    // The fragment is the part after '#', stored empty when absent.
                    put("candidateDetailsNavigation", link.fragment.orEmpty())
                }

                HiringJob -> {
                    put("jobId", segmentAfter("jobs", link.pathSegments).orEmpty())
                }

                // These types carry no data, so their map stays empty.
                CompanyOnly,
                Unknown -> Unit
            }
        }
    }

    /**
     * Returns the segment that follows the first occurrence of name. It returns null when name is
     * absent or is the last segment, for example [candidates] gives null.
     */
    private fun segmentAfter(name: String, path: List<String>): String? {
        if (path.contains(name)) {
            return path.getOrNull(path.indexOf(name) + 1)
        }
        return null
    }

    /**
     * The validator uses this to reject pre-login links while a user is logged in.
     */
    fun isPreLogin(): Boolean {
        return when (this) {
            QrCode,
            CreatePassword,
            CompanyOnly -> true

            Enps,
            EmployeeWellbeing,
            BenefitsEnrollment,
            CompanyFiles,
            HiringCandidates,
            HiringJob,
            Unknown -> false
        }
    }

    /**
     * Only the keys listed per type are checked. Values such as page, source, question and the
     * candidate fragment may be empty. Unknown passes here, but validate rejects it before
     * reaching this check.
     */
    fun hasRequiredData(map: Map<String, String>): Boolean {
        return when (this) {
            QrCode -> {
                map["token"].isNullOrEmpty().not()
            }

            CreatePassword -> {
                map["ticketId"].isNullOrEmpty().not() &&
                    map["secret"].isNullOrEmpty().not() &&
                    map["expiry"].isNullOrEmpty().not()
            }

            CompanyOnly -> {
                true
            }

            Enps -> {
                map["enpsSurveyId"].isNullOrEmpty().not() &&
                    map["enpsToken"].isNullOrEmpty().not()
            }

            EmployeeWellbeing -> {
                map["wellBeingSurveyId"].isNullOrEmpty().not() &&
                    map["wellBeingToken"].isNullOrEmpty().not()
            }

            BenefitsEnrollment -> {
                map["benefitEnrollmentWindowId"].isNullOrEmpty().not() &&
                    map["recipientEmployeeId"].isNullOrEmpty().not()
            }

            CompanyFiles -> {
                map["id"].isNullOrEmpty().not()
            }

            HiringCandidates -> {
                map["candidateId"].isNullOrEmpty().not()
            }

            HiringJob -> {
                map["jobId"].isNullOrEmpty().not()
            }

            Unknown -> true
        }
    }

    companion object {
        /**
         * The first matching prefix wins, and no slash is required after it. So "jobs/42" and
         * "jobsite" both give HiringJob, while an empty path gives CompanyOnly.
         */
        fun fromPath(path: String): DeepLinkType {
            if (path.isEmpty()) {
                return CompanyOnly
            }

            return when {
                path.startsWith(CreatePassword.path) -> CreatePassword
                path.startsWith(QrCode.path) -> QrCode
                path.startsWith(BenefitsEnrollment.path) -> BenefitsEnrollment
                path.startsWith(Enps.path) -> Enps
                path.startsWith(EmployeeWellbeing.path) -> EmployeeWellbeing
                path.startsWith(CompanyFiles.path) -> CompanyFiles
                path.startsWith(HiringCandidates.path) -> HiringCandidates
                path.startsWith(HiringJob.path) -> HiringJob
                else -> Unknown
            }
        }
    }
}
