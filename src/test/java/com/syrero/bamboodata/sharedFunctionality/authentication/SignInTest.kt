package com.syrero.bamboodata.sharedFunctionality.authentication

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.syrero.hiring.AppServer
import com.syrero.hiring.MainActivity
import com.syrero.hiring.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Sign-in as a user does it, against the stand-in server: company domain, then work email and
 * password (job A3), then the hiring home with the job openings (B1, C1).
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var root: View
    private lateinit var nav: NavController

    private fun shown(view: View = root): List<View> =
        (if (view.isShown) listOf(view) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it)) } else emptyList()

    // Runs the main looper, its clock advancing, while the stand-in server answers.
    private fun settle(until: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until()) return
            Thread.sleep(20)
        }
    }

    private fun submit() = shown().first { it.id == R.id.actionButton }.performClick()

    private fun toPasswordStep() {
        AppServer.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        root = activity.window.decorView
        nav = (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController
        settle { nav.currentDestination?.id == R.id.domainLoginFragment }
        shown().filterIsInstance<EditText>().first().setText("globex")
        submit()
        settle { nav.currentDestination?.id == R.id.emailPasswordLoginFragment }
    }

    private fun logIn(password: String) {
        val fields = shown().filterIsInstance<EditText>()
        fields[0].setText("lena.fischer@globex.example")
        fields[1].setText(password)
        submit()
    }

    @Test
    fun domainEmailAndPasswordLeadToTheHiringHome() {
        toPasswordStep()
        logIn("Globex-Hiring-9")
        settle { nav.currentDestination?.id == R.id.hiringHomeFragment }
        assertEquals(R.id.hiringHomeFragment, nav.currentDestination?.id)
        // The home's job openings tab lists the company's jobs from the server.
        settle { shown().any { it is TextView && it.text.toString() == "Warehouse Supervisor" } }
        assertTrue(shown().any { it is TextView && it.text.toString() == "Warehouse Supervisor" })
    }
}
