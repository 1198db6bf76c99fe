/*
 * Hosts a PinFragment whose flow is chosen by the integer "pinAction" extra. The fragment's
 * results go straight to setResult, and the back key is passed to the fragment's cancel.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication

import android.content.pm.ActivityInfo
import android.os.Bundle
import com.syrero.bamboodata.IdRes
import com.syrero.bamboodata.LayoutIds2
import com.syrero.bamboodata.StringIds
import com.syrero.bamboodata.baseClasses.BaseActivity
import app.auth2.PinFlow
import app.extensions.setStatusBarColor

class PinActivity : BaseActivity() {
    private var pinAction: PinFlow = PinFlow.CREATE
    private lateinit var fragment : PinFragment

    private fun setupFragment() {
        // After the activity is recreated, the fragment already in the container is reused, so a
        // second one is not added.
        val existing = supportFragmentManager.findFragmentById(IdRes.pinFragmentContainer) as? PinFragment
        fragment = existing ?: PinFragment()
        fragment.onResult = {
            setResult(it)
        }
        fragment.pinAction = pinAction
        if (existing == null) supportFragmentManager
                .beginTransaction()
                .add(IdRes.pinFragmentContainer, fragment)
                .commit()
    }

    /**
     * super is not called, so the fragment's cancel alone decides what happens on back.
     */
    override fun onBackPressed() {
        fragment.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds2.pinActivity)
        setStatusBarColor()
        // Locks the screen to portrait only when this boolean resource is true.
        if (resources.getBoolean(StringIds.stringFirst)) {
            @Suppress("SourceLockedOrientationActivity")
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The extras must be present or the !! throws. A missing key reads as 0 and picks CREATE,
        // and any value other than 0 to 3 keeps the current flow.
        pinAction = when(intent.extras!!.getInt("pinAction")) {
            0 -> PinFlow.CREATE
            1 -> PinFlow.CHANGE
            2 -> PinFlow.AUTH
            3 -> PinFlow.DELETE
            else -> pinAction
        }
        setupFragment()
    }

    companion object
}
