/*
 * Combines a currency amount with a "paid per" list choice and displays them as "rate / unit". It
 * takes its field type from the pay rate and copies the rate's name once at construction. The
 * combined value counts as present when either part has one.
 */
package com.syrero.bamboodata.models.fields.compounds

import com.syrero.bamboodata.models.fields.CurrencyField
import com.syrero.bamboodata.models.fields.ValueField
import com.syrero.bamboodata.models.fields.lists.ListItemField

class PayRatePaidPerField(val payRate: CurrencyField, val payPer: ListItemField) : CompoundField(fieldType = payRate.type) {

    init {
        name = payRate.name
    }

    /**
     * Uses the rate's raw `textValue`, while `displayText` uses the rate's formatted display text.
     */
    override val changedFieldText: String
        get() {
            return if (hasValue) {
                (payRate.textValue ?: "") + " / " + (payPer.displayText ?: "")
            } else {
                ""
            }
        }

    override val displayText: String?
        get() {
            return if (hasValue) {
                (payRate.displayText ?: "") + " / " + (payPer.displayText ?: "")
            } else {
                null
            }
        }

    override val fields: List<ValueField>
        get() = listOf(payRate, payPer)

    override val hasValue: Boolean
        get() = payRate.hasValue || payPer.hasValue
}
