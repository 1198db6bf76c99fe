/*
 * Mutable holder for a list of Person; data stays null until something assigns it.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.Person

class PersonsList {
    var data: List<Person>? = null
}
