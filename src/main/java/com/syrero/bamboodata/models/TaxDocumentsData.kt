/*
 * Serializable holder for a tax document count and a list of documents, either of which may be
 * null.
 */
package com.syrero.bamboodata.models

import java.io.Serializable

data class TaxDocumentsData(
        val documentCount: Int?,
        val documents: List<TaxDocument>?
) : Serializable
