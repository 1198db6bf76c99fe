/*
 * Shows the attachments from navigation arguments as a list and opens a tapped one in the files
 * screen. onViewCreated reads the arguments directly each time the view is created, so the
 * fragment holds no copy of its own.
 */
package com.syrero.hiring_library.candidates.candidateDetail.info.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import attachments.AttachmentsAdapter
import attachments.AttachmentsListFragmentArgs
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.hiring_library.databinding.BaseRecyclerWithoutRefreshBinding
import app.extensions.viewBoundLazy
import app.extensions.mainActivity
import hiring.navigation.HiringNavDirections
import hiring.navigation.LayoutIds
import hiring.navigation.StringResources

class AttachmentsListFragment : BaseFragment() {

	private val binding by viewBoundLazy { BaseRecyclerWithoutRefreshBinding.bind(requireView()) }
	val args by navArgs<AttachmentsListFragmentArgs>()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = createContentView(LayoutIds.BASE_RECYCLER_WITHOUT_REFRESH, inflater, container)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		mainActivity?.setTitleText(requireContext().getString(StringResources.ATTACHMENTS))

		// The tapped file goes out wrapped in a one-element array together with the application
		// id, so the files screen receives only that file.
		binding.recyclerView.adapter = AttachmentsAdapter(args.attachments) { file ->
			findNavController().navigate(HiringNavDirections.actionToFiles(args.applicationId, arrayOf(file)))
		}
	}
}
