/*
 * Holds a postal address as six subfields, each taken from the given list by type or created empty
 * with a default name. The state subfield is either free text or a list selection, and exactly one
 * of the two is set at any time. Country and state-option updates switch the state between the two
 * kinds and clear it when needed. Every read and change of the state goes through `stateLock`; JVM
 * monitors are reentrant, so the nested `synchronized` calls in the private helpers do not
 * deadlock.
 */
package com.syrero.bamboodata.models.fields.compounds

import com.syrero.bamboodata.models.fields.Field
import com.syrero.bamboodata.models.fields.FieldType
import com.syrero.bamboodata.models.fields.PostalCodeField
import com.syrero.bamboodata.models.fields.TextField
import com.syrero.bamboodata.models.fields.ValueField
import com.syrero.bamboodata.models.fields.lists.CountryField
import com.syrero.bamboodata.models.fields.lists.ListItemField
import com.syrero.bamboodata.models.fields.lists.SelectableFieldOption
import java.security.InvalidParameterException

class AddressField(fields: List<Field>) : CompoundField(FieldType.Address) {
    private val stateLock = Object()
    /**
     * Takes the first field of type Address1, but only if it is a `TextField`; otherwise an empty
     * one named "Street 1" is used. The lines below follow the same pattern.
     */
    val street1 = fields.find { (it as ValueField).type == FieldType.Address1 } as? TextField ?: TextField(null, FieldType.Address1).setup(name = "Street 1") as TextField
    val street2 = fields.find { (it as ValueField).type == FieldType.Address2 } as? TextField ?: TextField(null, FieldType.Address2).setup(name = "Street 2") as TextField
    val city = fields.find { (it as ValueField).type == FieldType.City } as? TextField ?: TextField(null, FieldType.City).setup(name = "City") as TextField
    /**
     * Both slots look up the same State field, and each keeps it only if the cast to its own kind
     * succeeds.
     */
    private var stateAsText = fields.find { (it as ValueField).type == FieldType.State } as? TextField
    private var stateAsList = fields.find { (it as ValueField).type == FieldType.State } as? ListItemField
    val zip = fields.find { it is PostalCodeField } as? PostalCodeField ?: PostalCodeField(null).setup(name = "ZIP") as PostalCodeField
    val country = fields.find { it is CountryField } as? CountryField ?: CountryField(null).setup(name = "Country") as CountryField

    init {
        // Enforces that exactly one state slot is non-null; `state` and `switchStateType` rely on
        // this with `!!`.
        if (stateAsText == null && stateAsList == null) {
            stateAsText = TextField(null, FieldType.State).setup(name = "State") as TextField
        } else if (stateAsText != null && stateAsList != null) {
            throw InvalidParameterException("Cannot instantiate an address field with multiple state types.")
        }
    }

    /**
     * Assumes a lock already exists.
     */
    private fun clearState() {
        synchronized(lock = stateLock) {
            stateAsList?.clear()
            stateAsText?.text = ""
        }
    }

    /**
     * Assumes a lock already exists.
     */
    private fun switchStateType(toList: Boolean) {
        synchronized(lock = stateLock) {
            if (toList) {
                // The source slot must be non-null, so callers switch only toward the kind that is
                // not current. The old slot is nulled so the one-slot rule still holds.
                stateAsList = ListItemField(null, FieldType.State).copyFrom(valueField = stateAsText!!) as ListItemField
                stateAsText = null
            } else {
                stateAsText = TextField("", FieldType.State).copyFrom(valueField = stateAsList!!) as TextField
                stateAsList = null
            }
        }
    }

    override val fields: List<ValueField>
        get() = synchronized(lock = stateLock) {
            listOf(
                street1,
                street2,
                city,
                state,
                zip,
                country
            )
        }

    val state: ValueField
        get() = synchronized(lock = stateLock) { stateAsText ?: stateAsList!! }

    /**
     * Gives the selected option's label for a list, or the text for free text, with "" when
     * nothing is set.
     */
    val stateText: String
        get() = synchronized(lock = stateLock) {
            when (val state = state) {
                is ListItemField -> state.selected?.label ?: ""
                else -> (state as TextField).text ?: ""
            }
        }

    /**
     * Joins the display texts of all fields with line breaks; null when the result is blank.
     */
    fun mapsValue(): String? {
        synchronized(lock = stateLock) {
            // Null display texts are dropped, and only leading and trailing whitespace is trimmed.
            // If every part is null or blank, the result is "" and becomes null.
            return fields.mapNotNull { it.displayText }
                .joinToString("\n")
                .trim()
                .ifEmpty { null }
        }
    }

    fun updateCountry(newCountry: CountryField) {
        synchronized(lock = stateLock) {
            country.update(src = newCountry)
            // A new country leaves the state of the same kind but empties it.
            clearState()
        }
    }

    fun updateState(selectedState: SelectableFieldOption?) {
        synchronized(lock = stateLock) {
            // A selection always needs the list form, so free text is cleared and converted first.
            // If the state is already a list, only `selected` is replaced.
            if (stateAsText != null) {
                clearState()
                switchStateType(toList = true)
            }
            stateAsList!!.selected = selectedState
        }
    }

    fun updateStateOptions(states: List<SelectableFieldOption>, forceClear: Boolean = false) {
        synchronized(lock = stateLock) {
            country.stateOptions = states
            // The state becomes a list when options exist and free text when there are none
            val swapType = states.isNotEmpty() && stateAsList == null || states.isEmpty() && stateAsText == null
            if (forceClear || swapType) {
                clearState()
            }
            if (swapType) {
                switchStateType(toList = states.isNotEmpty())
            }
            if (states.isNotEmpty()) {
                stateAsList!!.options = states
            }
        }
    }
}
