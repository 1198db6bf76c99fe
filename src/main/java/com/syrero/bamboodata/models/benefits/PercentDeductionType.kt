/*
 * Enumerates the two percent-deduction kinds: gross and net.
 */
package com.syrero.bamboodata.models.benefits

enum class PercentDeductionType {
    gross,
    net,
}
