/*
 * Finds the first person whose employee or user id, turned into text, equals id, and returns null
 * if none matches.
 */
@file:JvmName("InboxItemKt")

package com.syrero.bamboodata.models.inbox

import com.syrero.bamboodata.models.Person

fun InboxItem.personWithEmployeeId(id: String?, persons: List<Person>): Person? =
    persons.find { it.employeeId.toString() == id }

fun InboxItem.personWithUserId(id: String?, persons: List<Person>): Person? =
    persons.find { it.userId.toString() == id }
