/*
 * Shows up to four action buttons for one note described by a serializable NoteDraft, and forwards
 * each choice to the parent fragment when it implements Action. The draft comes from the arguments
 * set by newInstance, then from saved state, then an empty NoteDraft, and is written back on save.
 * onCreate must run before onViewCreated, since the button wiring and the visibility rules read
 * both the draft and the listener. Each handler dismisses the sheet right after it calls the
 * listener.
 */
package com.syrero.hiring_library.candidates.candidateDetail.note.comments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.syrero.bamboodata.api.services.NoteType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syrero.hiring_library.databinding.CommentsBottomSheetBinding
import app.extensions.viewBoundLazy
import notes.Action
import app.notes.ui.NoteDraft
import hiring.navigation.LayoutIds
import hiring.navigation.StringResources

/**
 * Bottom sheet that displays action buttons for a comment item.
 *
 * - Reply and delete buttons are shown according to the config flags
 */
class CommentsBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private val binding: CommentsBottomSheetBinding by viewBoundLazy { CommentsBottomSheetBinding.bind(requireView()) }

    /**
     * Stays null when there is no parent fragment or the parent is not an Action; then every click
     * handler does nothing.
     */
    private var listener: Action? = null
    /**
     * Set in onCreate; reading it before that throws.
     */
    private lateinit var config: NoteDraft

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config = when {
            // Prefer fresh arguments on first creation
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // The typed getSerializable overload exists only from API 33; older releases use
                // the untyped call with a safe cast, so a value of the wrong type falls through to
                // the next source.
                arguments?.getSerializable(CONFIG_KEY, NoteDraft::class.java)
                    ?: savedInstanceState?.getSerializable(CONFIG_KEY, NoteDraft::class.java)
                    ?: NoteDraft()
            }
            else -> {
                (arguments?.getSerializable(CONFIG_KEY) as? NoteDraft)
                    ?: (savedInstanceState?.getSerializable(CONFIG_KEY) as? NoteDraft)
                    ?: NoteDraft()
            }
        }
        listener = parentFragment as? Action
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(LayoutIds.comments_bottom_sheet, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Provides the saved-state fallback read in onCreate.
        outState.putSerializable(CONFIG_KEY, config)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fourthButton.setOnClickListener(::onResolveClicked)
        binding.thirdButton.setOnClickListener(::onReplyClicked)
        // The delete button gets its type label and click handler only when both a listener and a
        // draft id exist; otherwise it keeps the layout's text and its taps do nothing.
        listener?.let { action ->
            config.id?.let { id ->
                binding.secondButton.let { button ->
                    button.text = getTypeLabel(config.noteType, button.context)
                    button.setOnClickListener { view -> onDeleteClicked(action, id, view) }
                }
            }
        }
        binding.firstButton.setOnClickListener(::onCopyClicked)
        updateVisibility()
    }

    private fun updateVisibility() {
        binding.fourthButton.isVisible = true
        // Only an explicit true shows the button; false or null hides it.
        binding.thirdButton.isVisible = config.canEdit == true
        binding.secondButton.isVisible = config.canDelete == true

    }

    private fun onCopyClicked(view: View) {
        listener?.let { action ->
            context?.let {
                // Runs only with both a listener and a context, otherwise the tap is ignored and
                // the sheet stays open.
                val clipData = ClipData.newPlainText("text", config.comment)
                val cm = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                cm?.setPrimaryClip(clipData)
                action.onCommentCopied()
                dismiss()
            }
        }
    }

    private fun onResolveClicked(view: View) {
        listener?.let {
            // Without a replyId the tap is ignored and the sheet stays open.
            config.replyId?.let { replyId ->
                it.onReplyEdited(replyId, config.firstName)
                dismiss()
            }

        }
    }

    private fun onReplyClicked(view: View) {
        listener?.let {
            // Without an id the tap is ignored and the sheet stays open.
            config.id?.let { id ->
                val comment = config.comment
                it.onReplyPosted(comment, id, config.firstName)
                dismiss()
            }

        }
    }

    private fun onDeleteClicked(it: Action, id: String, view: View) {
        it.confirmDelete(id, config.noteType)
        dismiss()
    }

    companion object {
        /**
         * One key shared by newInstance, onCreate and onSaveInstanceState.
         */
        val CONFIG_KEY = "configKey"

        /**
         * RATING and STATUS have their own delete labels; any other type, including null, gets the
         * note label.
         */
        fun getTypeLabel(noteType: NoteType?, context: Context) = context.getString(when (noteType) {
            NoteType.RATING -> StringResources.delete_rating
            NoteType.STATUS -> StringResources.delete_status
            else -> StringResources.delete_note
        })

        /**
         * The draft is put in the arguments, which onCreate tries first.
         */
        fun newInstance(config: NoteDraft) = CommentsBottomSheetDialogFragment().apply {
            arguments = Bundle().apply { putSerializable(CONFIG_KEY, config) }
        }
    }
}
