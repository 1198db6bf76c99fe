/*
 * Each entry carries the lowercase title string for its item kind.
 */
package com.syrero.bamboodata.api.services

enum class RecentlyViewedType(val title: String) {
    Job("job"),
    Application("application");
}
