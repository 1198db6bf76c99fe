/*
 * Modal fragment base that adjusts MainActivity chrome. While it is started, search is hidden, and
 * the toolbar is also hidden when the modal is not dismissable. On stop it restores the toolbar
 * and shows search again unless a PIN is required. It does nothing when the host is not a
 * MainActivity.
 */
package com.syrero.bamboodata.baseClasses

import com.syrero.bamboodata.sharedFunctionality.startup.MainActivity

/**
 * A base modal fragment to be used for modal type presentations
 */
abstract class ModalFragment : BaseFragment() {
  protected open  val isModalDismissable: Boolean
    get() = true

  override fun onStart() {
    super.onStart()
    (activity as? MainActivity)?.setSearchVisible(false)

    if (!isModalDismissable) {
      (activity as? MainActivity)?.setToolbarVisible(false)
    }
  }

  override fun onStop() {
    super.onStop()
    if (activity is MainActivity) {
      if (!isModalDismissable) {
        (activity as MainActivity?)!!.setToolbarVisible(true)
      }
      // Search stays hidden while the host reports that a PIN is required.
      if (!(activity as MainActivity?)!!.isPinRequired) {
        (activity as MainActivity?)!!.setSearchVisible(true)
      }
    }
  }
}
