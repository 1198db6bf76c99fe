package com.syrero.hiring

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The app's start: a signed-out launch goes from the start-up screen into sign-in, at the
 * company domain step.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun signedOutLaunchShowsTheDomainStep() {
        AppServer.start()
        val launched = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = launched.get()
        repeat(5) { ShadowLooper.idleMainLooper() }
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        assertEquals(R.id.domainLoginFragment, host.navController.currentDestination?.id)
        assertTrue(texts(activity.window.decorView).contains("Enter your company's domain to get started."))
        // Ended, so its sign-in view models stop taking the sign-in events of the tests after it.
        launched.pause().stop().destroy()
    }
}
