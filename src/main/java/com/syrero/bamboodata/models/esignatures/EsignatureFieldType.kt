package com.syrero.bamboodata.models.esignatures

import e7.c_2

enum class EsignatureFieldType {

    @c_2("text")
    Text,

    @c_2("initials")
    Initials,

    @c_2("date")
    Date,

    @c_2("checkbox")
    Checkbox,

    @c_2("paragraph")
    Paragraph,

    @c_2("signature")
    Signature
}
