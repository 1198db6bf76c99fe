/*
 * Builds configured Gson instances. registerAdapters installs custom deserializers for several
 * types. They turn JSON objects keyed by date or by note into TimeOffDates and TimeOffNotes, hand
 * field, table field, inbox and component parsing to EmployeeDetailsJson, InboxJson and
 * EmployeeCommunityJson, and pick a FeatureConfiguration subtype. createGson and
 * createGsonWithNulls share that set and differ only in whether null properties are written, while
 * createDateGson registers just an ISO 8601 Calendar serializer. Most adapters return null, an
 * empty list or an UnknownField for JSON of the wrong shape instead of throwing.
 */
package com.syrero.bamboodata.api

import app.extensions.formatCalendarDate
import app.extensions.formatCalendarIso8601
import app.extensions.parseCalendarDate
import app.extensions.parseCalendarTime
import app.extensions.parseIso8601Calendar
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.models.DefaultFeatureConfiguration
import com.syrero.bamboodata.models.FeatureConfiguration
import com.syrero.bamboodata.models.SSOFeatureConfiguration
import com.syrero.bamboodata.models.employeeCommunity.ECComponent
import com.syrero.bamboodata.models.employeeCommunity.EmployeeCommunityJson
import com.syrero.bamboodata.models.fields.EmployeeDetailsJson
import com.syrero.bamboodata.models.fields.Field
import com.syrero.bamboodata.models.fields.TableField
import com.syrero.bamboodata.models.fields.UnknownField
import com.syrero.bamboodata.models.fields.ValueField
import com.syrero.bamboodata.models.inbox.Inbox
import com.syrero.bamboodata.models.inbox.InboxJson
import com.syrero.bamboodata.models.timeOff.TimeOffDate
import com.syrero.bamboodata.models.timeOff.TimeOffDates
import com.syrero.bamboodata.models.timeOff.TimeOffNote
import com.syrero.bamboodata.models.timeOff.TimeOffNotes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Calendar
import java.util.GregorianCalendar

object GsonUtil {

    /**
     * Each key of the JSON object is parsed as a calendar date and its value is read as a float. A
     * key that does not parse falls back to the current time rather than being skipped, and any
     * non-object gives an empty TimeOffDates.
     */
    private val timeOffDatesAdapter = object : JsonDeserializer<TimeOffDates> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TimeOffDates {
            return if (json is JsonObject) {
                val eSet = json.entrySet()
                TimeOffDates(eSet.map { TimeOffDate(it.key.parseCalendarDate() ?: Calendar.getInstance(), it.value.asFloat) })
            } else {
                TimeOffDates(emptyList())
            }
        }
    }

    /**
     * The key becomes the first TimeOffNote argument and the value's string the second, in the
     * object's entry order; a non-object gives an empty TimeOffNotes.
     */
    private val timeOffNotesAdapter = object : JsonDeserializer<TimeOffNotes> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TimeOffNotes {
            return if (json is JsonObject) {
                val eSet = json.entrySet()
                TimeOffNotes(eSet.map { TimeOffNote(it.key, it.value.asString) })
            } else {
                TimeOffNotes(emptyList())
            }
        }
    }

    /**
     * A non-array yields a one-element list holding UnknownField(null), never an empty list.
     */
    private val fieldListAdapter = object : JsonDeserializer<List<Field>> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<Field> {
            return if (json is JsonArray) EmployeeDetailsJson.deserializeFields(json, context)
            else listOf(UnknownField(null))
        }
    }

    /**
     * Declared for Field? but never returns null: non-objects become UnknownField(null).
     */
    private val fieldAdapter = object : JsonDeserializer<Field?> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Field {
            return if (json is JsonObject) EmployeeDetailsJson.deserializeField(json, context)
            else UnknownField(null)
        }
    }

    private val tableFieldAdapter = object : JsonDeserializer<TableField?> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TableField? {
            return if (json is JsonObject) EmployeeDetailsJson.deserializeTableField(json, context)
            else null
        }
    }

    private val inboxAdapter = object : JsonDeserializer<Inbox?> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Inbox? {
            return if (json is JsonObject) {
                InboxJson.deserializeInbox(json, context)
            } else {
                null
            }
        }
    }

    /**
     * Only an object whose "value" member is the string "GOOGLE_SSO" becomes
     * SSOFeatureConfiguration. A missing "value" or any other string falls through to
     * DefaultFeatureConfiguration, and a non-object gives null.
     */
    private val featureConfigAdapter = object : JsonDeserializer<FeatureConfiguration?>, JsonSerializer<FeatureConfiguration?> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FeatureConfiguration? {
            return if (json is JsonObject) {
                if (json.getAsJsonPrimitive("value")?.asString == "GOOGLE_SSO") {
                    context.deserialize(json, SSOFeatureConfiguration::class.java)
                } else {
                    context.deserialize(json, DefaultFeatureConfiguration::class.java)
                }
            } else {
                null
            }
        }

        override fun serialize(src: FeatureConfiguration?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
            return try {
                // Serializing with the runtime class writes the subclass fields. Because this
                // adapter is registered for the exact FeatureConfiguration type, the subclass
                // lookup does not come back here. Any failure is printed and writes an empty
                // string.
                context!!.serialize(src!!, src.javaClass)!!
            } catch (e: Exception) {
                e.printStackTrace()
                JsonPrimitive("")
            }
        }
    }

    private val componentAdapter = object : JsonDeserializer<ECComponent?> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ECComponent? {
            return if (json is JsonObject) {
                EmployeeCommunityJson.deserializeComponents(json, context)
            } else {
                null
            }
        }
    }

    private fun registerAdapters(builder: GsonBuilder) {
        // Gson matches these registrations by exact type, so Calendar and GregorianCalendar each
        // need their own entry, and ValueField reuses the Field adapter.
        builder.registerTypeAdapter(Calendar::class.java, CalendarTypeAdapter())
        builder.registerTypeAdapter(GregorianCalendar::class.java, CalendarTypeAdapter())
        builder.registerTypeAdapter(TimeOffDates::class.java, timeOffDatesAdapter)
        builder.registerTypeAdapter(TimeOffNotes::class.java, timeOffNotesAdapter)
        builder.registerTypeAdapter(Field::class.java, fieldAdapter)
        // List types are registered through a TypeToken so the full generic type matches
        // properties declared as that list. List<ValueField> below shares the same list adapter.
        builder.registerTypeAdapter(object : TypeToken<List<Field>?>() {}.type, fieldListAdapter)
        builder.registerTypeAdapter(ValueField::class.java, fieldAdapter)
        builder.registerTypeAdapter(object : TypeToken<List<ValueField>?>() {}.type, fieldListAdapter)
        builder.registerTypeAdapter(FeatureConfiguration::class.java, featureConfigAdapter)
        builder.registerTypeAdapter(TableField::class.java, tableFieldAdapter)
        builder.registerTypeAdapter(Inbox::class.java, inboxAdapter)
        builder.registerTypeAdapter(ECComponent::class.java, componentAdapter)
    }

    /**
     * Writes ISO 8601 text, or an empty string if formatting returns null or throws.
     */
    private val calendarSerializer = object : JsonSerializer<Calendar> {
        override fun serialize(src: Calendar, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            return try {
                JsonPrimitive(src.formatCalendarIso8601() ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
                JsonPrimitive("")
            }
        }
    }

    /**
     * Only Calendar writing is customized here. Reading uses Gson's built-in handling and none of
     * the adapters from registerAdapters.
     */
    fun createDateGson(): Gson {
        val builder = GsonBuilder()
        builder.registerTypeAdapter(Calendar::class.java, calendarSerializer)
        builder.registerTypeAdapter(GregorianCalendar::class.java, calendarSerializer)
        return builder.create()
    }

    fun createGson(): Gson {
        return GsonBuilder()
            .apply { registerAdapters(this) }
            .create()
    }

    /**
     * Same adapters as createGson, plus serializeNulls, so null properties are written as JSON
     * null instead of being omitted.
     */
    fun createGsonWithNulls(): Gson {
        return GsonBuilder()
            .apply { registerAdapters(this) }
            .run { serializeNulls() }
            .create()
    }

    /**
     * Reads several date-string shapes chosen by their length and writes a date-only form.
     * createGson and createGsonWithNulls register it for both Calendar types.
     */
    class CalendarTypeAdapter : JsonDeserializer<Calendar?>, JsonSerializer<Calendar> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Calendar? {
            return try {
                val date = json.asString
                // Length picks the parser: 10 goes to parseCalendarDate and 16 to
                // parseCalendarTime. A 19-character value has its space turned into 'T' and 'Z'
                // appended, giving 20 characters for the ISO parser. A 26-character value has its
                // space replaced and ".000000" swapped for 'Z', which only matches when all six
                // fraction digits are zero. Any other length goes straight to
                // parseIso8601Calendar.
                when (date.length) {
                    10 -> date.parseCalendarDate()
                    16 -> date.parseCalendarTime()
                    19 -> date.replace(' ', 'T').plus("Z").parseIso8601Calendar()
                    26 -> date.replace(' ', 'T').replace(".000000", "Z").parseIso8601Calendar()
                    else -> date.parseIso8601Calendar()
                }
            } catch (e: Exception) {
                // Any failure, including asString on a non-primitive element, is printed and
                // yields null rather than propagating to Gson.
                e.printStackTrace()
                null
            }
        }

        override fun serialize(src: Calendar, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            return try {
                // Every call reports an Error to BaseApplication before writing. The output is
                // formatCalendarDate's text, or an empty string when that returns null.
                BaseApplication.getInstance().reportError(Error("Serializing a date"))
                JsonPrimitive(src.formatCalendarDate() ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
                JsonPrimitive("")
            }
        }
    }
}
