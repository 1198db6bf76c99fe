/*
 * Supplies the Gson used for web messages, with a serializer that writes a StringPayload as its
 * bare string, so SAVE_ACCESS_TOKEN sends "payload":"abc" rather than a nested object.
 */
package com.syrero.bamboodata.api.embeddedWeb

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

/**
 * Custom Gson serializer used with [WebMessageOut.payload] so that a [StringPayload] is written as its plain
 * string value.
 */
class WebMessageGson : JsonSerializer<StringPayload> {
    companion object {
        /**
         * Builds a fresh Gson on every call; WebMessageIn.parse and WebMessageOut.json each call
         * it once per message.
         */
        fun gson(): Gson {
            val builder = GsonBuilder()
            builder.registerTypeAdapter(StringPayload::class.java, WebMessageGson())
            return builder.create()
        }
    }

    override fun serialize(
        src: StringPayload, typeOfSrc: Type, context: JsonSerializationContext
    ): JsonElement {
        return try {
            JsonPrimitive(src.payload)
        } catch (exception: Exception) {
            exception.printStackTrace()
            JsonPrimitive("")
        }
    }
}
