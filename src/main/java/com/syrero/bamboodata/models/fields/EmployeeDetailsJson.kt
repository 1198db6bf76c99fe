/*
 * Converts the JSON of an employee's detail fields into typed Field objects for Gson.
 * deserializeField reads each object's name, type and content, then picks a Field class by type.
 * For compound types it calls itself again through deserializeFields on the nested array, while
 * sections and tables go through the Gson context. Most leaf fields take their value from
 * content.raw and then get their shared attributes through applyFields. An exception while
 * building one field becomes an UnknownField, so one bad entry never stops the rest of a list.
 */
package com.syrero.bamboodata.models.fields

import com.syrero.bamboodata.models.fields.compounds.AddressField
import com.syrero.bamboodata.models.fields.compounds.PayRatePaidPerField
import com.syrero.bamboodata.models.fields.compounds.PhoneAndExtensionField
import com.syrero.bamboodata.models.fields.lists.CheckboxField
import com.syrero.bamboodata.models.fields.lists.CountryField
import com.syrero.bamboodata.models.fields.lists.DirectReportsField
import com.syrero.bamboodata.models.fields.lists.EmployeeField
import com.syrero.bamboodata.models.fields.lists.EmploymentStatus
import com.syrero.bamboodata.models.fields.lists.EmploymentStatusField
import com.syrero.bamboodata.models.fields.lists.ListItemField
import com.syrero.bamboodata.models.fields.lists.MultiListField
import com.syrero.bamboodata.models.fields.lists.SelectableFieldOption
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import unnamed.VisaStatusPseudoField

object EmployeeDetailsJson {
    /**
     * Array elements that are not objects (nulls, primitives, nested arrays) are skipped, so the
     * result can be shorter than the input.
     */
    fun deserializeFields(
        jsonArray: JsonArray,
        context: JsonDeserializationContext
    ): List<Field> = jsonArray.filterIsInstance<JsonObject>().map {
        deserializeField(it, context)
    }

    fun deserializeField(
        json: JsonObject,
        context: JsonDeserializationContext
    ): Field = try {
        // A missing or JSON-null name becomes an empty string, not null, and type is read the same
        // way before lookup.
        val name = json.get("name").asStringDefaultEmpty()
        val typeName = json.get("type").asStringDefaultEmpty()
        val content = json.get("content")

        // Content is an object for leaf types but an array for compound ones. In the array case
        // contentObject and raw are null, and the ...Safe helpers turn that into null values
        // instead of throwing.
        val contentObject = content as? JsonObject

        val raw = contentObject?.get("raw")

        when (val type = FieldType.valueForType(typeName)) {
            FieldType.Address -> {
                // Address content is an array of subfields, each parsed recursively. The name is
                // handed to finishInit instead of running applyFields on the JSON.
                val fields = deserializeFields(content.asJsonArraySafe(), context)
                AddressField(fields).finishInit(name)
            }
            FieldType.Checkbox -> {
                // raw is read as text, so "true" or "YES" gives true, any other text gives false,
                // and a missing raw gives null.
                val value = raw.asBooleanSafe()
                CheckboxField(value, type).applyFields(json, context)
            }
            FieldType.Country -> {
                val value = content.asJsonObjectSafe()
                CountryField(SelectableFieldOption(value)).applyFields(json, context)
            }
            FieldType.Currency -> {
                // The assertion throws when raw is missing, and the catch below turns that into an
                // UnknownField.
                val currencyValue = context.deserialize<CurrencyValue>(raw, CurrencyValue::class.java)!!
                CurrencyField(currencyValue).applyFields(json, context)
            }
            FieldType.Date -> {
                val calendar = context.deserialize<Calendar>(raw, Calendar::class.java)
                DateField(calendar).applyFields(json, context)
            }
            FieldType.DirectReports -> {
                context.deserialize<DirectReportsField>(json, DirectReportsField::class.java)!!
            }
            FieldType.Email -> {
                val text = raw.asStringSafe()
                EmailField(text).applyFields(json, context)
            }
            FieldType.Employee -> {
                val value = content.asJsonObjectSafe()
                EmployeeField(SelectableFieldOption(value)).applyFields(json, context)
            }
            FieldType.EmploymentStatus -> {
                val employmentStatus = context.deserialize<EmploymentStatus>(content, EmploymentStatus::class.java)
                EmploymentStatusField(employmentStatus).applyFields(json, context).applyFields(json, context)
            }
            FieldType.VisaStatusPseudo -> {
                val display = contentObject?.get("display")
                val text = raw.asStringSafe()
                val displayString = display.asStringSafe()
                VisaStatusPseudoField(text, displayString).applyFields(json, context)
            }
            FieldType.Facebook,
            FieldType.Instagram,
            FieldType.LinkedIn,
            FieldType.Pinterest,
            FieldType.Skype,
            FieldType.Twitter -> {
                val value = raw.asStringSafe()
                SocialField(value, type).applyFields(json, context)
            }
            FieldType.Gender -> {
                // The nested fields array is parsed recursively and only ValueField results are
                // kept. The same content object also supplies the selected option.
                val genderFieldFields = deserializeFields(contentObject?.get("fields").asJsonArraySafe(), context)
                val valueGenderFieldFields = genderFieldFields.filterIsInstance<ValueField>()
                val value = content.asJsonObjectSafe()

                GenderField(SelectableFieldOption(value), type, valueGenderFieldFields).applyFields(json, context)
            }
            FieldType.Number,
            FieldType.Percentage -> {
                // asDouble also parses numeric text, so raw "12.5" gives 12.5. Non-numeric text
                // throws and lands in the catch.
                val numVal = raw.asDoubleSafe()
                NumberField(numVal, type).applyFields(json, context)
            }
            FieldType.List,
            FieldType.MaritalStatus,
            FieldType.PayGroup,
            FieldType.PayType,
            FieldType.State,
            FieldType.Status -> {
                val value = content.asJsonObjectSafe()
                ListItemField(SelectableFieldOption(value), type).applyFields(json, context)
            }
            FieldType.MultiList -> {
                // Each array element becomes one option, and a JSON null element yields an option
                // built from an empty object.
                MultiListField(content.asJsonArraySafe().map {
                    SelectableFieldOption(it.asJsonObjectSafe())
                }.toMutableList()).applyFields(json, context)
            }
            FieldType.PayRatePaidPer -> {
                val fields = deserializeFields(content.asJsonArraySafe(), context)
                // Subfields are picked by class, and the first match wins. If either is missing,
                // first throws and the whole field becomes an UnknownField. No applyFields step
                // runs here.
                PayRatePaidPerField(
                    payRate = fields.first { it is CurrencyField } as CurrencyField,
                    payPer = fields.first { it is ListItemField } as ListItemField
                )
            }
            FieldType.Paragraph -> {
                val text = raw.asStringSafe()
                ParagraphField(text, type).applyFields(json, context)
            }
            FieldType.Phone -> {
                val text = raw.asStringSafe()
                PhoneField(text).applyFields(json, context)
            }
            FieldType.PhoneAndExtension -> {
                val fields = deserializeFields(content.asJsonArraySafe(), context)
                PhoneAndExtensionField(
                    phone = fields.first { it is PhoneField } as PhoneField,
                    extension = fields.first { it is PhoneExtensionField } as PhoneExtensionField
                ).finishInit(name)
            }
            FieldType.PhoneExtension -> {
                val text = raw.asStringSafe()
                PhoneExtensionField(text).applyFields(json, context)
            }
            FieldType.PostalCode -> {
                val text = raw.asStringSafe()
                PostalCodeField(text).applyFields(json, context)
            }
            FieldType.Section -> {
                // Subfields go back through the context as a List<Field>, not through
                // deserializeFields directly.
                val fields = context.deserialize<List<Field>>(content, object: TypeToken<List<Field>>(){}.type)!!
                SectionField(name = name, fields = fields)
            }
            FieldType.Table -> {
                // The cast throws when content is not an object, and the catch then yields an
                // UnknownField.
                deserializeTableField(content as JsonObject, context)
            }
            FieldType.Text,
            FieldType.Address1,
            FieldType.Address2,
            FieldType.City,
            FieldType.EmployeeNumber,
            FieldType.Info -> {
                val value = raw.asStringSafe()
                TextField(value, type).applyFields(json, context)
            }
            FieldType.ProjectPayRate -> {
                val currencyValue = context.deserialize<CurrencyValue>(raw, CurrencyValue::class.java)!!
                CurrencyField(currencyValue).applyFields(json, context)
            }
            FieldType.ProjectTask -> {
                val value = content.asJsonObjectSafe()
                val text = value.get("display").asStringSafe()
                TextField(text, type).applyFields(json, context)
            }
            else -> {
                // Unlisted types keep only their raw JSON text.
                UnknownField(json.toString())
            }
        }
    } catch (e: Exception) {
        // Whatever failed, whether a cast, a missing subfield or a null currency, is logged with
        // the offending JSON. The caller still gets a Field.
        e.printStackTrace()
        val exceptionMessage = "Exception In Field Parse: ${e.message} $json"
        println(exceptionMessage)
        UnknownField(json.toString())
    }

    /**
     * Missing keys fall back: tableType becomes Standard and rows an empty list. Schema,
     * pendingChanges, summarization and groupMeta may stay null, and both hasMore flags are null
     * when absent.
     */
    fun deserializeTableField(
        json: JsonObject,
        context: JsonDeserializationContext
    ): TableField {
        val tableType = context.deserialize<TableType>(json.get("tableType"), TableType::class.java) ?: TableType.Standard
        val schema = context.deserialize<TableSchema>(json.get("schema"), TableSchema::class.java)
        val rows = context.deserialize<List<RowField>?>(json.get("rows"), object: TypeToken<List<RowField>>(){}.type) ?: listOf()
        val hasMoreRows = json.get("hasMoreRows").asBooleanSafe()
        val pendingChanges = context.deserialize<List<PendingChanges>?>(json.get("pendingChanges"), object: TypeToken<List<PendingChanges>?>(){}.type)
        val summarizationData = context.deserialize<List<SummarizationData>?>(json.get("summarization"), object: TypeToken<List<SummarizationData>?>(){}.type)
        val groupMeta = context.deserialize<GroupMeta?>(json.get("groupMeta"), GroupMeta::class.java)
        val hasMoreGroups = json.get("hasMoreGroups").asBooleanSafe()

        return TableField(
            rows = rows,
            tableType = tableType,
            summarization = summarizationData,
            pendingChanges = pendingChanges,
            groupMeta = groupMeta,
            schema = schema,
            hasMoreRows = hasMoreRows,
            hasMoreGroups = hasMoreGroups
        )
    }
}
