/*
 * Four Serializable result codes, used as the code of BypassTimeOffResponse.
 */
package com.syrero.bamboodata.models.timeOff

import java.io.Serializable

enum class EDIT_TYPE : Serializable {
    SUCCESSFUL_SUPERSEDE,
    SUCCESSFUL_EDIT,
    BYPASSING_OTHER_APPROVERS,
    ALREADY_APPROVED_OR_DENIED
}
