/*
 * Models a checkbox that can be checked, unchecked or unset. Every selection query ignores the
 * option or index it is given and reports only whether the box is checked. The state given to the
 * constructor is kept for hasValueChanged to compare against.
 */
package com.syrero.bamboodata.models.fields.lists

import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.models.fields.FieldType

class CheckboxField : ListField {
    override val changedFieldText: String
        get() = BaseApplication.getInstance().getString(if (checked == true) StringRes.checkedLabel else StringRes.uncheckedLabel)

    constructor(checked: Boolean?, fieldType: FieldType) : super(fieldType) {
        this.checked = checked
        originalChecked = checked
    }

    constructor(checked: Boolean?) : this(checked, FieldType.Checkbox)

    var checked: Boolean? = null
    private val originalChecked: Boolean?
    override fun displayAsCheck(): Boolean {
        return true
    }

    override val hasValue: Boolean
        get() = checked != null
    override val hasValueChanged: Boolean
        get() = originalChecked != checked

    override fun isOptionSelected(selectable: SelectableFieldOption?): Boolean {
        return checked == true
    }

    override fun isSelectedAt(index: Int): Boolean {
        return checked == true
    }

    /**
     * Null counts as unchecked, so the first toggle from unset gives true, and after that the
     * value switches between true and false.
     */
    override fun toggleSelection(selectable: SelectableFieldOption?) {
        checked = !(checked ?: false)
    }

    /**
     * Checked is sent as "1" and unchecked as "0"; unset is sent as an empty string rather than
     * null.
     */
    override val updateValue: String?
        get() = if (checked == true) "1" else if (checked == false) "0" else ""
}
