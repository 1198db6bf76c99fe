package com.syrero.hiring

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.syrero.bamboodata.BambooEnvironment
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.stores.AuthenticationStore
import com.syrero.hiring_library.HiringDatabase
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import kotlin.concurrent.thread

/**
 * Drives the app as a user does: launches the launcher activity against the stand-in server,
 * runs the main looper (its clock advancing) while the server answers, finds what is shown,
 * types and taps. A second driver in the same test is the app launched again (with [intent], a
 * link or notification tap, if given) while the first session is kept.
 */
class AppDriver(intent: Intent? = null) {
    val controller: ActivityController<MainActivity>
    val activity: MainActivity
    val root: View
    val nav: NavController

    init {
        // The first launch in a test ends what an earlier test left: its activities (they still
        // observe the app's shared start-up state and would take its one-time actions) and session.
        if (running.none { it.get().application === RuntimeEnvironment.getApplication() }) closeAll()
        AppServer.start()
        controller = Robolectric.buildActivity(MainActivity::class.java, intent)
        running += controller
        activity = controller.setup().get()
        root = activity.window.decorView
        nav = (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController
    }

    val destination: Int? get() = nav.currentDestination?.id

    fun shown(view: View = root): List<View> =
        (if (view.isShown) listOf(view) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it)) } else emptyList()

    fun texts(): List<String> = shown().filterIsInstance<TextView>().map { it.text.toString() }

    /** Runs the main looper until [until] holds or about five seconds have passed; returns [until]. */
    fun settle(until: () -> Boolean = { false }): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until()) return true
            Thread.sleep(20)
        }
        return until()
    }

    fun settleOn(destinationId: Int) = settle { destination == destinationId }

    fun settleOnText(text: String) = settle { texts().contains(text) }

    fun view(id: Int): View = shown().first { it.id == id }

    fun tap(id: Int) = view(id).performClick()

    /** Taps the shown text view with this text (or its nearest clickable parent). */
    fun tapText(text: String): Boolean {
        var view: View? = shown().first { it is TextView && it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        return view!!.performClick()
    }

    fun type(vararg values: String) {
        val fields = shown().filterIsInstance<EditText>()
        values.forEachIndexed { i, value -> fields[i].setText(value) }
    }

    /** The company domain step, on to the email and password step; returns whether it shows. */
    fun toPasswordStep(domain: String = "globex"): Boolean {
        settleOn(R.id.domainLoginFragment)
        type(domain)
        tap(R.id.actionButton)
        return settleOn(R.id.emailPasswordLoginFragment)
    }

    /** Company domain, then work email and password, as on the sign-in screens. */
    fun signIn(domain: String = "globex", email: String = "lena.fischer@globex.example", password: String = "Globex-Hiring-9") {
        toPasswordStep(domain)
        type(email, password)
        tap(R.id.actionButton)
        settleOn(R.id.hiringHomeFragment)
    }

    companion object {
        private val running = mutableListOf<ActivityController<MainActivity>>()

        /**
         * Ends the launched activities, the session and the stored choices: the stores, the hiring
         * database and the sign-in events are process-wide, and a live activity's view models would go on taking the next test's events.
         */
        fun closeAll() {
            running.forEach { runCatching { it.pause().stop().destroy() } }
            running.clear()
            AuthenticationStore.setSubDomainAndEnv("", BambooEnvironment.PROD)
            BaseApplication.getInstance().logout()
            AuthenticationStore.clearAuthInfo()
            // The one hiring database keeps the filter and sort choices for the whole run.
            thread { HiringDatabase.getInstance(BaseApplication.getInstance()).clearAllTables() }.join()
            // What the ended activities still had queued (a snackbar's hide callback) belongs to no test.
            runCatching { shadowOf(Looper.getMainLooper()).idle() }
        }
    }
}
