/*
 * Shows a long toast; requireContext throws when the fragment is not attached.
 */
package com.syrero.bamboodata.baseClasses.extensions

import android.widget.Toast
import androidx.fragment.app.Fragment

fun Fragment.toastLong(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
}
