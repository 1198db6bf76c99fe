/*
 * Holds a paystub's fun fact: a title, the fact text and two image references, each a nullable
 * string that stays null when absent.
 */
package com.syrero.bamboodata.models

import java.io.Serializable

data class PaystubFunFact (

    // ----------------------------------------------------------------------------------------
    // VARIABLES
    // ----------------------------------------------------------------------------------------

    val title: String?,
    val imageSlug: String?,
    val fact: String?,
    val imageUrl: String?,

    ) : Serializable
