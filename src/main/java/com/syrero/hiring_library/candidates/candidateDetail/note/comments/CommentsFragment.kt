/*
 * Shows the comments tab for one candidate application, listing its notes and letting the user
 * reply, open options, delete, copy and view attached files. The notes list and deletes go through
 * a NotesViewModel scoped to this fragment. Posting, counts and the application id come from a
 * CandidateDetailViewModel shared across the candidate detail navigation graph. Before a post or
 * delete, the list's scroll position is saved; notesObserver restores it once, when it builds a
 * fresh adapter for the next non-null list. Save and email events trigger count reloads or a full
 * refresh, and a performance trace runs from attach until a list arrives.
 */
package com.syrero.hiring_library.candidates.candidateDetail.note.comments

import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.candidate.detail.CandidateDetailViewModel
import app.emptystate.EmptyStateConfig
import app.analytics2.OnceValue
import notes.CommentActionsListener
import app.notes.ui.NoteDraft
import app.notes.ui.NotesAdapter
import app.notes.ui.NotesViewModel
import app.extensions.viewBoundLazy

import com.syrero.bamboodata.api.models.CommentBodyInfo
import com.syrero.bamboodata.api.services.NoteType
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.models.ats.notes.iNotesInfo
import com.syrero.bamboodata.models.files.FileInfo
import hiring.navigation.HiringNavDirections
import com.syrero.hiring_library.R
import com.syrero.hiring_library.databinding.CommentsFragmentBinding
import com.google.firebase.Firebase
import com.google.firebase.perf.performance
import com.google.firebase.perf.metrics.Trace

/**
 * Receives the CommentActionsListener callbacks; each one that changes the list saves the scroll
 * state first.
 */
class CommentsFragment : BaseFragment(), CommentActionsListener {

    companion object {
        private const val APPLICATION_ID_KEY = "applicationId"

        /**
         * The id goes into arguments so it survives recreation; onCreate reads it back.
         */
        fun create(applicationId: Int): CommentsFragment =
            CommentsFragment().apply {
                arguments = Bundle().apply { putInt(APPLICATION_ID_KEY, applicationId) }
            }
    }

    /**
     * Binds lazily through requireView, so it is usable only while the view exists.
     */
    private val binding by viewBoundLazy { CommentsFragmentBinding.bind(requireView()) }

    /**
     * The same instance is shared by every fragment in candidate_detail_graph.
     */
    private val candidateDetailViewModel: CandidateDetailViewModel by navGraphViewModels(R.id.candidate_detail_graph)

    private val loadTrace: Trace = Firebase.performance.newTrace("screen_candidate_notes_comments_tab_load")

    /**
     * Used only when navigating to files; loading and deleting take the id from
     * candidateDetailViewModel instead.
     */
    private var applicationId = -1

    /**
     * Set just before a post or delete, and consumed by the next non-null notes emission.
     */
    private var scrollState: Parcelable? = null

    /**
     * A null list is ignored: the adapter stays and the trace keeps running.
     */
    private val notesObserver = Observer<List<iNotesInfo>?> {

        if (it != null) {
            // The click lambda gets a (note, isReply) pair. A reply targets the thread root, so a
            // reply with id 42 and inReplyToId 7 sends "7", while a top-level comment 7 sends its
            // own id.
            binding.recyclerView.adapter = NotesAdapter(it, fileClickListener) { (note, isReply) ->
                if (isReply) {
                    val id = note.commentInfo?.let { comment ->
                        if (comment.isReply) comment.inReplyToId else comment.id
                    }
                    if (id != null) onReplyEdited(id.toString(), note.changedByUser?.displayName)
                } else {
                    showNoteOptions(note)
                }
            }

            // restore the scroll position saved before the list was changed
            if (scrollState != null) {
                binding.recyclerView.layoutManager?.onRestoreInstanceState(scrollState)
            }
            // Cleared so a saved position is applied only once, not on later reloads.
            scrollState = null

            loadTrace.stop()
        }
    }

    private fun loadComments(forceRefresh: Boolean = false) {
        commentsViewModel.loadNotes(candidateDetailViewModel.getApplicationId().toString(), forceRefresh)
    }

    private fun showNoteOptions(note: iNotesInfo) {
        // Notes without comment info or an id open no sheet.
        note.commentInfo?.id?.toInt()?.let { id ->
            val inReplyToId = if (note.commentInfo?.isReply == true) note.commentInfo?.inReplyToId else id

            CommentsBottomSheetDialogFragment
                .newInstance(
                    NoteDraft(
                        canEdit = note.canEdit,
                        canDelete = note.canDelete,
                        id = id.toString(),
                        replyId = inReplyToId.toString(),
                        comment = note.commentInfo?.comment,
                        firstName = note.changedByUser?.firstName,
                        noteType = note.type
                    )
                ).apply { show(this@CommentsFragment.childFragmentManager, tag) }
        }
    }

    /**
     * Null and any type other than RATING or STATUS are labelled as a comment.
     */
    private fun getNoteTypeLabel(noteType: NoteType?): String {
        return getString(
            when (noteType) {
                NoteType.RATING -> R.string.rating
                NoteType.STATUS -> R.string.status
                else -> R.string.comment
            })
    }

    /**
     * The name argument is not used here; only the text and target id are sent.
     */
    override fun onReplyPosted(comment: String?, id: String, name: String?) {
        scrollState = binding.recyclerView.layoutManager?.onSaveInstanceState()

        candidateDetailViewModel.postComment(
            CommentBodyInfo(NoteType.COMMENT.value, comment, id, null, null, null)
        )
    }

    /**
     * id must be numeric text, because it is parsed with toInt.
     */
    override fun onReplyEdited(id: String, name: String?) {
        scrollState = binding.recyclerView.layoutManager?.onSaveInstanceState()

        candidateDetailViewModel.postComment(
            CommentBodyInfo(NoteType.COMMENT.value, null, null, null, null, id.toInt()),
            name
        )
    }

    /**
     * Each access asks the provider, which returns the same instance for this fragment's store.
     */
    private val commentsViewModel: NotesViewModel
        get() = ViewModelProvider(this).get(NotesViewModel::class.java)

    /**
     * takeOnce keeps a save event from reloading counts twice when it is observed again.
     */
    private val refreshObserver = Observer<OnceValue<Unit>> {
        // refresh the counts once a comment has been saved
        it.takeOnce()?.let {
            candidateDetailViewModel.loadCounts(true)
        }
    }

    private val fileClickListener = { file: FileInfo ->
        findNavController().navigate(
            HiringNavDirections.actionViewFiles(
                applicationId,
                arrayOf(file)
            )
        )
    }

    /**
     * Observers are tied to the view lifecycle, so they detach when the view is destroyed.
     */
    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)

        commentsViewModel.notes.observe(viewLifecycleOwner, notesObserver)
        commentsViewModel.saveEvents.observe(viewLifecycleOwner, refreshObserver)
        // An email event forces a reload of both the notes and the counts.
        candidateDetailViewModel.emailEvents.observe(viewLifecycleOwner) { m ->
            m.takeOnce()?.let { refresh(true) }
        }
    }

    override fun confirmDelete(id: String, noteType: NoteType?) {

        val builder = AlertDialog.Builder(context, R.style.WF_Hiring_Dialog)
        builder.setTitle(getNoteTypeLabel(noteType))
        // The negative button carries the delete action and is labelled by note type; the positive
        // button only cancels.
        builder.setNegativeButton(CommentsBottomSheetDialogFragment.getTypeLabel(noteType, builder.context)) { di, _ ->
            di.dismiss()

            scrollState = binding.recyclerView.layoutManager?.onSaveInstanceState()

            // Status and rating deletions are flagged as pending approval; plain comments are not.
            val isPendingApproval = noteType == NoteType.STATUS || noteType == NoteType.RATING

            commentsViewModel.deleteComment(
                candidateDetailViewModel.getApplicationId().toString(),
                id,
                isPendingApproval
            )
        }
        builder.setPositiveButton(getString(android.R.string.cancel)) { di, _ ->
            di.dismiss()
        }
        builder.show()
    }

    override fun showLoadError() {
        showSnackbarMessage(
            getString(R.string.comments_load_error)
        )
    }

    override fun onCommentCopied() {
        showSnackbarMessage(getString(R.string.comment_copied))
    }

    override val parentContainer: ViewGroup
        get() = binding.root

    override fun getViewModel(): BaseViewModel = commentsViewModel

    /**
     * Called with true after email events; reloads the list and the counts with the same flag.
     */
    override fun refresh(forceRefresh: Boolean) {
        loadComments(forceRefresh)
        candidateDetailViewModel.loadCounts(forceRefresh)
    }

    override fun getEmptyStateConfig(): EmptyStateConfig {
        return EmptyStateConfig(
            requireContext().getString(R.string.comments_empty_title),
            requireContext().getString(R.string.comments_empty_message),
            R.drawable.ic_comments_empty
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        loadTrace.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to -1 when the fragment was created without arguments.
        applicationId = arguments?.getInt(APPLICATION_ID_KEY) ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createContentView(R.layout.comments_fragment, inflater, container)
    }

    override val refreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tints the send button with the company colour.
        binding.appCompatImageButton.backgroundTintList =
            ColorStateList.valueOf(CompanyController.companyColor)

        // Posts a COMMENT body with every optional field null.
        binding.appCompatImageButton.setOnClickListener {
            candidateDetailViewModel
                .postComment(
                    CommentBodyInfo(NoteType.COMMENT.value, null, null, null, null, null)
                )
        }

        // The first load passes no force flag, so forceRefresh is false.
        loadComments()
    }
}
