package com.syrero.bamboodata.sharedFunctionality.authentication

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.syrero.hiring.AppServer
import com.syrero.hiring.MainActivity
import com.syrero.hiring.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Sign-in as a user does it, against the stand-in server: company domain, then work email and
 * password (job A3).
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var root: View
    private lateinit var nav: NavController

    private fun shown(view: View = root): List<View> =
        (if (view.isShown) listOf(view) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it)) } else emptyList()

    private fun settle(until: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (until()) return
            Thread.sleep(50)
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
    }
}
