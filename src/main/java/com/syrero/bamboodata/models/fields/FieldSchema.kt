/*
 * Describes one node of a field schema tree, where each node may hold nested subfield schemas, and
 * turns that tree into empty, ready-to-edit ValueField objects. createEmptyField builds the
 * subfields depth-first, picks a concrete field class from the type, runs setup with fallback
 * values and then applies any default value. Lookups by id or alias search this node first and
 * then its children through the List extensions getFieldSchemaById and getFieldSchemaByAlias,
 * which call back into the member methods; createUpdatePair uses the id lookup to find the api
 * alias a value is saved under. Parceling is hand-written, and createFromParcel must read fields
 * in exactly the order writeToParcel writes them.
 */
package com.syrero.bamboodata.models.fields

import android.os.Parcel
import android.os.Parcelable
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.GsonUtil
import com.syrero.bamboodata.models.fields.compounds.AddressField
import com.syrero.bamboodata.models.fields.compounds.PhoneAndExtensionField
import com.syrero.bamboodata.models.fields.lists.CheckboxField
import com.syrero.bamboodata.models.fields.lists.CountryField
import com.syrero.bamboodata.models.fields.lists.EmployeeField
import com.syrero.bamboodata.models.fields.lists.ListItemField
import com.syrero.bamboodata.models.fields.lists.MultiListField
import java.util.Calendar
import kotlinx.parcelize.parcelableCreator

/**
 * Represents a schema for a given field
 */
data class FieldSchema(
    val id: String?,
    val name: String?,
    val apiAlias: String?,
    val permissions: FieldPermissions?,
    private val type: FieldType? = FieldType.Unknown,
    var fields: List<FieldSchema>? = emptyList(),
    val validation: ValidationRules? = null,
    val isCalculated: Boolean = false,
    val defaultValue: String? = null,
    val isEffectiveDate: Boolean? = false,
    val isEndDate: Boolean? = false
) : Parcelable {

    // ===============================================================================================
    // Create Empty Fields
    // ===============================================================================================
    /**
     * Constructs an empty field based on the field schema type & permissions
     * Includes all validations, default values, fields, etc
     */
    fun createEmptyField(): ValueField {
        // Subfields are built for every type, though only PhoneAndExtension and Address use them;
        // a null fields list gives null here and an empty list gives an empty list.
        val subFields = fields?.map {
            it.createEmptyField()
        }

        // A null type and FieldType.Unknown both fall through to the else branch and give an
        // UnknownField.
        val field = when (type) {
            // The type is passed along so List and State fields, which share one class, can still
            // be told apart.
            FieldType.List, FieldType.State -> ListItemField(null, type)
            FieldType.Checkbox -> CheckboxField(false)
            FieldType.MultiList -> MultiListField(ArrayList())
            FieldType.Country -> CountryField(null)
            FieldType.Employee -> EmployeeField(null)
            FieldType.Date -> DateField(null)
            FieldType.Currency -> CurrencyField(CurrencyValue())
            FieldType.Number, FieldType.Percentage -> NumberField(null, type)
            FieldType.Text,
            FieldType.Address1,
            FieldType.Address2,
            FieldType.City -> TextField(null, type)
            FieldType.Paragraph -> ParagraphField(null, type)
            FieldType.Phone -> PhoneField(null)
            FieldType.PhoneExtension -> PhoneExtensionField(null)
            FieldType.PhoneAndExtension -> {
                try {
                    // subFields!! throws if fields is null, first throws if no subfield of that
                    // class exists, and every such failure is caught below; both a PhoneField and
                    // a PhoneExtensionField subfield are required.
                    val phoneField = subFields!!.first { it is PhoneField } as PhoneField
                    val phoneExtensionField = subFields.first { it is PhoneExtensionField } as PhoneExtensionField
                    PhoneAndExtensionField(phoneField, phoneExtensionField)
                } catch (e: Throwable) {
                    val exception = Exception("We received a phone and extension field schema with an invalid format.", e)
                    // A malformed schema is reported and replaced by an UnknownField, so the
                    // caller never gets a partial compound field.
                    BaseApplication.getInstance().reportError(exception)
                    UnknownField(null)
                }
            }
            FieldType.PostalCode -> PostalCodeField(null)
            FieldType.Email -> EmailField(null)
            FieldType.Facebook, FieldType.LinkedIn, FieldType.Twitter, FieldType.Skype, FieldType.Instagram, FieldType.Pinterest -> SocialField(null, type)
            // The address takes every built subfield in schema order; a null fields list becomes
            // an empty one.
            FieldType.Address -> AddressField(subFields ?: emptyList())
            else -> UnknownField(null)
        }

        // Missing values fall back here: id "0", empty name, View permission and empty
        // ValidationRules.
        field.setup(
            id = id?.toString() ?: "0",
            name = name ?: "",
            permissions = permissions ?: FieldPermissions.View,
            validationRules = validation ?: ValidationRules(),
            isCalculated = isCalculated)
        // The default is applied only after setup has run.
        setDefaultValue(field)
        return field
    }

    private fun setDefaultValue(field: ValueField) {
        if (defaultValue == null) {
            return
        }

        // Only Number, Text, Date and Currency fields take a default; any other field ignores it.
        when (field) {
            is NumberField -> {
                field.setTextValue(defaultValue)
            }
            is TextField -> {
                field.text = defaultValue
            }
            is DateField -> {
                // The default is parsed as JSON into a Calendar, and a null result leaves the date
                // unset.
                val date = GsonUtil.createGson().fromJson(defaultValue, Calendar::class.java)
                date?.let {
                    field.date = it
                }
            }
            is CurrencyField -> {
                field.setTextValue(defaultValue)
            }
        }
    }

    // ===============================================================================================
    // Util Methods
    // ===============================================================================================
    /**
     * Determines if the field can be edited
     */
    val canShowEdit: Boolean
        get() {
            // Request also counts for showing edit, while canDelete accepts only Edit.
            return (permissions == FieldPermissions.Edit || permissions == FieldPermissions.Request)
        }

    /**
     * Can delete field iff all subfields are deletable
     * OR if there are no subfields and editable
     */
    val canDelete: Boolean
        get() {
            // A node with subfields ignores its own permissions: an address whose subfields are
            // Edit and Edit can be deleted, but one View subfield makes it false. An empty list is
            // treated like null.
            val sub = fields
            return if(sub != null && sub.isNotEmpty()) {
                sub.all { it.canDelete }
            } else {
                permissions == FieldPermissions.Edit
            }
        }

    /**
     * Returns the field schema for a specific field schema alias
     */
    fun getFieldSchemaByAlias(apiAlias: String): FieldSchema? {
        // The search is pre-order, so this node wins over its children, and among children the
        // first match in list order wins.
        return if (this.apiAlias == apiAlias) {
            this
        } else {
            fields?.getFieldSchemaByAlias(apiAlias)
        }
    }

    /**
     * Returns the field schema for a specific [id]
     */
    fun getFieldSchemaById(id: String): FieldSchema? {
        return if (this.id == id) {
            this
        } else {
            fields?.getFieldSchemaById(id)
        }
    }

    /**
     * Generates a key-value pair (api alias to update value) for the given field.
     * Returns null if no schema is found for the field, the field isn't saveable
     * or the schema has no api alias.
     */
    fun createUpdatePair(nonCompoundField: ValueField): Pair<String, String?>? {
        // See if we can find the root FieldSchema associated with this field (so we can ensure it has an api alias)
        val maybeFieldSchema = nonCompoundField.id?.let {
            // A field with a null id skips the lookup and yields null; the search starts at this
            // node, so only fields inside this subtree are found.
            getFieldSchemaById(it)
        }

        // Bail now if we couldn't both find a schema and there was an updatable value
        if (maybeFieldSchema == null || !nonCompoundField.isSaveable) {
            return null
        }

        // Bail now if there was no api alias or is empty string
        val apiAlias = maybeFieldSchema.apiAlias
        if (apiAlias == null || apiAlias.isEmpty()) {
            return null
        }

        // For alias "firstName" and update value "Ann" the result is "firstName" to "Ann"; a null
        // update value still gives a pair.
        return apiAlias to nonCompoundField.updateValue
    }


    // ===============================================================================================
    // Parcelable Stuff :)
    // ===============================================================================================
    override fun toString(): String {
        // Overrides the data class version while keeping every property, the private type
        // included.
        return "FieldSchema(id=$id, name=$name, apiAlias=$apiAlias, permissions=$permissions, type=$type, fields=$fields, validation=$validation, isCalculated=$isCalculated, defaultValue=$defaultValue, isEffectiveDate=$isEffectiveDate, isEndDate=$isEndDate)"
    }

    /**
     * The companion object itself is the Parcelable.Creator, so FieldSchema.CREATOR reads the
     * layout written by writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<FieldSchema> {

        override fun createFromParcel(parcel: Parcel): FieldSchema {
            var id: String? = parcel.readString()
            var name: String? = parcel.readString()
            var apiAlias: String? = parcel.readString()
            // Each nullable value is preceded by a flag int: 0 means null and nothing follows, any
            // other value means the value follows.
            val fieldPermissionsCapacity = parcel.readInt()
            val permissions: FieldPermissions? = if (fieldPermissionsCapacity == 0) null else FieldPermissions.CREATOR.createFromParcel(parcel)

            val fieldTypeCapacity = parcel.readInt()
            // The type is read through parcelize's generated creator but written with
            // type.writeToParcel, so both must agree on the same layout.
            val type: FieldType? = if(fieldTypeCapacity == 0) null else parcelableCreator<FieldType>().createFromParcel(parcel)

            val fieldCapacity = parcel.readInt()
            // A null list is a single 0, while an empty list is 1 followed by a count of 0, so
            // null and empty survive the round trip as different values. Each child is read by
            // recursion in the order written.
            val fields = if (fieldCapacity == 0) null else {
                val fieldCount = parcel.readInt()
                (0 until fieldCount).mapTo(ArrayList(fieldCount)) {
                    FieldSchema.CREATOR.createFromParcel(parcel)
                }
            }
            val validationCapacity = parcel.readInt()
            val validation: ValidationRules? = if (validationCapacity == 0) null else ValidationRules.CREATOR.createFromParcel(parcel)
            // isCalculated is not nullable, so it has no flag, only a 0/1 int.
            val isCalculated = parcel.readInt() != 0

            val defaultValue = parcel.readString()
            val isEffectiveDateCapacity = parcel.readInt()
            // Nullable booleans use a flag and then a 0/1 value, which keeps all three states:
            // null, false and true.
            var isEffectiveDate: Boolean? = if (isEffectiveDateCapacity == 0) null else parcel.readInt() != 0
            val isEndDateCapacity = parcel.readInt()
            var isEndDate: Boolean? = if(isEndDateCapacity == 0) null else parcel.readInt() != 0

            // The arguments are positional and must stay in constructor order.
            return FieldSchema(id, name, apiAlias, permissions, type, fields, validation, isCalculated, defaultValue, isEffectiveDate, isEndDate)
        }

        override fun newArray(size: Int): Array<FieldSchema?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in the order id, name, apiAlias, permissions, type, fields, validation, isCalculated,
     * defaultValue, isEffectiveDate, isEndDate; any change here must be matched in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(apiAlias)
        if (permissions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            permissions.writeToParcel(parcel, flags)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            type.writeToParcel(parcel, flags)
        }

        // fields is a var, so it is copied to a local to allow the null check and smart cast.
        val fields = this.fields
        if (fields == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the children so the reader knows how many nested schemas to
            // read back.
            parcel.writeInt(fields.size)
            for (item in fields) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (validation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            validation.writeToParcel(parcel, flags)
        }
        // No flag is written here, which matches the plain read in createFromParcel.
        parcel.writeInt(if (isCalculated) 1 else 0)

        parcel.writeString(defaultValue)
        if (isEffectiveDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isEffectiveDate) 1 else 0)
        }
        if (isEndDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isEndDate) 1 else 0)
        }
    }

    /**
     * All eleven properties are compared in declaration order; the fields lists are compared by
     * List equality, which recurses into each child's equals.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is FieldSchema) {
            false
        } else {
            if (id != other.id) {
                false
            } else if (name != other.name) {
                false
            } else if (apiAlias != other.apiAlias) {
                false
            } else if (permissions != other.permissions) {
                false
            } else if (type != other.type) {
                false
            } else if (fields != other.fields) {
                false
            } else if (validation != other.validation) {
                false
            } else if (isCalculated != other.isCalculated) {
                false
            } else if (defaultValue != other.defaultValue) {
                false
            } else if (isEffectiveDate != other.isEffectiveDate) {
                false
            } else if (isEndDate != other.isEndDate) {
                false
            } else {
                true
            }
        }
    }

    override fun hashCode(): Int {
        // The hash uses the same properties as equals, each null counting as 0 and each step
        // multiplying by 31, so schemas that are equal always hash alike.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (apiAlias?.hashCode() ?: 0)
        result = 31 * result + (permissions?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (fields?.hashCode() ?: 0)
        result = 31 * result + (validation?.hashCode() ?: 0)
        result = 31 * result + isCalculated.hashCode()
        result = 31 * result + (defaultValue?.hashCode() ?: 0)
        result = 31 * result + (isEffectiveDate?.hashCode() ?: 0)
        result = 31 * result + (isEndDate?.hashCode() ?: 0)

        return result
    }
}
