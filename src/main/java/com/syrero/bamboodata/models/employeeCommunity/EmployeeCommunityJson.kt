/*
 * Builds one ECComponent from a JSON object inside a Gson custom deserializer. The "type" string
 * picks which ECComponentData subclass the nested "object" element is passed to the context for,
 * and postId and sequence are copied over. Any exception during parsing is caught, and an
 * ECComponent with every field null is returned instead.
 */
package com.syrero.bamboodata.models.employeeCommunity

import com.syrero.bamboodata.models.fields.asIntSafe
import com.syrero.bamboodata.models.fields.asStringSafe
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject

object EmployeeCommunityJson {
  fun deserializeComponents(
    json: JsonObject,
    context: JsonDeserializationContext
  ): ECComponent {
    try {
      val postId = json.get("postId").asIntSafe()
      val typeName = json.get("type").asStringSafe()
      // A missing type name is looked up as an empty string rather than null.
      val type = ECComponentType.valueForType(typeName ?: "")
      val sequence = json.get("sequence").asIntSafe()
      val objElement = json.get("object")

      // Html and Markdown share one data class. Any other type, including null, leaves objectData
      // null while postId, type and sequence are still kept.
      val obj = when (type) {
        ECComponentType.HtmlType,
        ECComponentType.MarkdownType -> {
          context.deserialize<ECComponentData>(objElement, ECComponentHtml::class.java)
        }

        ECComponentType.FileType -> {
          context.deserialize<ECComponentData>(objElement, ECComponentFile::class.java)
        }

        ECComponentType.EventType -> {
          context.deserialize<ECComponentData>(objElement, ECComponentEvent::class.java)
        }

        ECComponentType.CodeType -> {
          context.deserialize<ECComponentData>(objElement, ECComponentCode::class.java)
        }

        ECComponentType.UrlType -> {
          context.deserialize<ECComponentData>(objElement, ECComponentUrl::class.java)
        }

        ECComponentType.PollType -> {
          context.deserialize<ECComponentData>(objElement, ECComponentPoll::class.java)
        }

        else -> {
          null
        }
      }

      return ECComponent(
        postId = postId,
        type = type,
        sequence = sequence,
        objectData = obj
      )
    } catch (e: Exception) {
      e.printStackTrace()
      println("Exception In EC Component Parse: " + Unit + " ${json}")
      return ECComponent(
        postId = null,
        type = null,
        sequence = null,
        objectData = null
      )
    }
  }
}
