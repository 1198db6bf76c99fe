package com.syrero.hiring

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.compose.ui.platform.ViewRootForTest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.syrero.bamboodata.sharedFunctionality.authentication.PinActivity
import com.syrero.bamboodata.sharedUI.views.PinLayout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/*
 * Steps the settings, unlock and relaunch tests share: the Compose screens' texts and taps (the
 * settings screen is drawn with Compose, not views), the PIN screen the app starts for a result,
 * and the app going to the background.
 */

private fun View.composeRoots(): List<ViewRootForTest> =
    (if (this is ViewRootForTest && isShown) listOf(this) else emptyList()) +
        if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).composeRoots() } else emptyList()

private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

/** Compose nodes on the screen, in reading order. */
fun AppDriver.composeNodes(): List<SemanticsNode> =
    root.composeRoots().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }

private fun SemanticsNode.text(): String? =
    config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

fun AppDriver.composeTexts(): List<String> = composeNodes().mapNotNull { it.text() }

/** Taps the Compose text (or its nearest clickable parent). */
fun AppDriver.tapCompose(text: String) {
    var node: SemanticsNode? = composeNodes().first { it.text() == text }
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Taps the first switch after the row title [title]; returns whether it was on before. */
fun AppDriver.tapComposeSwitch(title: String): Boolean {
    val nodes = composeNodes()
    val switch = nodes.drop(nodes.indexOfFirst { it.text() == title })
        .first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
    val wasOn = switch.config[SemanticsProperties.ToggleableState] == androidx.compose.ui.state.ToggleableState.On
    switch.config[SemanticsActions.OnClick].action!!.invoke()
    return wasOn
}

/**
 * Answers the PIN screen the app has just started for a result: enters each PIN on its keypad
 * in turn and hands the screen's result back. Returns the PIN screen's labels, one per entry, as
 * shown before that entry.
 */
fun AppDriver.answerPinScreen(vararg pins: String): List<String> {
    val request = shadowOf(activity).nextStartedActivityForResult
    val pinController = Robolectric.buildActivity(PinActivity::class.java, request.intent)
    val pinScreen = pinController.setup().get()
    val label = { pinScreen.findViewById<android.widget.TextView>(R.id.label)!!.text.toString() }
    val labels = mutableListOf<String>()
    settle()
    for (pin in pins) {
        labels += label()
        pin.forEach { digit ->
            shown(pinScreen.window.decorView).filterIsInstance<Button>().first { it.text == digit.toString() }.performClick()
        }
        // The screen takes the fourth digit, then clears the keypad for the next entry or closes.
        val keypad = pinScreen.findViewById<PinLayout>(R.id.pinLayout)!!
        settle { pinScreen.isFinishing || keypad.pin.isEmpty() }
    }
    shadowOf(activity).receiveResult(request.intent, shadowOf(pinScreen).resultCode, shadowOf(pinScreen).resultIntent)
    settle()
    val shown = labels + (if (pinScreen.isFinishing) "finished" else label())
    pinController.pause().stop().destroy()
    return shown
}

/** Taps the home toolbar's settings icon (its navigation icon). */
fun AppDriver.openSettings() {
    val toolbar = activity.toolbar!!.mainToolbar!!
    (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
    settle {
        (destination == R.id.settingsFragmentV1 || destination == R.id.settingsFragment) &&
            (texts() + composeTexts()).contains("Log Out")
    }
}

/** Taps the toolbar's right button. */
fun AppDriver.tapToolbarRightButton() {
    activity.toolbar!!.rightButton!!.performClick()
}

/** The home toolbar's right button opens the Compose settings; returns whether [row] shows there. */
fun AppDriver.openComposeSettings(row: String): Boolean {
    tapToolbarRightButton()
    settleOn(R.id.settingsFragment)
    return settle { composeTexts().contains(row) }
}

/**
 * The user closes the app and opens it again later. The process lifecycle (ProcessLifecycleOwner)
 * is started on a device by a manifest provider, which the Robolectric host does not create, so
 * its stop and start are delivered here: the process was in the foreground, goes to the
 * background, and comes back when the app is opened again.
 */
fun AppDriver.close() {
    controller.pause().stop().destroy()
    val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
    process.currentState = Lifecycle.State.STARTED
    process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    settle()
    process.handleLifecycleEvent(Lifecycle.Event.ON_START)
}

/** The app's launcher opened by a link. */
fun linkIntent(link: String): Intent =
    Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link), org.robolectric.RuntimeEnvironment.getApplication(), MainActivity::class.java)

val Activity.startedIntent: Intent? get() = shadowOf(this).nextStartedActivity
