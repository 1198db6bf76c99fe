/*
 * Registers the app's Android notification channels, taking each channel's visible title and
 * description from string resources. createChannels passes the IDs from NotificationChannelType to
 * a private helper that builds one channel and hands it to the system NotificationManager. Only
 * the TimeOff and Generic channels are created by createChannels.
 */
package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.syrero.bamboodata.R

class NotificationChannels {
    companion object {
        private fun createChannel(
            channelId: String,
            name: String,
            importance: Int,
            description: String,
            context: Context
        ) {
            val channel = NotificationChannel(channelId, name, importance)
            channel.description = description
            // Calling createNotificationChannel again with an existing ID keeps the channel and
            // its user settings and only updates the name and description, so createChannels can
            // run on every login.
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }

        fun createChannels(context: Context) {
            createChannel(
                NotificationChannelType.TimeOff.channelId,
                context.getString(R.string.notification_channel_time_off_title),
                NotificationManagerCompat.IMPORTANCE_DEFAULT,
                context.getString(R.string.notification_channel_time_off_description),
                context
            )

            createChannel(
                NotificationChannelType.Generic.channelId,
                context.getString(R.string.notification_channel_generic_title),
                NotificationManagerCompat.IMPORTANCE_DEFAULT,
                context.getString(R.string.notification_channel_generic_description),
                context
            )
        }
    }
}
