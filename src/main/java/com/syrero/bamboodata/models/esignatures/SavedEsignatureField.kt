/*
 * Pairs a required template field id with its saved value, which is a String that may be null.
 */
package com.syrero.bamboodata.models.esignatures

data class SavedEsignatureField(
    val pdfTemplateFieldId: Int,
    val fieldValue: String?
)
