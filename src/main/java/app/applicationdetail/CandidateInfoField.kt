/*
 * Turns an ApplicationDetail into the ordered rows of a candidate screen. The companion function
 * checks optional parts of the detail one at a time and appends a row only when the needed value
 * is present, so missing data just yields no row rather than an empty one. Drill rows come first,
 * each with a CandidateFilter action and key/value pairs for what tapping does; a header row is
 * always added next, followed by info rows, a few of which also carry an action. Labels come from
 * the Context's string resources, apart from the fixed resume labels.
 */
package app.applicationdetail

import android.content.Context
import app.extensions.formatFullDate
import app.extensions.relativeTimeSpan
import com.syrero.bamboodata.models.ats.ApplicationDetail
import com.syrero.hiring_library.candidates.candidateDetail.info.moved.MovementType
import hiring.navigation.IconRes
import hiring.navigation.StringResources

/**
 * One display row: type marks it as a drill, info or header row, label and value are its text, and
 * action with actionValues describes what tapping it does. action is the only mutable field, and
 * shouldTintIcon defaults to true, so an icon is untinted only where false is passed.
 */
data class CandidateInfoField(val type: CandidateInfoType,
                              val label: String? = null,
                              val value: String? = null,
                              val icon: Int? = null,
                              val shouldTintIcon: Boolean? = true,
                              val shouldBoldLabel: Boolean = false,
                              var action: CandidateFilter? = null,
                              val actionValues: List<Pair<String, Any?>>? = null)
{
    companion object {

        /**
         * Builds rows in a fixed order: status, LinkedIn, Twitter, files, questions, attachments,
         * also-considered, duplicates, moved-from, moved-to, then the header and the info rows.
         * The result never holds null rows, and the header is present even when every other part
         * of the detail is null.
         */
        fun fromApplicationDetail(detail: ApplicationDetail, context: Context): List<CandidateInfoField> {
            var list = mutableListOf<CandidateInfoField>()

            // The status value reads like "<status_changed text> <changed_by text> <display name>
            // <relative time>"; each part but the time ends with a space, and a missing user or
            // date simply drops that part. The action values pass the application id, the first
            // name and the status id, any of which may be null.
            detail.status?.also { status ->
                StringBuilder().apply {
                    // The status label is fed to the status_changed format string, and the same
                    // label is reused below as the row's bold label.
                    append("${context.getString(StringResources.status_changed, status.label)} ")
                    status.changedByUser?.also { user ->
                        append("${context.getString(StringResources.changed_by)} ${user.displayName} ")
                    }
                    status.dateChanged?.also {  dateTime ->
                        dateTime.relativeTimeSpan(context).also { displayDate ->
                            append(displayDate)
                        }
                    }
                }.also { builder ->

                    mutableListOf("app_id_key" to detail.id,"first_name_key" to detail.applicant?.firstName, "status_id_key" to detail.status?.id).toList().also { actions ->

                        list.add(CandidateInfoField(type = CandidateInfoType.DRILL,
                                                    label = status.label,
                                                    value = builder.toString(),
                                                    icon = IconRes.ic_status,
                                                    shouldBoldLabel = true,
                                                    action = CandidateFilter.STATUS,
                                                    actionValues = actions))
                    }
                }
            }

            // LinkedIn and Twitter rows keep their brand icons untinted and hand the raw URL or
            // username on under their own keys.
            detail.applicant?.linkedinUrl?.also { url ->
                list.add(CandidateInfoField(type = CandidateInfoType.DRILL,
                                            label = context.getString(StringResources.linkedin),
                                            icon = IconRes.ic_linkedin,
                                            shouldTintIcon = false,
                                            action = CandidateFilter.LINKEDIN,
                                            actionValues = listOf("linked_in_key" to url)))

            }

            detail.applicant?.twitterUsername?.also { userName ->
                list.add(CandidateInfoField(type = CandidateInfoType.DRILL,
                                            label = context.getString(StringResources.twitter),
                                            icon = IconRes.ic_twitter,
                                            shouldTintIcon = false,
                                            action = CandidateFilter.TWITTER,
                                            actionValues = listOf("twitter_key" to userName)))
            }

            // At most one resume row is added: both files give a combined row carrying each file
            // under its own key, otherwise whichever single file exists. A file object whose id is
            // null counts as absent. All three cases share the RESUME action and icon.
            if(detail.resumeFile?.id != null && detail.coverLetterFile?.id != null) {
                mutableListOf("app_id_key" to detail.id, "resume_file_key" to detail.resumeFile, "cover_page_file" to detail.coverLetterFile).toList().also { actions ->
                    //TODO: find a way to localize this string too?
                    list.add(CandidateInfoField(type = CandidateInfoType.DRILL,
                                                label = "Resume + Cover Letter",
                                                icon = IconRes.ic_resume,
                                                action = CandidateFilter.RESUME,
                                                actionValues = actions))
                }
            } else if(detail.resumeFile?.id != null) {
                mutableListOf("app_id_key" to detail.id, "resume_file_key" to detail.resumeFile).toList().also { actions ->
                    //TODO: find a way to localize this string too?
                    list.add(CandidateInfoField(type = CandidateInfoType.DRILL,
                                                label = "Resume",
                                                icon = IconRes.ic_resume,
                                                action = CandidateFilter.RESUME,
                                                actionValues = actions))
                }
            } else if(detail.coverLetterFile?.id != null) {
                mutableListOf("app_id_key" to detail.id, "cover_page_file" to detail.coverLetterFile).toList().also { actions ->
                    //TODO: find a way to localize this string too?
                    list.add(CandidateInfoField(type = CandidateInfoType.DRILL,
                                                label = "Cover Letter",
                                                icon = IconRes.ic_resume,
                                                action = CandidateFilter.RESUME,
                                                actionValues = actions))
                }
            }

            // A non-null but empty list adds no row; with three answers the label is
            // "<questions_and_answers text> (3)", and the whole list is passed on under qa_id.
            detail.questionsAndAnswers?.also { answers ->
                if(!answers.isNullOrEmpty()) {
                    val count = answers.count()
                    val title = "${context.getString(StringResources.questions_and_answers)} ($count)"
                    list.add(CandidateInfoField(type = CandidateInfoType.DRILL,
                                                label = title,
                                                icon = IconRes.ic_questions,
                                                action = CandidateFilter.QUESTIONS,
                                                actionValues = listOf("qa_id" to detail.questionsAndAnswers)))
                }
            }

            // Same rule as the questions row: five attachments give "<attachments text> (5)", and
            // the full list is passed on as the action value.
            detail.attachments?.also { attachments ->
                if(!attachments.isNullOrEmpty()) {
                    val count = "(${attachments.count()})"
                    val title = "${context.getString(StringResources.attachments)} $count"
                    list.add(CandidateInfoField(type = CandidateInfoType.DRILL,
                                                label = title,
                                                icon = IconRes.ic_attachments,
                                                action = CandidateFilter.ATTACHMEMTS,
                                                actionValues = listOf("attachments_key" to detail.attachments)))
                }
            }

            // The count is converted with toInt() before the check, so zero or less adds no row. A
            // count of 1 picks the singular word and 2 or more the plural, e.g.
            // "<also_considered_for text> 2 <plural word>"; only the application id goes to the
            // action.
            detail.alsoConsideredForCount?.also { i ->
                val count = i.toInt()

                if(count>0) {
                    val days = count.toString()
                    val day = context.getString(if (count>1) StringResources.also_considered_plural else StringResources.also_considered_singular)

                    list.add(CandidateInfoField(type = CandidateInfoType.DRILL,
                                                label = "${context.getString(StringResources.also_considered_for)} $days $day",
                                                icon = IconRes.ic_also_considered,
                                                action = CandidateFilter.ALSO_CONSIDERED,
                                                actionValues = listOf("app_id_key" to detail.id)))
                }
            }

            // Unlike the row above, singular is chosen by count == 1 and every other positive
            // count is plural. The value starts with the applicant's first name; when there is
            // none, trimStart removes the space left in front, giving "<prefix> 3 <plural word>".
            detail.duplicateApplicationCount?.also { duplicateCount ->
                val count = duplicateCount.toInt()

                if(count>0)
                {
                    val duplicate = count.toString()
                    val apps = context.getString(if(count == 1) StringResources.duplicate_application_singular else StringResources.duplicate_application_plural)

                    "${detail.applicant?.firstName.orEmpty()} ${context.getString(StringResources.duplicate_application_prefix)} $duplicate $apps".trimStart().also { value ->
                        list.add(CandidateInfoField(type = CandidateInfoType.DRILL,
                                                    label = context.getString(StringResources.duplicate_applications),
                                                    value = value,
                                                    icon = IconRes.ic_duplicate,
                                                    action = CandidateFilter.DUPLICATE,
                                                    actionValues = listOf("app_id_key" to detail.id)))
                    }
                }
            }

            // A row appears only when both the job and its title exist, and the label uses
            // title.label. MovementType.MovedFrom is what separates this row's action values from
            // the moved-to row, since both use the MOVED action.
            detail.movedFrom?.job?.also { job ->
                job.title?.also { movedFrom ->
                    mutableListOf("app_id_key" to detail.id, "movement_type_key" to MovementType.MovedFrom).toList().also { actions ->
                        list.add(
                            CandidateInfoField(type = CandidateInfoType.DRILL,
                                               label = "${context.getString(StringResources.moved_from)} ${movedFrom.label}",
                                               icon = IconRes.ic_moved,
                                               action = CandidateFilter.MOVED,
                                               actionValues = actions))
                    }
                }

            }

            // Mirrors the moved-from row, with the moved_to label and MovementType.MovedTo in the
            // action values.
            detail.movedTo?.job?.also { job ->

                job.title?.also { movedTo ->
                    mutableListOf("app_id_key" to detail.id, "movement_type_key" to MovementType.MovedTo).toList().also { actions ->
                        list.add(
                            CandidateInfoField(type = CandidateInfoType.DRILL,
                                               label = "${context.getString(StringResources.moved_to)} ${movedTo.label}",
                                               icon = IconRes.ic_moved,
                                               action = CandidateFilter.MOVED,
                                               actionValues = actions))
                    }
                }

            }

            //Info
            list.add(CandidateInfoField(label = context.getString(StringResources.info_header), type = CandidateInfoType.HEADER))

            // Phone and email rows carry an action but no actionValues; the number or address is
            // only in value.
            detail.applicant?.phoneNumber?.also { number ->
                list.add(CandidateInfoField(type = CandidateInfoType.INFO,
                                            label = context.getString(StringResources.phone),
                                            value = number,
                                            icon = IconRes.ic_phone,
                                            action = CandidateFilter.PHONE))
            }

            detail.applicant?.email?.also { address ->
                list.add(CandidateInfoField(type = CandidateInfoType.INFO,
                                            label = context.getString(StringResources.email),
                                            value = address,
                                            icon = IconRes.ic_email,
                                            action = CandidateFilter.EMAIL))
            }

            // Parts are joined as "line1\nline2\ncity, state zip\ncountry" with absent parts
            // skipped, so city A, state B and zip 12345 give "A, B 12345".
            detail.applicant?.address?.also { address ->
                var displayValue:StringBuilder = StringBuilder()

                address.addressLine1?.also { al1 ->
                    displayValue.append("$al1\n")
                }

                address.addressLine2?.also { al2 ->
                    displayValue.append("$al2\n")
                }

                address.city?.also { city ->
                    displayValue.append("$city, ")
                }

                address.state?.also { state ->
                    displayValue.append("$state")
                }

                address.zipcode?.also { zip ->
                    displayValue.append(" $zip")
                }

                // Country starts a new line unless nothing came before it, so an address holding
                // only a country shows just the country name with no leading line break.
                address.country?.also { country ->
                    val stringValue = displayValue.toString()
                    if(stringValue.isBlank()) {
                        displayValue.append(country)
                    } else {
                        displayValue.append("\n$country")
                    }
                }

                val mapAddress = displayValue.toString()

                // An address whose parts are all null or blank adds no row, because blank lines
                // leave only whitespace and newlines behind.
                if(!mapAddress.isBlank()) {
                    list.add(CandidateInfoField(type = CandidateInfoType.INFO,
                                                label = context.getString(StringResources.address),
                                                value = mapAddress,
                                                icon = IconRes.ic_location,
                                                action = CandidateFilter.LOCATION))
                }
            }

            // Source, desired salary, start date, education and referral rows are display-only,
            // with no icon and no action.
            detail.applicant?.source?.also { source ->
                list.add(CandidateInfoField(type = CandidateInfoType.INFO,
                                            label = context.getString(StringResources.source),
                                            value = source))
            }

            detail.desiredSalary?.also { salary ->
                list.add(CandidateInfoField(type = CandidateInfoType.INFO,
                                            label = context.getString(StringResources.desired_salary),
                                            value = salary))
            }

            // The start date is shown through formatFullDate rather than as stored.
            detail.applicant?.availableStartDate?.also { date ->
                list.add(CandidateInfoField(type = CandidateInfoType.INFO,
                                            label = context.getString(StringResources.available_start_date),
                                            value = date.formatFullDate()))
            }

            // Website is the one info row with actionValues, passing the URL under web_key; it has
            // no icon.
            detail.applicant?.websiteUrl?.also { website ->
                list.add(CandidateInfoField(type = CandidateInfoType.INFO,
                                            label = context.getString(StringResources.website),
                                            value = website,
                                            action = CandidateFilter.WEBSITE,
                                            actionValues = listOf( "web_key" to website)))
            }


            // The level row needs education, its level and that level's label all present, while
            // the institution row needs only education.
            detail.applicant?.education?.level?.label?.also { level ->
                list.add(CandidateInfoField(type = CandidateInfoType.INFO,
                                            label = context.getString(StringResources.education_level),
                                            value = level))
            }

            detail.applicant?.education?.institution?.also { school ->
                list.add(CandidateInfoField(type = CandidateInfoType.INFO,
                                            label = context.getString(StringResources.institution),
                                            value = school))
            }

            detail.referredBy?.also { referredBy ->
                list.add(CandidateInfoField(type = CandidateInfoType.INFO,
                                            label = context.getString(StringResources.referred_by),
                                            value = referredBy))
            }


            detail.applicationReferences?.also { references ->
                list.add(CandidateInfoField(type = CandidateInfoType.INFO,
                                            label = context.getString(StringResources.references),
                                            value = references))
            }

            // toList() copies the builder into a read-only List, so callers cannot add rows to it.
            return list.toList()
        }
    }
}
