/*
 * Holds the detail view of one goal, with its alignment options, comments and related people, and
 * carries it through an Android Parcel. The computed properties and lookups read the stored lists
 * on demand, matching the goal's alignment id, user ids or shared employee ids against them.
 * writeToParcel and CREATOR work as a pair: each nullable field is written as a 1/0 presence flag
 * followed by its data, and the reader must consume the fields in the same order or every later
 * value is misread.
 */
package com.syrero.bamboodata.models.performance.goals

import android.os.Parcel
import android.os.Parcelable
import com.syrero.bamboodata.models.Person
import kotlinx.parcelize.parcelableCreator

data class GoalDetailInfo(
    val goal: GoalSummaryInfo?,
    val canAlign: Boolean = false,
    val canCreateGoals: Boolean = false,
    val alignsWithOptions: List<AlignsWithOption>? = null,
    val comments: List<GoalCommentDetails>? = null,
    private var persons: List<Person>? = null
) : Parcelable {

    /**
     * Scans the options in order and returns the first whose id equals the goal's
     * alignsWithOptionId; returns null when there is no option list or nothing matches.
     */
    val alignsWithGoal: AlignsWithOption?
        get() {
            val options = alignsWithOptions ?: return null

            for (option in options) {
                if (option.id == goal?.alignsWithOptionId) {
                    return option
                }
            }
            return null
        }

    /**
     * True only when a goal exists and it names an alignment option id, whether or not that id is
     * found in alignsWithOptions.
     */
    val hasAlignedGoal: Boolean
        get() {
            return goal?.alignsWithOptionId != null
        }

    val hasComments: Boolean
        get() {
            return !(comments != null && comments.isEmpty())
        }

    /**
     * Linear search returning the first person whose userId equals id, or null when persons is
     * null or no person matches.
     */
    fun personWithUserId(id: Int?): Person? {
        val people = persons ?: return null

        for (person in people) {
            if (person.userId == id) {
                return person
            }
        }
        return null
    }

    /**
     * Keeps the order of sharedWithEmployeeIds, drops the excluded id and any id with no matching
     * person, and repeats a person if an id repeats; e.g. ids [3, 5, 7], exceptEmployeeId 5 and
     * persons holding only employee 3 give [employee 3].
     */
    fun sharedWith(exceptEmployeeId: Int): List<Person> {
        val people = mutableListOf<Person>()
        val employeeIds = goal?.sharedWithEmployeeIds

        if (employeeIds != null) {
            for (id in employeeIds) {
                if (exceptEmployeeId != id) {
                    val personInGoal = persons?.firstOrNull { it.employeeId == id }
                    if (personInGoal != null) {
                        people.add(personInGoal)
                    }
                }
            }
        }
        return people
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: goal as a flag plus its own data, the two booleans as 1/0 ints, then each list as a
     * flag, its size and its items.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (goal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            goal.writeToParcel(parcel, flags)
        }

        parcel.writeInt(if (canAlign) 1 else 0)
        parcel.writeInt(if (canCreateGoals) 1 else 0)

        if (alignsWithOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(alignsWithOptions.size)
            for (item in alignsWithOptions) {
                item.writeToParcel(parcel, flags)
            }
        }

        if (comments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(comments.size)
            for (item in comments) {
                item.writeToParcel(parcel, flags)
            }
        }

        if (persons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because persons is a var, so the null check above does not
            // smart-cast it.
            parcel.writeInt(persons!!.size)
            for (item in persons!!) {
                // Persons are written with writeParcelable, which also records the class, unlike
                // the other lists; the reader matches this with readParcelable.
                parcel.writeParcelable(item, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoalDetailInfo> = object : Parcelable.Creator<GoalDetailInfo> {
            override fun createFromParcel(source: Parcel): GoalDetailInfo {
                // Arguments are evaluated in source order, so the reads follow the written layout;
                // any nonzero int reads as true.
                return GoalDetailInfo(
                    goal = if (source.readInt() == 0) null else GoalSummaryInfo.CREATOR.createFromParcel(source),
                    canAlign = source.readInt() != 0,
                    canCreateGoals = source.readInt() != 0,
                    alignsWithOptions = if (source.readInt() == 0) null else mutableListOf<AlignsWithOption>().apply {
                        repeat(source.readInt()) {
                            add(parcelableCreator<AlignsWithOption>().createFromParcel(source))
                        }
                    },
                    comments = if (source.readInt() == 0) null else mutableListOf<GoalCommentDetails>().apply {
                        repeat(source.readInt()) {
                            add(parcelableCreator<GoalCommentDetails>().createFromParcel(source))
                        }
                    },
                    persons = if (source.readInt() == 0) null else mutableListOf<Person>().apply {
                        repeat(source.readInt()) {
                            add(source.readParcelable(GoalDetailInfo::class.java.classLoader)!!)
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<GoalDetailInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
