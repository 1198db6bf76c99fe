/*
 * Shows a platform AlertDialog with a title, an optional message, a positive button and an
 * optional Cancel button, all configured through newInstance rather than through fragment
 * arguments. newInstance writes each option into private fields through private setters, and
 * onCreateDialog reads those fields to build the dialog, so they must be set before the fragment
 * is shown. When the fragment is recreated, onSaveInstanceState and onCreate carry the title,
 * message, positive button text and cancel flag under string keys.
 */
package com.syrero.bamboodata.sharedUI.components

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class BambooSimpleAlertDialog : DialogFragment() {
    companion object {
        fun newInstance(titleText: String, messageText: String?, positiveButtonText: String? = null, positiveButtonListener: (() -> Unit)? = null, includeCancelButton: Boolean = true): BambooSimpleAlertDialog {
            val fragment = BambooSimpleAlertDialog()
            fragment.setTitleText(titleText)
            fragment.setMessageText(messageText)
            fragment.setPositiveButtonText(positiveButtonText)
            fragment.setPositiveButtonListener(positiveButtonListener)
            fragment.setIncludeCancelButton(includeCancelButton)
            return fragment
        }
    }

    /**
     * Must be set by newInstance or restored in onCreate before onCreateDialog reads it; reading
     * it before either has happened throws, as with any lateinit property.
     */
    private lateinit var titleText: String
    private var messageText: String? = null       // defaults to null
    private var positiveButtonText: String? = null       // defaults to null
    private var positiveButtonListener: (() -> Unit)? = null  // when null, the positive button dismisses the dialog
    private var includeCancelButton = false        // defaults to false

    private fun setTitleText(titleText: String) {
        this.titleText = titleText
    }

    private fun setMessageText(messageText: String?) {
        this.messageText = messageText
    }

    private fun setPositiveButtonText(positiveButtonText: String?) {
        this.positiveButtonText = positiveButtonText
    }

    private fun setPositiveButtonListener(positiveButtonListener: (() -> Unit)?) {
        this.positiveButtonListener = positiveButtonListener
    }

    private fun setIncludeCancelButton(includeCancelButton: Boolean) {
        this.includeCancelButton = includeCancelButton
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a recreated fragment receives a Bundle; on first creation the fields keep the
        // values that newInstance set.
        if (savedInstanceState != null) {
            // A missing title key falls back to an empty string, so the lateinit title is always
            // initialised after a restore.
            titleText = savedInstanceState.getString("titleText") ?: ""
            messageText = savedInstanceState.getString("messageText")
            positiveButtonText = savedInstanceState.getString("positiveButtonText")
            // getBoolean returns false when the key is absent, which hides the Cancel button.
            includeCancelButton = savedInstanceState.getBoolean("includeCancelButton")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("titleText", titleText)
        outState.putString("messageText", messageText)
        outState.putString("positiveButtonText", positiveButtonText)
        outState.putBoolean("includeCancelButton", includeCancelButton)
    }

    /**
     * Runs after onCreate, so it sees either the newInstance values or the restored ones; a null
     * positiveButtonText falls back to the platform OK string.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val materialAlertDialog = AlertDialog.Builder(requireContext())
            .setTitle(titleText)
            .setMessage(messageText)
            .setPositiveButton(positiveButtonText ?: getString(android.R.string.ok)) { dialog, whichButton ->
                onPositiveClick(dialog, whichButton)
            }
        // newInstance defaults this flag to true, while the field itself starts false, so the
        // Cancel button appears unless a caller passes false.
        if (includeCancelButton) {
            materialAlertDialog.setNegativeButton(getString(android.R.string.cancel)) { dialog, whichButton ->
                onNegativeClick(dialog, whichButton)
            }
        }
        return materialAlertDialog.create()
    }

    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        // invoke() returns Unit, which is never null, so dismiss() runs only when no listener was
        // set.
        positiveButtonListener?.invoke() ?: dismiss()
    }

    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        dismiss()
    }
}
