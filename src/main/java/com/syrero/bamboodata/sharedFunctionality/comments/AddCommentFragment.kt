/*
 * Base class for modal screens that edit and submit a single comment. Subclasses supply the view
 * model and may override the title, initial text, hint and send-button rule. Text changes update
 * the toolbar's send button. Submitting turns on the toolbar spinner and calls saveComment, and
 * the view model's commentSaved event then either closes the screen or turns the spinner off.
 * Toolbar setup runs on every onStart, because the toolbar belongs to the hosting MainActivity
 * rather than to this fragment's layout.
 */
package com.syrero.bamboodata.sharedFunctionality.comments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.analytics2.OnceValue
import app.extensions.hideKeyboardForView
import app.extensions.onTextChanged
import app.extensions.requestFocusAndShowKeyboard
import app.extensions.viewBoundLazy
import app.viewmodel.AddCommentViewModel
import app.ui.binding.EditTextBinding
import com.syrero.bamboodata.DrawableRes
import com.syrero.bamboodata.LayoutIds2
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ModalFragment
import com.syrero.bamboodata.sharedFunctionality.startup.MainActivity
import com.syrero.bamboodata.sharedUI.components.BambooToolbar

abstract class AddCommentFragment : ModalFragment() {
    /**
     * The binding is built through requireView(), so it can only be used while the fragment has a
     * view.
     */
    private val binding by viewBoundLazy { EditTextBinding.bind(requireView()) }

    // configurable
    protected open val titleText: String
        get() = getString(StringRes.commentTitle)
    protected open val initialText: String? = null
    protected open val hintText: String = ""
    protected open val isRightButtonOverridden: Boolean = false

    protected abstract val commentViewModel: AddCommentViewModel

    private val mainActivity: MainActivity?
        get() = activity as? MainActivity

    private val toolbar: BambooToolbar?
        get() = mainActivity?.toolbar

    /**
     * A null from takeOnce() skips the event. true means the save finished and closes the screen,
     * while false only stops the spinner that submitComment started.
     */
    private val commentSavedObserver = Observer<OnceValue<Boolean>> { event ->
        event.takeOnce()?.let { loading ->
            if (loading) {
                onSubmitSuccess()
            } else {
                toolbar?.setLoading(false)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds2.addCommentFragment, container, false)
    }

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // the observer does not reach the binding after that.
        commentViewModel.commentSaved.observe(viewLifecycleOwner, commentSavedObserver)
    }

    override fun onStart() {
        super.onStart()
        setupToolbar()
        updateRightButtonState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.editText.setText(initialText)
        // Places the cursor after the prefilled text, for example after the fifth character for
        // "Hello". Nothing happens when initialText is null.
        initialText?.let { binding.editText.setSelection(it.length) }
        binding.editText.hint = hintText

        updateRightButtonState()

        // Wait for the edit text to be laid out before handling its keyboard
        binding.editText.apply {
            // A view that is already laid out, with no layout pending, can take focus now.
            // Otherwise the listener waits for the next layout pass and removes itself first, so
            // the keyboard is requested only once.
            if (isLaidOut && !isLayoutRequested) {
                requestFocusAndShowKeyboard()
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        v.requestFocusAndShowKeyboard()
                    }
                })
            }
        }
    }

    override fun getViewModel(): BaseViewModel = commentViewModel

    private fun setupToolbar() {
        toolbar?.setTitle(titleText)
        toolbar?.setRightButtonIcon(DrawableRes.send)
        toolbar?.setRightButtonIconSizeInDP(20, 18)

        mainActivity?.setRightButtonListener { submitComment() }

        mainActivity?.setDefaultLeftButtonListener {
            hideKeyboardForView(binding.editText)
            findNavController().popBackStack()
        }

        binding.editText.onTextChanged {
            updateRightButtonState()
        }
    }

    private fun updateRightButtonState() {
        val hasText = !binding.editText.text.isNullOrBlank()
        // For example, text "  " gives hasText false, so the button is disabled unless
        // isRightButtonOverridden is true.
        val showRightButton = if (isRightButtonOverridden) true else hasText
        toolbar?.setRightButtonEnabled(showRightButton)
    }

    protected open fun submitComment() {
        toolbar?.setLoading(true)
        // A null text is sent as an empty string, so saveComment always receives a non-null value.
        commentViewModel.saveComment(binding.editText.text?.toString().orEmpty())
    }

    protected open fun onSubmitSuccess() {
        // The keyboard is hidden before popping, so it is closed before this screen leaves.
        hideKeyboardForView(binding.editText)
        findNavController().popBackStack()
    }
}
