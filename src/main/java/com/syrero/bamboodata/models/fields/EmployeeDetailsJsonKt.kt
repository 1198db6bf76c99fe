/*
 * Null-tolerant readers for Gson elements. A Kotlin null or JSON null gives an empty object or
 * array, null, or an empty string instead of throwing. Other elements use Gson's own getters, and
 * booleans accept "true" or "yes" in any case, so "1" gives false.
 */
@file:JvmName("EmployeeDetailsJsonKt")

package com.syrero.bamboodata.models.fields

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

fun JsonElement?.asJsonObjectSafe(): JsonObject = if (this?.isJsonNull == false) {
    asJsonObject
} else JsonObject()

fun JsonElement?.asJsonArraySafe(): JsonArray = if (this?.isJsonNull == false) {
    asJsonArray
} else JsonArray()

fun JsonElement?.asBooleanSafe(): Boolean? = if (this?.isJsonNull == false) {
    asString.let { it.uppercase() == "TRUE" || it.uppercase() == "YES" }
} else null

fun JsonElement?.asDoubleSafe(): Double? = if (this?.isJsonNull == false) {
    asDouble
} else null

fun JsonElement?.asIntSafe(): Int? = if (this?.isJsonNull == false) {
    asInt
} else null

fun JsonElement?.asStringSafe(): String? = if (this?.isJsonNull == false) {
    asString
} else null

fun JsonElement?.asStringDefaultEmpty(): String = if (this?.isJsonNull == false) {
    asString
} else ""
