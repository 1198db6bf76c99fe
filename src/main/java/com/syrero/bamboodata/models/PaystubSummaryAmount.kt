/*
 * Pairs an amount with a whole-number percentage; unlike the sibling models its fields are var, so
 * holders can change them after construction.
 */
package com.syrero.bamboodata.models

import java.io.Serializable

data class PaystubSummaryAmount (

    // ----------------------------------------------------------------------------------------
    // VARIABLES
    // ----------------------------------------------------------------------------------------

    var amount: Double?,
    var percentage: Int?,

    ) : Serializable
