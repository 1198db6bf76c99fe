/*
 * Lets the user pick a date and a time slot for a scheduled email, then saves it or reschedules
 * it. Navigation args seed the view model with the batch id and any existing date. The date row
 * opens a DatePickerDialog limited to a 90-day window, and the time row opens ScheduleTimePicker;
 * each writes into the view model and refreshes its row label. The toolbar save button either
 * reschedules an existing batch or schedules a new email, filling in a default slot when no date
 * was picked. Outcomes arrive through the dateResult and timeResult observers, which forward a
 * success to the candidate detail graph's shared model and pop back, or show a snackbar and
 * re-enable save.
 */
package com.syrero.hiring_library.candidates.candidateDetail.email.actionViews

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.extensions.mainActivity
import app.analytics2.AnalyticsEvents
import app.analytics2.OnceValue
import app.candidate.detail.CandidateDetailViewModel
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.baseClasses.ModalWithToolbarFragment
import com.syrero.bamboodata.stores.CompanyStore
import com.syrero.hiring_library.R
import com.syrero.hiring_library.databinding.ScheduleEmailFragmentBinding
import analytics.Analytics as RefreshSection
import schedule.ScheduleEmailFragmentArgs
import schedule.ScheduleEmailViewModel
import schedule.ScheduleTimePicker
import schedule.TimeOfDay.Afternoon
import schedule.TimeOfDay.Evening
import schedule.TimeOfDay.Morning
import app.extensions.addDays
import app.extensions.boldSpan
import app.extensions.isToday
import app.extensions.viewBoundLazy
import java.util.Calendar

/**
 * screen fragment to edit scheduled email delivery time
 */
class ScheduleEmailFragment : ModalWithToolbarFragment() {

    val args: ScheduleEmailFragmentArgs by navArgs()

    /**
     * Looked up on every access from the schedule_email_graph back stack entry, so all reads share
     * one instance scoped to that graph. getBackStackEntry throws if that graph is not on the back
     * stack.
     */
    val viewModel: ScheduleEmailViewModel
        get() = ViewModelProvider(findNavController().getBackStackEntry(R.id.schedule_email_graph))
            .get(ScheduleEmailViewModel::class.java)

    private val binding by viewBoundLazy { ScheduleEmailFragmentBinding.bind(requireView()) }

    /**
     * Scoped to the candidate detail graph, so it outlives this screen and carries the chosen
     * Calendar back through calendarEvents.
     */
    private val sharedModel: CandidateDetailViewModel by navGraphViewModels(R.id.candidate_detail_graph)

    /**
     * ScheduleTimePicker calls this with the picked option's label, which is both stored in the
     * view model and shown on the time row.
     */
    private val onScheduleOptionSelected: (String) -> Unit = {
        viewModel.selectTimeOption(it)
        binding.timeSelector.setTime(it)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createContentView(R.layout.schedule_email_fragment, inflater, container)

    override fun onStart() {
        super.onStart()
        configureToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsEvents.trackScreen("screen_schedule_email")
        // Seeding the batch id and existing date before bindListeners lets the row labels show the
        // current schedule.
        viewModel.setBatchId(args.getEmailData().batchId)
        viewModel.setScheduledDate(args.getEmailData().scheduledFor)

        // Falls back to "applicant" when the email has no toPerson, and a null isGroup counts as
        // individual.
        val recipient = args.getEmailData().toPerson?.displayName ?: "applicant"
        showRecipientInfo(recipient, args.getEmailData().isGroup ?: false)

        bindListeners()
    }

    override fun loadViewModelData() {
        super.loadViewModelData()

        // Both observers are tied to viewLifecycleOwner, which Fragment provides only while the
        // view exists, so they stop with the view.
        viewModel.dateResult().observe(viewLifecycleOwner, onDateResult)
        viewModel.timeResult().observe(viewLifecycleOwner, onTimeResult)
    }

    /**
     * Picks the next slot whose start is at least two hours away: for a slot starting at hour h,
     * current hours up to h-2 select it, while hour h-1 already moves on. From one hour before the
     * evening slot onward it uses tomorrow's morning slot; the lenient Calendar rolls the day+1
     * overflow on a month's last day into the next month. Minutes are set to zero, but seconds and
     * milliseconds keep their current values.
     */
    private fun scheduleDefaultTime() {
        val currentHour = viewModel.currentHour()
        val calendar = Calendar.getInstance()
        if (currentHour < (Evening.getHours() - 1)) {
            val defaultHour = when {
                currentHour < (Morning.getHours() - 1) -> Morning.getHours()
                currentHour < (Afternoon.getHours() - 1) -> Afternoon.getHours()
                else -> Evening.getHours()
            }
            calendar.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], defaultHour, 0)
        } else {
            calendar.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH] + 1, Morning.getHours(), 0)
        }

        viewModel.setScheduledDate(calendar)
    }

    private fun showRecipientInfo(emailRecipient: String, isGroupEmail: Boolean) {
        binding.icon.setImage(R.drawable.ic_recipient)
        binding.icon.setImageTint(CompanyStore.companyColor)

        val emailRecipientText = if (isGroupEmail) {
            getString(R.string.email_scheduled_group_recipient_description)
        } else {
            getString(R.string.email_scheduled_individual_recipient_description, emailRecipient)
        }
        // The whole text is passed as the part to make bold.
        binding.labelText.text = emailRecipientText.boldSpan(emailRecipientText)
        binding.labelText.setTextAppearance(R.style.TextAppearance_LargeParagraph)
    }

    private fun bindListeners() {
        // Labels are written into timeOptions first, so the picker and updateTimeLabel read the
        // localized strings.
        setTimeOptionLabels()
        binding.dateSelector.setOnDateSelected(::openDatePickerOf)
        binding.dateSelector.setDate(viewModel.dateLabel())
        binding.timeSelector.setOnTimeSelected(::openTimePickerOf)
        binding.timeSelector.setTime(viewModel.timeLabel())
    }

    private fun configureToolbar() {
        mainActivity?.toolbar?.visibility = View.VISIBLE
        mainActivity?.setTitleText(getString(R.string.email_scheduled_title))
        mainActivity?.toolbar?.mainToolbar?.setNavigationIcon(R.drawable.ic_navigation)
        mainActivity?.setDefaultLeftButtonListener {
            findNavController().popBackStack()
        }

        mainActivity?.toolbar?.setRightButtonIcon(R.drawable.ic_save)
        mainActivity?.toolbar?.setRightButtonIconSizeInDP(20, 18)

        mainActivity?.setRightButtonListener {
            // Disabled on tap so the request is not sent twice; only the failure branches of the
            // result observers turn it back on.
            mainActivity?.toolbar?.rightButton?.isEnabled = false

            val emailType = if (args.getEmailData().isGroup == true) "group" else "individual"
            val analyticsAttributes = AnalyticsEvents.singleAttribute("recipient_type", emailType)
            // An existing batch id means the email is already scheduled, so it is rescheduled.
            // Otherwise a new schedule is made only when an email id was passed, and nothing is
            // sent when neither exists.
            viewModel.batchId()?.let { batchId ->
                AnalyticsEvents.sendEvent("scheduled_email_reschedule", analyticsAttributes)
                viewModel.reschedule(batchId.toInt())
            } ?: run {
                val emailId = args.getEmailId()
                if (emailId != null) {
                    AnalyticsEvents.sendEvent("scheduled_email_save", analyticsAttributes)
                    if (viewModel.scheduledDate() == null) {
                        scheduleDefaultTime()
                    }
                    viewModel.scheduleEmail(emailId, args.getEmailData())
                    BaseApplication.getInstance().setAnalytics(RefreshSection.EMAILS)
                }
            }
        }
    }

    private val onDateResult = Observer<OnceValue<Calendar>> {
        // A non-null value from takeOnce is a success: the Calendar goes to the shared model and
        // two back stack entries are popped. A null value shows a snackbar and lets the user save
        // again.
        val result = it.takeOnce()
        if(result != null) {
            sharedModel.calendarEvents.postValue(OnceValue(result))
            findNavController().popBackStack()
            findNavController().popBackStack()
        } else {
            context?.let { safeContext ->
                showSnackbarMessage(safeContext.getString(R.string.email_scheduled_no_date_selected))
            }
            mainActivity?.toolbar?.rightButton?.isEnabled = true
        }
    }

    private val onTimeResult = Observer<OnceValue<Calendar>> {
        // Same handling as onDateResult, but a null result shows the no-time message.
        val result = it.takeOnce()
        if(result != null) {
            sharedModel.calendarEvents.postValue(OnceValue(result))
            findNavController().popBackStack()
            findNavController().popBackStack()
        } else {
            context?.let { safeContext ->
                showSnackbarMessage(safeContext.getString(R.string.email_scheduled_no_time_selected))
            }
            mainActivity?.toolbar?.rightButton?.isEnabled = true
        }
    }

    private fun openDatePickerOf() {
        val datePickerDialogListener =
        DatePickerDialog.OnDateSetListener { view, year, month, day ->
            val calendar = Calendar.getInstance()
            // The indexed set calls Calendar.set(year, month, day), so the time of day stays the
            // current one.
            calendar[year, month] = day
            viewModel.setScheduledDate(calendar)
            binding.dateSelector.setDate(viewModel.dateLabel())
            // Picking today may leave the shown slot already past, so the label moves to the next
            // reachable slot.
            if(calendar.isToday()) {
                updateTimeLabel()
            }
        }

        // Today at the hour of the selected slot. It is the fallback initial date and the base for
        // both picker limits.
        val calendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, viewModel.selectedHour())
            }

        val date = viewModel.scheduledDate() ?: calendar

        // no slot is left today once the evening slot has passed
        val minDate = if (date.isToday() && viewModel.currentHour() >= (Evening.getHours() - 1)) {
            Calendar.getInstance().addDays(1).timeInMillis
        } else {
            // Otherwise the floor is that base less one second, so today stays selectable.
            calendar.timeInMillis - 1000
        }

        val datePickerDialog = DatePickerDialog(
            requireContext(), R.style.DatePickerDialogTheme,
            datePickerDialogListener,
            date[Calendar.YEAR],
            date[Calendar.MONTH],
            date[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog.datePicker.minDate = minDate
        // The upper bound is 90 days after the base.
        datePickerDialog.datePicker.maxDate = calendar.addDays(90).timeInMillis
        datePickerDialog.show()
    }

    private fun openTimePickerOf() {
        context?.let {
            // With no date chosen yet, the picker treats the schedule as today.
            val isToday = viewModel.scheduledDate()?.isToday() ?: true
            ScheduleTimePicker(
                it,
                viewModel.timeOptions(),
                isToday,
                onScheduleOptionSelected
            ).show()
        }
    }

    /**
     * Indices 0, 1 and 2 follow the morning, afternoon and evening slots, with the same one-hour
     * cutoff as scheduleDefaultTime. From one hour before evening onward, the label is left
     * unchanged.
     */
    private fun updateTimeLabel() {
        val currentHour = viewModel.currentHour()
        if (currentHour < (Morning.getHours() - 1)) {
            binding.timeSelector.setTime(viewModel.timeOptions()[0].toString())
        } else if (currentHour < (Afternoon.getHours() - 1)) {
            binding.timeSelector.setTime(viewModel.timeOptions()[1].toString())
        } else {
            if (currentHour < (Evening.getHours() - 1)) {
                binding.timeSelector.setTime(viewModel.timeOptions()[2].toString())
            }
        }
    }

    private fun setTimeOptionLabels() {
        // Overwrites the view model's option list in place, so that list must hold at least three
        // entries.
        viewModel.timeOptions()[0] = getString(R.string.email_scheduled_morning)
        viewModel.timeOptions()[1] = getString(R.string.email_scheduled_noon)
        viewModel.timeOptions()[2] = getString(R.string.email_scheduled_afternoon)
    }
}
