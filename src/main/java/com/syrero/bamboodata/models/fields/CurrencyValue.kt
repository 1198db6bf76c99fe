/*
 * Holds a mutable amount and an optional currency code and formats the amount as localized
 * currency. When the code is null or blank, it uses the company's currency code instead, so
 * formatting and symbols always get a code.
 */
package com.syrero.bamboodata.models.fields

import util.StringUtils
import com.syrero.bamboodata.stores.CompanyStore
import java.text.NumberFormat
import java.util.Currency

class CurrencyValue(var amount: Double? = null, private var code: String? = null) {

    // Reads the "amount" and "code" entries of the map; a missing key throws
    constructor(map: Map<String, Any?>) : this() {
        val amount: String? by map
        val code: String? by map
        this.amount = amount?.let { StringUtils.parseDouble(it) }
        this.code = code
    }

    fun defaultFormat(): String? {
        // A null amount yields no text rather than a formatted zero.
        val amount = this.amount ?: return null

        val currencyFormat = NumberFormat.getCurrencyInstance()

        // Shows at most two decimals; Currency.getInstance throws if the resolved code is not a
        // known ISO currency.
        currencyFormat.maximumFractionDigits = 2
        currencyFormat.currency = Currency.getInstance(currencyCode)
        return currencyFormat.format(amount)
    }

    val currencyCode: String
        get() {
            // A blank code such as "  " is skipped the same as null, so the company's code is
            // used.
            return this.code?.takeIf { !StringUtils.isBlank(it) }
                ?: CompanyStore.companyCurrencyCode
        }

    fun getSymbol(): String {
        return Currency.getInstance(currencyCode).symbol
    }

    fun updateCode(code: String) {
        this.code = code
    }
}
