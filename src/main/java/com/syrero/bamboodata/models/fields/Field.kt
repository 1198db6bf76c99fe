/*
 * Base of every parsed field, declaring its state flags. populatePersons is a no-op hook that
 * subclasses may override.
 */
package com.syrero.bamboodata.models.fields

import com.syrero.bamboodata.models.Person

abstract class Field {
    abstract val isRequired: Boolean
    abstract val isViewable: Boolean
    abstract val isEditable: Boolean
    abstract var isPending: Boolean?
    abstract val hasValueChanged: Boolean
    abstract val hasValue: Boolean

    open fun populatePersons(persons: List<Person>) {

    }
}
