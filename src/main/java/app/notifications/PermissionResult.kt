package app.notifications

/**
 * Returned by PushNotificationManager.onPermissionResult.
 */
enum class PermissionResult {
    /**
     * OS notifications are disabled and the permission is permanently denied
     */
    Denied,

    /**
     * OS notifications are enabled and the user's choice has been applied
     */
    Accepted,

    // We should prompt the user for OS notification permissions
    RequireOSPrompt,
}
