/*
 * Wraps a CurrencyValue as a field edited as text. Typed text is parsed into the wrapped amount,
 * and display uses the value's localized currency format. A copy taken at construction lets
 * hasValueChanged compare both the amount and the resolved code against later edits.
 */
package com.syrero.bamboodata.models.fields

import util.StringUtils
import app.extensions.formatWithoutTrailingZero

class CurrencyField(private val currency: CurrencyValue) :
    ValueField(FieldType.Currency), IEditableAsText {

    /**
     * A new object built from the current amount and resolved code, so later edits to currency
     * leave this baseline untouched.
     */
    private val originalCurrency: CurrencyValue = CurrencyValue(currency.amount, currency.currencyCode)

    /**
     * When set, displayText adds "/Hour" after the formatted amount; updateValue is unaffected.
     */
    var isInPPR = false

    fun getCode(): String = this.currency.currencyCode

    override val displayText: String?
        get() =
            if (isInPPR) {
                "${this.currency.defaultFormat()}/Hour"
            } else {
                this.currency.defaultFormat()
            }

    override val hasValue: Boolean
        get() = this.currency.amount != null

    override val hasValueChanged: Boolean get() =
        (originalCurrency.amount != currency.amount) || (originalCurrency.currencyCode != currency.currencyCode)

    fun getSymbol(): String {
        return currency.getSymbol()
    }

    override val textValue: String?
        get() = currency.amount?.formatWithoutTrailingZero()

    override fun setTextValue(newValue: String) {
        currency.amount = StringUtils.parseDouble(newValue)
    }

    override fun textValidationType(): Int = 2

    override val updateValue: String
        get() {
            // A missing amount is sent as 0.0, so a null amount with code USD yields "0.0 USD".
            val amount = currency.amount ?: 0.0
            return listOf(amount.toString(), currency.currencyCode).joinToString(separator = " ")
        }

    fun updateCode(code: String){
        this.currency.updateCode(code)
    }
}
