/*
 * Edits a single date and keeps the starting Calendar so changes can be detected by day. Updates
 * are sent as ISO 8601 text. Any date that validCalendarOrNull rejects counts as no value and
 * yields null display text, an empty update string, or the current time from getSafeDate.
 */
package com.syrero.bamboodata.models.fields

import app.extensions.formatAsDate
import app.extensions.formatCalendarIso8601
import app.extensions.formatLong
import app.extensions.isSameDay
import app.extensions.setDate
import app.extensions.validCalendarOrNull
import com.syrero.bamboodata.api.GsonUtil
import java.util.Calendar

class DateField(var date: Calendar?) : ValueField(FieldType.Date), IEditable {
    /**
     * Holds the same Calendar reference as date. clearDate and setDateFromParts reassign date
     * rather than mutating it, so this baseline stays intact.
     */
    private val originalDate: Calendar? = date

    override fun asJsonString(): String {
        return GsonUtil.createDateGson().toJson(this)
    }

    fun clearDate() {
        date = null
    }

    override val displayText: String?
        get() = date.validCalendarOrNull()?.formatAsDate()

    fun getEffectiveDisplayDate(): String {
        return date.validCalendarOrNull()?.formatLong() ?: ""
    }

    override val hasValue: Boolean
        get() = date.validCalendarOrNull() != null

    override val hasValueChanged: Boolean
        get() {
        // When there is a starting date, clearing it counts as a change. Setting a date that
        // isSameDay rejects also counts as a change.
        originalDate?.let {
            val currentDate = date
            return currentDate == null || !currentDate.isSameDay(it)
        }
        // When there is no starting date, any non-null date counts as a change, even one that
        // validCalendarOrNull would reject.
        return date != null
    }

    fun getSafeDate(): Calendar {
        return this.date.validCalendarOrNull() ?: Calendar.getInstance()
    }

    override val updateValue: String
        get() = date.validCalendarOrNull()?.formatCalendarIso8601() ?: ""

    fun setDateFromParts(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        date = Calendar.getInstance().setDate(year, monthOfYear, dayOfMonth)
    }
}
