package app.extensions

import androidx.fragment.app.Fragment
import com.syrero.bamboodata.sharedFunctionality.startup.MainActivity

/**
 * The hosting MainActivity, or null when the fragment is detached or hosted elsewhere.
 */
val Fragment.mainActivity: MainActivity?
    get() = activity as? MainActivity
