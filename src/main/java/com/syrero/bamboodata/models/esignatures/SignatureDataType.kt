/*
 * Maps each signature data kind, image or text, to its lowercase string value.
 */
package com.syrero.bamboodata.models.esignatures

enum class SignatureDataType(val value: String) {
    Image ("image"),
    Text("text")
}
