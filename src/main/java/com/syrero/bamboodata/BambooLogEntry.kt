package com.syrero.bamboodata

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Wrapper object for an entry into the BambooLog
 *
 * @property source the name of the class that logged the message
 * @property message the logged message
 * @property dateTime time stamp of the entry
 */
data class BambooLogEntry(
        val source: String,
        val message: String,
        val dateTime: String
) {
    /**
     * Produces "dateTime:source:message". source is trimmed first, but message is written
     * as given.
     */
    fun toLogString(): String {
        return "$dateTime:${source.trim()}:$message"
    }

    /**
     * Service that provides factory method for the creation of an entry to the BambooLog.
     */
    companion object BambooLogEntryFactory {
        /**
         * Creates an entry stamped with the current time.
         * @param source the name of the class that logged the message
         * @param message the logged message
         * @return a BambooLogEntry
         */
        fun create(source: String, message: String) : BambooLogEntry {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            // Locale.US keeps the digits ASCII on any device. The pattern gives month and day,
            // then hour, minute and second, with no year.
            val sdf = SimpleDateFormat("MMdd:HHmmss", Locale.US)
            val timeStamp = sdf.format(Calendar.getInstance().time)
            return BambooLogEntry(source, message, timeStamp)
        }
    }
}
