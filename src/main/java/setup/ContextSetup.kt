package setup

import android.app.Application
import com.google.firebase.FirebaseApp

/**
 * Set-up that needs the application's base context, before any provider or onCreate runs:
 * Firebase, from the app's settings in its resources (google_app_id, google_api_key, project_id).
 */
object ContextSetup {
    fun attach(application: Application) {
        FirebaseApp.initializeApp(application)
    }
}
