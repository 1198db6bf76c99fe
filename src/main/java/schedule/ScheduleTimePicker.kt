package schedule

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import java.util.Calendar

/**
 * The time choices of the schedule screen: the Morning, Afternoon and Evening slots (today only
 * those still ahead) and a custom time, which opens a clock. The chosen label is handed on.
 */
class ScheduleTimePicker(
    private val context: Context,
    private val options: MutableList<String>,
    private val isToday: Boolean,
    private val onSelected: (String) -> Unit
) {
    fun show() {
        val now = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        val slots = TimeOfDay.values().indices.filter { !isToday || now < TimeOfDay.values()[it].getHours() - 1 }
        val labels = slots.map { options[it] } + options[CUSTOM]
        AlertDialog.Builder(context)
            .setItems(labels.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                if (which < slots.size) onSelected(labels[which]) else showClock()
            }
            .show()
    }

    private fun showClock() {
        val now = Calendar.getInstance()
        TimePickerDialog(context, { _, hour, minute ->
            val time = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
            }
            onSelected(DateFormat.getTimeFormat(context).format(time.time))
        }, now[Calendar.HOUR_OF_DAY], now[Calendar.MINUTE], DateFormat.is24HourFormat(context)).show()
    }

    companion object {
        const val CUSTOM = 3
    }
}
