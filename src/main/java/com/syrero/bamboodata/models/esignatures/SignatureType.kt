/*
 * Maps the initials and full signature kinds to their lowercase string values.
 */
package com.syrero.bamboodata.models.esignatures

enum class SignatureType(val value: String) {
    Initials("initials"),
    Signature("signature")
}
