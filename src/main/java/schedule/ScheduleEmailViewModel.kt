package schedule

import android.text.format.DateFormat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.analytics2.DateFormats
import app.analytics2.OnceValue
import app.applicationdetail.EmailViewModel
import app.download.ApiStatus
import app.extensions.formatDate
import app.extensions.formatTime
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.services.EmailBody
import com.syrero.bamboodata.api.services.RescheduleEmailBody
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ViewState
import com.syrero.bamboodata.models.ats.EmailDetail
import com.syrero.hiring_library.R
import java.util.Calendar
import java.util.TimeZone

/**
 * The delivery date and time being chosen on the schedule screen. A new email is sent with that
 * time (dateResult), a scheduled batch is moved to it (timeResult); each gives the time on
 * success. A missing date or a time already past gives an empty result, which the screen tells.
 */
class ScheduleEmailViewModel : BaseViewModel() {
    private val repository = EmailViewModel()

    private var batchId: Int? = null
    private var date: Calendar? = null
    private var hour: Int? = null
    private var minute = 0
    private var target: Calendar? = null

    private val options = mutableListOf("", "", "", BaseApplication.getInstance().getString(R.string.email_scheduled_custom))

    private val dateResultData = MediatorLiveData<OnceValue<Calendar>>().apply {
        addSource(repository.getCreateEmailResult()) { result -> onResult(this, result.status) }
    }
    private val timeResultData = MediatorLiveData<OnceValue<Calendar>>().apply {
        addSource(repository.getRescheduleResult()) { result -> onResult(this, result.status) }
    }

    private fun onResult(data: MediatorLiveData<OnceValue<Calendar>>, status: ApiStatus?) {
        when (status) {
            ApiStatus.SUCCESS -> target?.let { data.value = OnceValue(it) }
            ApiStatus.ERROR -> {
                showAlert(ViewState.AlertState.NetworkErrorAlert())
                stopLoading()
            }
            else -> {}
        }
    }

    fun dateResult(): LiveData<OnceValue<Calendar>> = dateResultData

    fun timeResult(): LiveData<OnceValue<Calendar>> = timeResultData

    fun setBatchId(batchId: Int?) {
        this.batchId = batchId
    }

    fun batchId(): Int? = batchId

    /**
     * A new date keeps the time of the one it replaces unless a time was chosen.
     */
    fun setScheduledDate(calendar: Calendar?) {
        if (hour == null) date?.let { hour = it[Calendar.HOUR_OF_DAY]; minute = it[Calendar.MINUTE] }
        date = calendar?.let { Calendar.getInstance().apply { timeInMillis = it.timeInMillis } }
    }

    fun scheduledDate(): Calendar? = date

    fun currentHour(): Int = Calendar.getInstance()[Calendar.HOUR_OF_DAY]

    fun selectedHour(): Int = hour ?: currentHour()

    fun timeOptions(): MutableList<String> = options

    /**
     * One of the Morning, Afternoon or Evening labels, or a custom time as the clock wrote it.
     */
    fun selectTimeOption(label: String) {
        val slot = options.indexOf(label)
        if (slot in TimeOfDay.values().indices) {
            hour = TimeOfDay.values()[slot].getHours()
            minute = 0
        } else {
            val time = Calendar.getInstance().apply {
                time = DateFormat.getTimeFormat(BaseApplication.getInstance()).parse(label)!!
            }
            hour = time[Calendar.HOUR_OF_DAY]
            minute = time[Calendar.MINUTE]
        }
    }

    fun dateLabel(): String =
        date?.formatDate() ?: BaseApplication.getInstance().getString(R.string.email_scheduled_choose_date)

    fun timeLabel(): String {
        val h = hour ?: return date?.formatTime() ?: BaseApplication.getInstance().getString(R.string.email_scheduled_choose_time)
        val slot = TimeOfDay.values().indexOfFirst { it.getHours() == h && minute == 0 }
        return if (slot >= 0 && options[slot].isNotEmpty()) options[slot]
        else (scheduledTime() ?: Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, h); set(Calendar.MINUTE, minute) }).formatTime()
    }

    // The chosen date at the chosen time (or the date's own time), in the device's zone.
    private fun scheduledTime(): Calendar? = date?.let {
        (it.clone() as Calendar).apply {
            hour?.let { h -> set(Calendar.HOUR_OF_DAY, h); set(Calendar.MINUTE, minute) }
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    // The time to send, or null after telling the screen which choice is missing.
    private fun validTime(result: MediatorLiveData<OnceValue<Calendar>>, missingTime: MediatorLiveData<OnceValue<Calendar>>): Calendar? {
        val time = scheduledTime()
        if (time == null || !time.after(Calendar.getInstance())) {
            val data = if (time == null) result else missingTime
            data.value = OnceValue(Calendar.getInstance()).also { it.takeOnce() }
            return null
        }
        target = time
        return time
    }

    private fun serverTime(time: Calendar): String =
        DateFormats.longDateFormat().apply { timeZone = TimeZone.getTimeZone("UTC") }.format(time.time)

    fun reschedule(batchId: Int) {
        val time = validTime(dateResultData, timeResultData) ?: return
        repository.rescheduleEmail2(batchId, RescheduleEmailBody(serverTime(time)))
    }

    fun scheduleEmail(applicationId: String, email: EmailDetail) {
        val time = validTime(dateResultData, timeResultData) ?: return
        repository.createEmail2(
            applicationId,
            EmailBody(email.attachments.mapNotNull { it.id }, email.subject, email.message, serverTime(time))
        )
    }
}
