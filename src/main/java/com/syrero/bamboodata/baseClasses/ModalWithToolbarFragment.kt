/*
 * Modal base whose isModalDismissable is always false, so ModalFragment hides the toolbar while it
 * is started. On start it routes the left toolbar button to navigateUp, and on stop it calls
 * setupToolbar.
 */
package com.syrero.bamboodata.baseClasses

import androidx.navigation.fragment.findNavController
import com.syrero.bamboodata.sharedFunctionality.startup.MainActivity

/**
 * A base modal fragment to be used where the toolbar is enabled
 */
abstract class ModalWithToolbarFragment : ModalFragment() {
  /**
   * Because this is false, ModalFragment hides the toolbar in onStart and shows it again in
   * onStop.
   */
  private val isToolbarEnabled = false
  protected override val isModalDismissable: Boolean
    get() = isToolbarEnabled

  protected open fun navigateUp() {
    findNavController().navigateUp()
  }

  override fun onStart() {
    super.onStart()
    (activity as? MainActivity)?.setDefaultLeftButtonListener {navigateUp()}
  }

  override fun onStop() {
    super.onStop()
    (activity as? MainActivity)?.setupToolbar()
  }
}
