/*
 * A list field for choosing an employment status. The starting status is kept to detect changes,
 * and options are matched to the status by id.
 */
package com.syrero.bamboodata.models.fields.lists

import com.syrero.bamboodata.models.fields.FieldType

class EmploymentStatusField(status: EmploymentStatus?) : ListField(FieldType.EmploymentStatus) {
    var status: EmploymentStatus? = null
    private val originalStatus: EmploymentStatus?

    init {
        this.status = status
        originalStatus = status
    }

    override val displayText: String?
        get() = status?.display

    override fun displayAsCheck(): Boolean {
        return false
    }

    override val hasValue: Boolean
        get() = status?.id != null
    override val hasValueChanged: Boolean
        get() = originalStatus != status
    val isTerminatedStatus: Boolean
        get() {
            return status?.isTerminated == true
        }

    override fun isOptionSelected(selectable: SelectableFieldOption?): Boolean {
        // Two null ids count as equal, so with no status an option that lacks an id reads as
        // selected.
        return selectable?.id == status?.id
    }

    override fun toggleSelection(selectable: SelectableFieldOption?) {
        // Choosing the current status clears it. Any other choice builds a new status with
        // isTerminated set to false, so isTerminatedStatus reads false after any pick.
        if (status?.id != null && status?.id == selectable?.id) {
            status = null
        } else {
            status = EmploymentStatus(selectable?.id, false, selectable?.label)
        }
    }

    override val updateValue: String?
        get() = status?.id ?: ""
}
