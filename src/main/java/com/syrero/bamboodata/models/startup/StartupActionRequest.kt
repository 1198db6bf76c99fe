/*
 * Names the action startup asks the UI to take next.
 */
package com.syrero.bamboodata.models.startup

enum class StartupActionRequest {
    None,
    CheckBiometric,
    CheckPin,
    ResetAppUI,
    ResetLogin,
    ;
}
