/*
 * Inbox sort orders, each with a display label and API value.
 */
package com.syrero.bamboodata.models.inbox

enum class InboxFilterSortOrder(
    val stringValue: String,
    val apiString: String
) {
    DueDate("Due Date", "date_due");

    companion object {
        /**
         * Any type string without a match falls back to DueDate, the only order.
         */
        fun valueForType(type: String): InboxFilterSortOrder {
            return values().firstOrNull {
                it.apiString == type
            } ?: DueDate
        }
    }

}
