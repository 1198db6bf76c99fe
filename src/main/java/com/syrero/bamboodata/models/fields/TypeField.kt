package com.syrero.bamboodata.models.fields

abstract class TypeField(val type: FieldType) : Field() {
    override val isViewable: Boolean
        get() = true
    override val isRequired: Boolean = false
    override val isEditable: Boolean = false
    override val hasValue: Boolean = false
    /**
     * Always true; TableField does not override it.
     */
    override val hasValueChanged: Boolean
        get() = true

    /**
     * Stays null until isPending is set, and setting it can put it back to null.
     */
    private var pending: Boolean? = null

    override var isPending: Boolean?
        get() {
            return pending
        }
        set(isPending) {
            pending = isPending
        }
}
