/*
 * Builds Inbox objects from JSON inside a Gson deserializer. deserializeInbox reads the header
 * fields and passes the items array to deserializeInboxItems. That method parses each object
 * element through deserializeInboxItem, which uses the inbox's type string to pick the concrete
 * class. Parse failures are logged and replaced with placeholder values instead of being thrown.
 */
package com.syrero.bamboodata.models.inbox

import com.syrero.bamboodata.models.fields.asStringDefaultEmpty
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject

object InboxJson {

    fun deserializeInbox(json: JsonObject, context: JsonDeserializationContext): Inbox {
        try {
            val inboxId = json["inboxId"].asStringDefaultEmpty()
            val label = json["label"].asStringDefaultEmpty()
            val type = json["type"].asStringDefaultEmpty()
            // asInt throws when count is missing or not numeric, which sends the whole inbox to
            // the all-null result below.
            val count = json["count"].asInt
            // A missing or non-array items field leaves items null rather than empty.
            val items = (json["items"] as? JsonArray)?.let {
                deserializeInboxItems(it, type, context)
            }
            return Inbox(
                inboxId = inboxId,
                label = label,
                type = type,
                count = count,
                items = items
            )
        } catch (e: Exception) {
            e.printStackTrace()
            println("Exception In Inbox Parse: ${e.message} $json")
        }
        return Inbox(
            inboxId = null,
            label = null,
            type = null,
            count = null,
            items = null
        )
    }

    fun deserializeInboxItem(json: JsonObject, type: String, context: JsonDeserializationContext): InboxItem {
        try {
            // The type comes from the parent inbox, not from each item, so every item in one inbox
            // gets the same class; Custom and Approval share GenericApprovalItem.
            return when (InboxItemType.valueForType(type)) {
                InboxItemType.TimeOff -> {
                    context.deserialize<InboxItem>(json, TimeOffInboxItem::class.java)!!
                }

                InboxItemType.TimeSheetGroup -> {
                    context.deserialize<InboxItem>(json, TimesheetGroupInboxItem::class.java)!!
                }

                InboxItemType.Signature -> {
                    context.deserialize<InboxItem>(json, SignatureInboxItem::class.java)!!
                }

                InboxItemType.Onboarding -> {
                    context.deserialize<InboxItem>(json, OnboardingItem::class.java)!!
                }

                InboxItemType.Offboarding -> {
                    context.deserialize<InboxItem>(json, OffboardingItem::class.java)!!
                }

                InboxItemType.Feedback -> {
                    context.deserialize<InboxItem>(json, FeedbackInboxItem::class.java)!!
                }

                InboxItemType.Custom,
                InboxItemType.Approval -> {
                    context.deserialize<InboxItem>(json, GenericApprovalItem::class.java)!!
                }

                else -> UnknownInboxItem(json.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            println("Exception In Inbox Parse: ${e.message} $json")
        }
        // Reached only after an exception; keeping the raw JSON means one bad item does not drop
        // the rest of the list.
        return UnknownInboxItem(json.toString())
    }

    fun deserializeInboxItems(
        jsonArray: JsonArray,
        type: String,
        context: JsonDeserializationContext
    ): List<InboxItem> {
        // Elements that are not objects, such as nulls or strings, are skipped silently, so the
        // result can be shorter than the array.
        return jsonArray
            .filterIsInstance<JsonObject>()
            .map { jsonObject ->
                deserializeInboxItem(jsonObject, type, context)
            }
    }
}
