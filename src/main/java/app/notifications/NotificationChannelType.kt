/*
 * Maps each notification category to the Android channel ID string it is posted under.
 */
package app.notifications

enum class NotificationChannelType(val channelId: String) {
    TimeOff("com.syrero.main.channel.time-off"),
    EmployeeCommunity("com.syrero.main.channel.employee-community"),
    Generic("com.syrero.main.channel.generic")
}
