/*
 * Lists the question-and-answer pairs passed in navigation arguments and opens a tapped file in
 * the files screen. onRestoreState copies the array from the arguments into the questions field,
 * and onViewCreated builds the adapter from it. When the field is null, a snackbar message is
 * shown instead of a list.
 */
package com.syrero.hiring_library.candidates.candidateDetail.info.applicationQuestions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.bamboodata.models.ats.QuestionAndAnswerInfo
import com.syrero.hiring_library.databinding.BaseRecyclerWithoutRefreshBinding
import app.extensions.viewBoundLazy
import app.extensions.mainActivity
import hiring.navigation.HiringNavDirections
import hiring.navigation.LayoutIds
import hiring.navigation.StringResources
import applications.questions.ApplicationQuestionsFragmentArgs
import applications.questions.QuestionAnswerAdapter

class ApplicationQuestionsFragment : BaseFragment() {

	private val args by navArgs<ApplicationQuestionsFragmentArgs>()
	/**
	 * Stays null until onRestoreState runs, and stays null if the arguments carry no array.
	 */
	private var questions: Array<QuestionAndAnswerInfo>? = null
	/**
	 * requireView throws if the view does not exist yet, so binding is only read from
	 * onViewCreated onward.
	 */
	private val binding by viewBoundLazy { BaseRecyclerWithoutRefreshBinding.bind(requireView()) }

	override fun onRestoreState(savedInstanceState: Bundle?) {
		super.onRestoreState(savedInstanceState)
		questions = args.questionAndAnswers
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = createContentView(LayoutIds.BASE_RECYCLER_WITHOUT_REFRESH, inflater, container)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		mainActivity?.setTitleText(getString(StringResources.APPLICATION_QUESTIONS))

		// The let block ends in an assignment and so yields Unit, never null; the elvis branch
		// runs only when questions itself is null.
		questions?.let { q ->
			binding.recyclerView.adapter = QuestionAnswerAdapter(q) { file ->
				findNavController().navigate(HiringNavDirections.actionToFiles(args.applicationId, arrayOf(file)))
			}
		} ?: showSnackbarMessage(getText(StringResources.NO_QUESTIONS_MESSAGE))
	}
}
