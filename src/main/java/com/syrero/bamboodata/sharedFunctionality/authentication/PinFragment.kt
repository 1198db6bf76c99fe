/*
 * Drives a four-digit PIN screen through an ordered list of steps taken from the chosen flow:
 * create, confirm or enter a PIN, then finish. Setting pinAction loads its steps and resets the
 * step index. onViewCreated shows the first step. Each keypad change redraws the dots. A full PIN
 * is checked after a short delay, and a passing step advances to the next one. On reaching DONE,
 * the PIN is saved or local auth is removed according to the flow, and the result goes to onResult
 * before the host activity is finished.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import app.extensions.observableProperty
import app.extensions.onUiThread
import app.extensions.pulseAnimate
import app.extensions.runOnFragmentUiThreadDelayed
import app.extensions.viewBoundLazy
import com.syrero.bamboodata.AttrIds
import com.syrero.bamboodata.DrawableRes
import com.syrero.bamboodata.LayoutIds2
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.databinding.PinFragmentBinding
import com.syrero.bamboodata.stores.AuthenticationStore
import kotlin.properties.Delegates
import app.auth2.PinFlow
import app.auth2.PinStep

class PinFragment : Fragment() {

    /**
     * Changing the flow replaces the step list, which in turn puts pinIndex back to 0.
     */
    var pinAction: PinFlow by Delegates.observableProperty(PinFlow.CREATE) {
        applyStateList(pinAction.steps)
    }

    private var stateList: List<PinStep> by Delegates.observableProperty(emptyList()) {
        pinIndex = 0
    }

    private var pinIndex = 0

    /**
     * Each new step either shows its label or, for DONE, runs the finishing logic at once.
     */
    private var currentState by Delegates.observableProperty(PinStep.DONE) {
        updateInstructions()
    }

    private val pinLength = 0x4
    private var pinTemp by Delegates.observableProperty("") {
        renderPinDots()
    }
    /**
     * Holds the PIN typed in a CREATE step so that the following CONFIRM step can compare against
     * it; it is also the value saved at DONE.
     */
    private var firstPin: String = ""

    /**
     * Called with the result code before the activity closes, so it must be set before any finish
     * path runs.
     */
    var onResult: (Int) -> Unit = {}

    private val binding by viewBoundLazy { PinFragmentBinding.bind(requireView()) }

    private fun finishWithResult(resultCode: Int) {
        onResult(resultCode)
        activity?.finish()
    }

    fun cancel() {
        finishWithResult(Activity.RESULT_CANCELED)
    }

    /**
     * The close icon reports RESULT_FIRST_USER, which differs from the RESULT_CANCELED that
     * cancel() reports.
     */
    private fun onCancelClicked(view: View){
        finishWithResult(Activity.RESULT_FIRST_USER)
    }

    private fun playErrorAnimation() {
        binding.pinDots.startAnimation(
            AnimationUtils.loadAnimation(activity, AttrIds.attrThird)
        )
    }

    private fun applyStateList(list: List<PinStep>) {
        stateList = list
    }

    private fun selectFirstState() {
        // With an empty step list the current step stays DONE and no label is shown.
        if (stateList.isNotEmpty()) {
            currentState = stateList[0]
        }
    }

    private fun renderPinDots() {
        val dots = listOf(
            binding.pinOne,
            binding.pinTwo,
            binding.pinThree,
            binding.pinFour,
        )
        // Fills one dot per typed digit and pulses only the newest one. For example, "12" fills
        // dots 0 and 1 and pulses dot 1. An empty PIN gives index -1, so all dots are empty and
        // none pulses.
        dots.forEachIndexed { i, dot ->
            val src = if (i < pinTemp.length) DrawableRes.pinDotFilled else DrawableRes.pinDotEmpty
            dot.setImageResource(src)
            if (i == pinTemp.length - 1) {
                dot.pulseAnimate(amount = 0.8, duration = 100)
            }
        }
    }

    private fun pinHasChanged(str: String) {
        pinTemp = str
        // Only a complete four-digit entry is evaluated; shorter input just redraws the dots.
        if (pinTemp.length == pinLength) {
            // The 400 ms delay lets the last dot render before the entry is checked or cleared.
            runOnFragmentUiThreadDelayed(400) {
                activity?.onUiThread {
                    handleCurrentState()
                }
            }
        }
    }

    private fun updateInstructions() {
        if (currentState == PinStep.DONE) {
            handleCurrentState()
        } else {
            binding.label.setText(currentState.label)
        }
    }

    private
    fun handleCurrentState() {
        when (currentState) {
            PinStep.CREATE -> {
                // Advances without checking anything. The clear below resets the keypad, ready for
                // the confirmation entry.
                firstPin = pinTemp
                pinIndex++
                currentState = stateList[pinIndex]
                binding.pinLayout.clear()
            }
            PinStep.CONFIRM -> {
                // On a match the step moves on without clearing the keypad. On a mismatch the
                // input is cleared and the dots shake, and the step stays the same.
                if (currentState.matches(firstPin, pinTemp)) {
                    pinIndex++
                    currentState = stateList[pinIndex]
                } else {
                    binding.pinLayout.clear()
                    playErrorAnimation()
                }
            }
            PinStep.ENTER,
            PinStep.ENTER_OLD -> {
                // Compares the entry with the PIN stored for the current employee, so ENTER and
                // ENTER_OLD prove the existing PIN before the flow continues.
                if (currentState.matches(AuthenticationStore.getCurrentEmployeePin(), pinTemp)) {
                    pinIndex++
                    currentState = stateList[pinIndex]
                    binding.pinLayout.clear()
                } else {
                    binding.pinLayout.clear()
                    playErrorAnimation()
                }
            }
            PinStep.DONE -> {
                when (pinAction) {
                    PinFlow.CREATE,
                    PinFlow.CHANGE -> AuthenticationStore.recordPin(this.firstPin)
                    PinFlow.DELETE -> AuthenticationStore.removeLocalAuth()
                    else -> {
                    }
                }
                finishWithResult(Activity.RESULT_OK)
            }
            else -> {
            }
        }
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(LayoutIds2.pinFragment, container, false)

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.footerLayout.setBackgroundColor(CompanyController.companyColor)

        // The keypad reports every change through pinHasChanged. The first step is picked only
        // after this wiring is in place.
        binding.pinLayout.changed = this::pinHasChanged
        binding.pinLayout.setHighlightColor(CompanyController.companyColor)
        binding.icon.setOnClickListener(this::onCancelClicked)
        selectFirstState()
    }
}
