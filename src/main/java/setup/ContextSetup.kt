package setup

import android.app.Application

/**
 * Set-up of the application's base context, right after it is attached. The hiring app needs
 * none: Firebase starts from its init provider (declared in the manifest) once the application
 * context exists.
 */
object ContextSetup {
    fun attach(application: Application) {
    }
}
