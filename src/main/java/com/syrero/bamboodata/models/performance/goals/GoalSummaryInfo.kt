/*
 * Holds one performance goal's summary data, turns it into display strings, and carries it between
 * Android components as a Parcelable. The display getters read localized strings through
 * BaseApplication's context and choose them by completion date or by status text. writeToParcel
 * and the private Parcel constructor use the same field order, and each nullable non-string field
 * is preceded by an int flag (0 for null, 1 for present). Changing one side without the other
 * misreads every later field.
 */
package com.syrero.bamboodata.models.performance.goals

import android.os.Parcel
import android.os.Parcelable
import app.extensions.daysBetween
import app.extensions.formatLong
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.StringRes
import java.util.ArrayList
import java.util.Calendar
import kotlinx.parcelize.parcelableCreator

data class GoalSummaryInfo(
        val id: String?,
        val title: String?,
        val description: String? = null,
        val percentComplete: Int? = null,
        val alignsWithOptionId: String? = null,
        val sharedWithEmployeeIds: List<Int>? = null,
        val dueDate: Calendar? = null,
        val completionDate: Calendar? = null,
        val lastChangedDateTime: Calendar? = null,
        val status: String? = null,
        val milestones: List<GoalMilestone>? = null,
        val actions: GoalActions? = null
) : Parcelable {

    /**
     * Completion depends only on completionDate being set, not on status, so a "completed" status
     * with no completion date still counts as incomplete here.
     */
    val isComplete: Boolean
        get() = completionDate != null

    /**
     * Empty when the goal is complete or has no due date; otherwise a label chosen from the day
     * offset and wrapped in parentheses.
     */
    val daysUntilDue: String
        get() {
            var daysUntilDueLabel = ""

            if (!isComplete) {
                dueDate?.let {
                    // Adds one to the daysBetween result. A result of -1 becomes 0 and means due
                    // today, 0 becomes 1 and means due tomorrow, and 2 or more goes into the
                    // dueInDays format.
                    val daysUntilDue: Int = (Calendar.getInstance().daysBetween(it) + 1)

                    daysUntilDueLabel = when {
                        daysUntilDue < 0 -> BaseApplication.getContext().getString(StringRes.overdue)
                        daysUntilDue == 0 -> BaseApplication.getContext().getString(StringRes.dueToday)
                        daysUntilDue == 1 -> BaseApplication.getContext().getString(StringRes.dueTomorrow)
                        else -> BaseApplication.getContext().getString(StringRes.dueInDays, daysUntilDue)
                    }

                    daysUntilDueLabel = "($daysUntilDueLabel)"
                }
            }

            return daysUntilDueLabel
        }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A flag of 0 makes takeUnless
     * yield null, so no value is read, which matches the writer putting nothing after a 0 flag.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() },
            parcel.readString(),
            parcel.readInt().takeUnless { it == 0 }?.let {
                // The size prefix sets both the list capacity and how many ints follow; a size of
                // 0 gives an empty list, not null.
                val size = parcel.readInt()
                ArrayList<Int>(size).apply {
                    for (i in 0 until size) {
                        add(parcel.readInt())
                    }
                }
            },
            parcel.readSerializable() as Calendar?,
            parcel.readSerializable() as Calendar?,
            parcel.readSerializable() as Calendar?,
            parcel.readString(),
            parcel.readInt().takeUnless { it == 0 }?.let {
                val size = parcel.readInt()
                ArrayList<GoalMilestone>(size).apply {
                    for (i in 0 until size) {
                        add(GoalMilestone.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readInt().takeUnless { it == 0 }?.let { parcelableCreator<GoalActions>().createFromParcel(parcel) }
    )

    /**
     * Picks the date by status: closed uses the last change time, completed uses the completion
     * date, and in_progress or any other status (including null) uses the due date. A missing date
     * gives an empty string.
     */
    val dueOrCompletedDate: String
        get() {
            return when (status) {
                "in_progress" -> dueDate?.formatLong() ?: ""
                "closed" -> lastChangedDateTime?.formatLong() ?: ""
                "completed" -> completionDate?.formatLong() ?: ""
                else -> dueDate?.formatLong() ?: ""
            }
        }

    val dueOrCompletedLabel: String
        get() {
            val context = BaseApplication.getContext()

            return when (status) {
                "in_progress" -> context.getString(StringRes.dueDateLabel)
                "closed" -> context.getString(StringRes.closedLabel)
                "completed" -> context.getString(StringRes.completedLabel)
                else -> context.getString(StringRes.dueDateLabel)
            }
        }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(description)
        if (percentComplete == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(percentComplete)
        }
        dest.writeString(alignsWithOptionId)
        if (sharedWithEmployeeIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sharedWithEmployeeIds.size)
            for (id in sharedWithEmployeeIds) {
                dest.writeInt(id)
            }
        }
        // writeSerializable also accepts null, so these Calendar fields need no flag.
        dest.writeSerializable(dueDate)
        dest.writeSerializable(completionDate)
        dest.writeSerializable(lastChangedDateTime)
        dest.writeString(status)
        if (milestones == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(milestones.size)
            for (milestone in milestones) {
                milestone.writeToParcel(dest, flags)
            }
        }
        if (actions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            actions.writeToParcel(dest, flags)
        }
    }

    /**
     * Named CREATOR so the Android framework finds it when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<GoalSummaryInfo> {
        override fun createFromParcel(parcel: Parcel): GoalSummaryInfo {
            return GoalSummaryInfo(parcel)
        }

        override fun newArray(size: Int): Array<GoalSummaryInfo?> {
            return arrayOfNulls(size)
        }
    }
}
