package setup

import android.app.Application

/**
 * Set-up of the application's base context, right after it is attached. The hiring app needs
 * none: Firebase starts in the application's initStartup, once the application context exists.
 */
object ContextSetup {
    fun attach(application: Application) {
    }
}
