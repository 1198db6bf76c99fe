/*
 * Open, Serializable field to post, whose value is a mutable Any; serializing it succeeds only
 * when that value is serializable too, and templateFieldValueId defaults to null.
 */
package com.syrero.bamboodata.models.esignatures

import java.io.Serializable

open class PostedEsignatureField(val fieldId: Int, var value: Any, val templateFieldValueId: Int? = null): Serializable
