package com.syrero.bamboodata.models.fields.lists

import com.syrero.bamboodata.models.fields.asStringSafe
import com.google.gson.JsonObject

/**
 * Every property starts null when built with no arguments.
 */
open class SelectableFieldOption() {
    var id: String? = null
    var label: String? = null
    var singleSelect: Boolean? = null
    var linkedIds: List<String>? = null

    /**
     * Standard list field options declare their Id with a "raw" json node,
     * and their label with a "display" node.
     */
    constructor(json: JsonObject) : this() {
        id = json.get("raw")?.asStringSafe()
        label = json.get("display")?.asStringSafe()
    }

    /**
     * Only the label is required; id, singleSelect and linkedIds default to null.
     */
    constructor(
        label: String?,
        id: String? = null,
        singleSelect: Boolean? = null,
        linkedIds: List<String>? = null
    ) : this() {
        this.label = label
        this.id = id
        this.singleSelect = singleSelect
        this.linkedIds = linkedIds
    }
}
