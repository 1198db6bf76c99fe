package com.syrero.bamboodata.models.esignatures

import json.JsonName

/**
 * JSON names are snake_case here, unlike the camelCase names in EsignatureCheckboxInfoType.
 */
enum class EsignatureCheckboxGroupMode {
    @JsonName("optional") Optional,
    @JsonName("only_one_checked") OnlyOneChecked,
    @JsonName("at_least_one_checked") AtLeastOneChecked
}
