/*
 * Shows one side of a candidate's job movement, either where they were moved from or where they
 * were moved to, as picked by a navigation argument. onRestoreState copies the argument into the
 * view model and keeps a local copy of the type. onViewCreated uses that copy to set the title,
 * then asks the view model to load. Each movement the view model emits fills the job, date and
 * mover text and the comment card, then hides loading.
 */
package com.syrero.hiring_library.candidates.candidateDetail.info.moved

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.extensions.mainActivity
import app.extensions.loadImage
import app.extensions.notesDay
import app.extensions.notesDayAtTime
import app.extensions.viewBoundLazy
import app.notes.ui.NoteViewHolder
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.models.ats.MovementWrapper
import com.syrero.hiring_library.R
import com.syrero.hiring_library.databinding.MovedFragmentBinding
import moved.MovedArgs
import moved.MovedViewModel

internal class MovedFragment : BaseFragment() {

    /**
     * Defaults to MovedFrom until onRestoreState replaces it with the type from the navigation
     * argument.
     */
    private var movementType = MovementType.MovedFrom

    private val binding by viewBoundLazy { MovedFragmentBinding.bind(requireView()) }

    private val viewModel: MovedViewModel by viewModels()
    override fun getViewModel(): BaseViewModel = viewModel

    val args: MovedArgs by navArgs()

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)

        viewModel.candidateId = args.candidateId
        // An argument of 0 maps to MovedTo, and any other value, for example 1 or 5, maps to
        // MovedFrom.
        viewModel.movementType = MovementType.fromInt(args.movementTypeValue)
        movementType = viewModel.movementType
    }

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)
        viewModel.movement.observe(viewLifecycleOwner, movementObserver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createContentView(R.layout.moved_fragment, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity?.setTitleText(
            when (movementType) {
                MovementType.MovedFrom -> getString(R.string.moved_from_title)
                MovementType.MovedTo -> getString(R.string.moved_to_title)
            } + "..."
        )
        viewModel.load()
    }

    private val movementObserver = Observer<MovementWrapper> {
        bindMovement(it)
        // Loading is hidden on every emission, even when the chosen side is missing and nothing
        // was bound.
        hideLoading()
    }

    private fun bindMovement(movement: MovementWrapper?) {
        // If the movement or the chosen side is null, the let block is skipped and the views keep
        // their previous content.
        val movedInfo = when (movementType) {
            MovementType.MovedFrom -> movement?.movedFrom
            MovementType.MovedTo -> movement?.movedTo
        }

        movedInfo?.let {
            // Here dateText shows the job title label, not a date.
            binding.dateText.text = it.job?.title?.label
            binding.titleText.text = getString(
                R.string.movement_title,
                it.movedDate?.notesDay(),
                it.movedByUser?.displayName
            )
            // A null or blank comment hides the whole comment card. Otherwise the card shows the
            // mover's avatar, the formatted comment and the date with time, and its reply row is
            // hidden.
            if (!it.comment.isNullOrBlank()) {
                binding.commentView.binding.avatar.loadImage(it.movedByUser?.avatar)
                binding.commentView.binding.nameText.text = NoteViewHolder.formatComment(
                    requireContext(),
                    it.comment,
                    it.movedByUser
                )
                binding.commentView.binding.dateText.text = it.movedDate?.notesDayAtTime()
                binding.commentView.binding.replyLayout.visibility = View.GONE
            } else {
                binding.commentView.visibility = View.GONE
            }
        }
    }

}
