/*
 * Holds goal-listing data (permission flags, filters, goal summaries, people, per-goal comment
 * counts and errors) and lets it cross Android parcels. The lookup helpers search the comments or
 * goals list by goal id and use only the first match, treating a missing list or entry as no data.
 * writeToParcel and Creator.createFromParcel share one field order, and they frame each nullable
 * list as a presence flag, a size and then its elements, so the two must change together.
 */
package com.syrero.bamboodata.models.performance.goals

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.models.APIErrorResponse
import com.syrero.bamboodata.models.Person
import com.syrero.bamboodata.models.performance.GoalFilterInfo
import kotlinx.parcelize.parcelableCreator

data class GoalsInfo(
    val canCreateGoals: Boolean = false,
    val canAlign: Boolean = false,
    val filters: List<GoalFilterInfo>? = null,
    val selectedFilter: String? = null,
    val goals: List<GoalSummaryInfo>? = null,
    val persons: List<Person>? = null,
    val comments: List<GoalCommentSummary>? = null,
    val errors: List<APIErrorResponse>? = null
) : Parcelable {

    /**
     * Builds a label from the first comment summary whose goalId matches; the return inside apply
     * leaves the function, so null results only when the list is null or nothing matches. A null
     * commentCount counts as 0 and gives "0 " plus the plural string, while a count of 1 gives "1
     * " plus the singular string.
     */
    fun commentSummary(goalId: String, context: Context): String? {
        comments?.find { it.goalId == goalId }?.apply {
            val count = commentCount ?: 0
            return "$count ${if (count == 1) context.getString(StringRes.commentSingular) else context.getString(StringRes.commentPlural)}"
        }
        return null
    }

    /**
     * A missing list, a missing entry, or a null or zero count all give false.
     */
    fun hasComments(goalId: String): Boolean {
        if (comments == null) {
            return false
        }
        comments.find { it.goalId == goalId }?.apply {
            return (commentCount ?: 0) > 0
        }
        return false
    }

    /**
     * True only when the first goal with this id has a non-empty description.
     */
    fun hasDescription(goalId: String): Boolean {
        if (goals == null) {
            return false
        }
        goals.find { it.id == goalId }?.apply {
            return !description.isNullOrEmpty()
        }
        return false
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a 0 flag before a list means
     * null, otherwise a size follows and then that many elements.
     */
    class Creator : Parcelable.Creator<GoalsInfo> {
        override fun createFromParcel(parcel: Parcel) = GoalsInfo(
            canCreateGoals = parcel.readInt() != 0,
            canAlign = parcel.readInt() != 0,
            filters = if (parcel.readInt() == 0) {
                null
            } else {
                val filtersSize = parcel.readInt()
                val filters = ArrayList<GoalFilterInfo>(filtersSize)
                for (x in 0 until filtersSize) {
                    filters += GoalFilterInfo.CREATOR.createFromParcel(parcel)
                }
                filters
            },
            selectedFilter = parcel.readString(),
            goals = if (parcel.readInt() == 0) {
                null
            } else {
                val goalsSize = parcel.readInt()
                val goals = ArrayList<GoalSummaryInfo>(goalsSize)
                for (x in 0 until goalsSize) {
                    goals += GoalSummaryInfo.CREATOR.createFromParcel(parcel)
                }
                goals
            },
            persons = if (parcel.readInt() == 0) {
                null
            } else {
                val personsSize = parcel.readInt()
                // Entries read back as null are kept as they are
                val persons = ArrayList<Person?>(personsSize)
                for (x in 0 until personsSize) {
                    // Persons are written with writeParcelable, which stores each element's class
                    // ahead of its data, so they are read back with readParcelable and a class
                    // loader rather than through a CREATOR.
                    persons += parcel.readParcelable<Person>(GoalsInfo::class.java.classLoader)
                }
                persons as List<Person>
            },
            comments = if (parcel.readInt() == 0) {
                null
            } else {
                val commentsSize = parcel.readInt()
                val comments = ArrayList<GoalCommentSummary>(commentsSize)
                for (x in 0 until commentsSize) {
                    // parcelableCreator looks up the CREATOR of GoalCommentSummary.
                    comments += parcelableCreator<GoalCommentSummary>().createFromParcel(parcel)
                }
                comments
            },
            errors = if (parcel.readInt() != 0) {
                val errorsSize = parcel.readInt()
                val errors = ArrayList<APIErrorResponse>(errorsSize)
                for (x in 0 until errorsSize) {
                    errors += APIErrorResponse.CREATOR.createFromParcel(parcel)
                }
                errors
            } else {
                null
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<GoalsInfo>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoalsInfo> = Creator()
    }

    override fun describeContents() = 0

    /**
     * Booleans become 1 or 0 ints; an empty list still writes 1 and a size of 0, so it reads back
     * as empty rather than null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (canCreateGoals) 1 else 0)
        parcel.writeInt(if (canAlign) 1 else 0)
        if (filters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(filters.size)
            for (x in filters) {
                x.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(selectedFilter)
        if (goals == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(goals.size)
            for (x in goals) {
                x.writeToParcel(parcel, flags)
            }
        }
        if (persons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(persons.size)
            for (x in persons) {
                parcel.writeParcelable(x, flags)
            }
        }
        if (comments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(comments.size)
            for (x in comments) {
                x.writeToParcel(parcel, flags)
            }
        }
        if (errors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(errors.size)
            for (x in errors) {
                x.writeToParcel(parcel, flags)
            }
        }
    }
}
