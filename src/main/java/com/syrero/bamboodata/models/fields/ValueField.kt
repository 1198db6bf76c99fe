package com.syrero.bamboodata.models.fields

import com.syrero.bamboodata.api.GsonUtil
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject

/**
 * Represents a value the user can see if they have view permissions or a value they can edit if they
 * have edit permissions.  Corresponds with a single value in the employee metadata.
 */
open class ValueField(
        fieldType: FieldType
) : TypeField(fieldType), IEditable {

    /**
     * Field unique identifier.
     */
    override var id: String? = null

    /**
     * Helpful identifier for mobile.
     */
    var alias: String? = null

    /**
     * Friendly name we display to the user in the apps notifying the update requires approval or saving.
     */
    override lateinit var name: String

    private var validationRules: ValidationRules? = null

    /** Permissions associated with this field. */
    private var permissions: FieldPermissions = FieldPermissions.View

    /** Whether this field is calculated from a dynamic field or not.
     * If `true`, this field is read-only.
     */
    var isCalculated: Boolean = false

    /** Whether this field is marked as sensitive on the back end or not. */
    var isSensitive: Boolean = false

    /** Nullable because this is nullable in the Metadata fields. */
    var isHidden: Boolean? = false

    val shouldShowIsRequired: Boolean
        get() = isRequired

    open val displayText: String?
        get() = (this as? IEditableAsText)?.textValue

    open val changedFieldText: String
        get() = displayText.orEmpty()

    /** Max number of characters allowed in the field. */
    val maxLength: Int
        get() = validationRules?.maxlength ?: 0

    /** Name of the field plus an asterisk if it is required. */
    override val nameWithRequired: String
        get() = name + if (isRequired) "*" else ""

    /**
     * Subclasses must override this, because standaloneUpdateValue and hasSameValue read it and
     * the base getter always throws.
     */
    open val updateValue: String?
        get() = throw UnsupportedOperationException("This must be overridden in the subclass.")

    /**
     * If true this field can be edited by the user.
     */
    override val isEditable: Boolean
        get() {
            /*
          We want to skip over non-editable (identified by having a null id) or pending fields.
         */
            return if (id == null || isPending == true || isCalculated) {
                false
            } else hasBasicEditingPermissions()
        }

    open val isEditableInline: Boolean
        get() = isEditable

    override val isRequired: Boolean
        get() = validationRules?.required ?: false

    private val hasValidLength: Boolean
        get() {
            val textLength: Int = (this as? IEditableAsText)?.textValue?.length ?: 0
            // A maxLength of 0 means no limit. For example, with maxLength 5, "abcdef" (6
            // characters) fails. A field that is not IEditableAsText counts as length 0.
            return maxLength == 0 || maxLength >= textLength
        }

    override val requiresApproval: Boolean
        get() = permissions == FieldPermissions.Request

    /** Is the field's value different than the field's original value and valid? */
    override val isSaveable: Boolean
        get() = isEditable && isValid && hasValueChanged

    /**
     * Checks to see if the field does not have an empty value when it is required, and that the value
     * character count is less than or equal to the maximum length.
     */
    override val isValid: Boolean
        get() = if (isRequired) hasValue && hasValidLength else hasValidLength

    override val standaloneUpdateValue: Any?
        get() = updateValue

    /**
     * Call this function on a fresh, new field in order to set its values. Set values other than name
     * only if needed, default values are there for a reason.
     */
    fun setup(
            id: String = "",
            alias: String = "",
            name: String = "",
            permissions: FieldPermissions = FieldPermissions.View,
            isPending: Boolean = false,
            validationRules: ValidationRules = ValidationRules(false, 0),
            isCalculated: Boolean = false
    ): ValueField {
        // The default id is "" rather than null, so it passes the id check in isEditable. The
        // default View permission still leaves the field not editable.
        this.id = id
        this.alias = alias
        this.name = name
        this.permissions = permissions
        this.isPending = isPending
        this.validationRules = validationRules
        this.isCalculated = isCalculated
        return this
    }

    /** Map remaining Metadata fields into this object. */
    open fun applyFields(json: JsonObject, context: JsonDeserializationContext): ValueField {
        id = json.get("id")?.asStringSafe()
        alias = json.get("alias")?.asStringSafe()
        name = json.get("name")?.asStringSafe() ?: ""
        permissions = FieldPermissions.valueForType(json.get("permissions")?.asStringSafe())
        // Unlike the flags below, a missing isPending is left as null, not false.
        isPending = json.get("isPending").asBooleanSafe()
        // A missing validation object can leave the rules null, which reads as not required and
        // maxLength 0.
        validationRules = context.deserialize(json.get("validation"), ValidationRules::class.java)
        isHidden = json.get("isHidden").asBooleanSafe() ?: false
        isSensitive = json.get("isSensitiveField").asBooleanSafe() ?: false
        isCalculated = json.get("isCalculated").asBooleanSafe() ?: false
        return this
    }

    /** Check the user permissions for editing. */
    private fun hasBasicEditingPermissions(): Boolean {
        // Request and Edit both allow editing, but a sensitive field is never editable, even with
        // Edit.
        val basicEditPerms =
                (permissions == FieldPermissions.Request || permissions == FieldPermissions.Edit) && !isSensitive
        return basicEditPerms
    }

    override fun asJsonString(): String {
        val gson = GsonUtil.createGson()
        return gson.toJson(this)
    }

    /**
     * Create a copy of this field for editing purposes.
     */
    fun copyForEdit(): ValueField {
        val json = asJsonString()
        // canonicalName is null for anonymous and local classes, so copying one of those throws
        // here.
        val typeName = javaClass.canonicalName!!
        // If the json cannot be read back as the same class, the copy is an UnknownField rather
        // than the same type.
        val field = Companion.fromJsonString(json, typeName)
        if (field is EditableInTableAsDrillDown) {
            field.resetOriginal()
        }
        return field
    }

    /** Copy all values from another field to this one. */
    fun copyFrom(valueField: ValueField): ValueField {
        id = valueField.id
        alias = valueField.alias
        name = valueField.name
        permissions = valueField.permissions
        isPending = valueField.isPending
        // The rules object is shared, not copied, so makeRequired on either field changes both.
        validationRules = valueField.validationRules
        isCalculated = valueField.isCalculated
        isHidden = valueField.isHidden
        isSensitive = valueField.isSensitive
        return this
    }

    /**
     * Checks to see if this value field has the same value as another value field,
     * with blank values being treated the same as null values.
     */
    fun hasSameValue(otherField: ValueField): Boolean {
        val otherUpdateValue: String? = otherField.updateValue
        val thisUpdateValue: String? = updateValue

        // Null and blank are treated alike, so null, "" and "  " all match. "a" and "a " still
        // differ.
        return thisUpdateValue == otherUpdateValue
                || ((thisUpdateValue == null || thisUpdateValue.isBlank()) && (otherUpdateValue == null || otherUpdateValue.isBlank()))
    }

    /**
     * Assumes other field is coming from outside this class, but implements an implementation-specific
     * comparison to see if they are the same.
     */
    fun isSameFieldTestImplementation(valueField: ValueField): Boolean {
        return id == valueField.id
                && alias == valueField.alias
                && name == valueField.name
                && permissions == valueField.permissions
                && isPending == valueField.isPending
                && validationRules?.required == valueField.validationRules?.required
                && validationRules?.maxlength == valueField.validationRules?.maxlength
                && nameWithRequired == valueField.nameWithRequired
    }

    override fun toString(): String {
        return "$id, $name, $displayText"
    }

    fun makeRequired() {
        // Existing rules are changed in place and keep their maxlength. If there are none, new
        // rules are made with maxlength 0, meaning no limit.
        validationRules?.let {
            it.required = true
        }
                ?: run {
                    validationRules = ValidationRules(true, 0)
                }
    }

    companion object {
        // Falls back to an UnknownField when the json can't be turned into the given type.
        fun fromJsonString(jsonString: String, typeName: String): ValueField {
            return try {
                // Catching Throwable covers an unknown class name, bad json and a failed cast, and
                // all of them give an UnknownField.
                GsonUtil.createGson().fromJson(
                        jsonString,
                        Class.forName(typeName)) as ValueField
            } catch (unableToDeserialize: Throwable) {
                UnknownField(jsonString)
            }
        }
    }

}
