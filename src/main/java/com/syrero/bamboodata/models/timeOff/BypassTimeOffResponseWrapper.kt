package com.syrero.bamboodata.models.timeOff

// Wrapper for the error object of a bypass time-off response
data class BypassTimeOffResponseWrapper(
    val error: BypassTimeOffResponse?
)
