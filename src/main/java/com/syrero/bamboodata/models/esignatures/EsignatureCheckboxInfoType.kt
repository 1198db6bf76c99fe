package com.syrero.bamboodata.models.esignatures

import json.JsonName

/**
 * Same three modes as EsignatureCheckboxGroupMode, but serialized camelCase; don't swap them.
 */
enum class EsignatureCheckboxInfoType {
    @JsonName("optional") Optional,
    @JsonName("onlyOneChecked") OnlyOneChecked,
    @JsonName("atLeastOneChecked") AtLeastOneChecked
}
