/*
 * Names the snackbar messages startup can ask the UI to show.
 */
package com.syrero.bamboodata.models.startup

enum class StartupSnackbarRequest {
    NotifyDataFailure,
    NotifyDeepLinkCompanyMismatch,
    NotifyDeepLinkUserMismatch,
    ;
}
