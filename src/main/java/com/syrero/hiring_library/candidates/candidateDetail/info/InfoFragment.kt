/*
 * Shows the info tab for one candidate's application. The tab holds a five-star rating bar, tap
 * targets for email and phone, and a list of info rows built from the loaded application detail.
 * Two view models scoped to the candidate_detail_graph navigation graph share state with the rest
 * of that graph: one loads the detail and the application id, and the other holds the rating and
 * submits it. Each detail emission runs updateFields, which rebinds listeners, redraws the stars
 * and rebuilds the adapter; row taps pass through handleAction to navigation or external intents.
 * onViewCreated must fill the star list before any rating code indexes it.
 */
package com.syrero.hiring_library.candidates.candidateDetail.info

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navGraphViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.candidate.detail.CandidateDetailViewModel
import app.extensions.dialPhoneNumberFromFragment
import app.extensions.openAddressInMapsFromFragment
import app.extensions.openUrl
import app.extensions.sendTextFromFragment
import app.extensions.viewBoundLazy
import app.analytics2.OnceValue
import app.applicationdetail.CandidateFilter
import app.applicationdetail.CandidateInfoField
import candidate.ui.ApplicantDetailViewModel
import candidate.ui.CandidateInfoAdapter
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.models.CommentBodyInfo
import com.syrero.bamboodata.api.services.NoteType
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.models.ats.ApplicationDetail
import com.syrero.bamboodata.models.ats.GenericReturn
import com.syrero.bamboodata.models.ats.QuestionAndAnswerInfo
import com.syrero.bamboodata.models.files.FileInfo
import com.syrero.bamboodata.sharedUI.views.VectorImageView
import com.syrero.hiring_library.candidates.candidateDetail.CandidateDetailFragment
import com.syrero.hiring_library.candidates.candidateDetail.CandidateDetailFragmentDirections
import com.syrero.hiring_library.candidates.candidateDetail.info.moved.MovementType
import app.binding.ProfileBinding as InfoFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance
import hiring.navigation.HiringNavDirections
import hiring.navigation.IconRes
import hiring.navigation.IdRes
import hiring.navigation.IntegerRes
import hiring.navigation.LayoutIds
import hiring.navigation.StringResources
import java.lang.ref.WeakReference
import java.util.Random

class InfoFragment : BaseFragment() {

    /**
     * Scoped to the navigation graph, so other fragments in the same graph get this same instance;
     * it holds the rating, the current detail and the firstLoad flag across view recreation.
     */
    private val detailViewModel: ApplicantDetailViewModel by navGraphViewModels(IdRes.candidate_detail_graph)

    /**
     * Shares the graph scope with detailViewModel; it supplies the application id and the detail
     * LiveData, and it reloads counts after a rating is saved.
     */
    private val ratingViewModel: CandidateDetailViewModel by navGraphViewModels(IdRes.candidate_detail_graph)

    /**
     * Bound lazily to the created view, so it can only be read between onViewCreated and view
     * destruction.
     */
    private val binding: InfoFragmentBinding by viewBoundLazy {
        InfoFragmentBinding.bind(requireView()) }

    /**
     * Read from the arguments in onCreate. It keeps -1 only when the arguments are null.
     */
    private var applicationId: Int = -1

    /**
     * Five star views in order, refilled in onViewCreated and cleared in onDestroyView; position i
     * stands for rating i + 1.
     */
    private lateinit var starButtonList: MutableList<VectorImageView>
    /**
     * Nulled in onDestroyView so that a delayed collapse posted by setRatingId does nothing after
     * the view is gone.
     */
    private var sheetBehavior: BottomSheetBehavior<RelativeLayout>? = null


    /**
     * Started in onAttach and stopped by detailObserver once the detail has arrived.
     */
    private val performanceTrace: Trace = Firebase.performance.newTrace("screen_candidate_info_tab_load")

    companion object {

        // Stores the id under "applicationId", which is the key onCreate reads back.
        fun create(applicationId: Int): InfoFragment {
            val fragment = InfoFragment()
            val bundle = Bundle()
            bundle.putInt("applicationId", applicationId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun dialPhone() {
        // Each link in the chain is null-safe, so nothing is dialled until a detail with a phone
        // number has loaded.
        detailViewModel.applicationDetail?.applicant?.phoneNumber?.let {
            dialPhoneNumberFromFragment(it, null)
        }
    }

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)

        // All observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are registered again for a new view.
        detailViewModel.ratingResult.observe(viewLifecycleOwner, ratingObserver)
        detailViewModel.statusResult.observe(viewLifecycleOwner, ignoreResultObserver)
        ratingViewModel.getDetailLiveData().observe(viewLifecycleOwner, detailObserver)
        detailViewModel.statusLiveData.observe(viewLifecycleOwner) {
            // takeOnce yields the value only on its first read, so a status change forces just one
            // refresh even if the LiveData redelivers it on re-observe.
            if (it.takeOnce() != null) {
                refresh(true)
            }
        }
    }

    override fun initViews() {
        super.initViews()

        // Copies the graph's application id into detailViewModel as a string, so both view models
        // refer to the same application.
        this.ratingViewModel.getApplicationId().let {
            detailViewModel.candidateId = it.toString()
        }
    }

    override fun getViewModel(): BaseViewModel = detailViewModel

    override fun refresh(force: Boolean) {

        // force is passed through unchanged, so swipe-to-refresh and status changes can reload the
        // details.
        ratingViewModel.loadDetails(force)
    }

    override val refreshLayout: SwipeRefreshLayout get() = binding.swipeRefresh

    private val detailObserver =
        Observer<ApplicationDetail?> { detail ->
            detail?.let { it ->
                detailViewModel.applicationDetail = it
                // The detail is stored before updateFields because every step of updateFields
                // reads applicationDetail from the view model.
                updateFields()
            }

            // This runs on every emission, including null, so the spinner never stays up after a
            // load.
            hideLoading()
            performanceTrace.stop()
        }

    private val ratingObserver =
        Observer<OnceValue<GenericReturn>> { ratingData ->
            ratingData.takeOnce()?.apply {
                // takeOnce makes sure a redelivered result neither reloads counts again nor shows
                // the saved-rating sheet again.
                ratingViewModel.loadCounts(true)

                setRatingId(id)
            }
        }

    /**
     * Observes the status result without reacting to it.
     */
    private val ignoreResultObserver = Observer<OnceValue<Unit>> { }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        performanceTrace.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getInt returns 0 when the key is missing, so the -1 fallback applies only when
        // there are no arguments at all.
        applicationId = arguments?.getInt("applicationId") ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createContentView(
            LayoutIds.infoFragment, inflater, container)

    override fun onDestroyView() {
        super.onDestroyView()

        sheetBehavior = null
        starButtonList.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setViewModel(detailViewModel)

        // firstLoad lives in the graph-scoped view model, so the centered spinner appears only for
        // the first view created in this graph, not after the view is recreated.
        if (detailViewModel.firstLoad) {
            showCenteredLoading()
            detailViewModel.firstLoad = false
        }

        sheetBehavior = BottomSheetBehavior.from(binding.headerBinding.root)

        binding.headerBinding.button.setTextColor(CompanyController.companyColor)

        // The order of this list sets the rating meaning: firstIcon is one star and fifthIcon is
        // five.
        starButtonList =
            with(this.binding.ratingBar.binding) { arrayListOf(firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon) }
    }

    private fun updateFields() {

        // The view model is updated before the stars are set up, so setupRatingStars reads the
        // current rating.
        detailViewModel.updateFields()
        bindClickListeners()
        setupRatingStars()

        detailViewModel.applicationDetail?.apply {

            val list = CandidateInfoField.fromApplicationDetail(this, requireContext())

            // The adapter is rebuilt on every detail emission; each row hands its action, action
            // values and display value to handleAction.
            val adapter = CandidateInfoAdapter(list) { field ->
                handleAction(field.action, field.actionValues, field.value)
            }

            binding.recyclerView.adapter = adapter
        }
    }

    private fun bindClickListeners() {

        binding.firstLayout.setOnClickListener { openEmail() }
        binding.thirdLayout.setOnClickListener { dialPhone() }
    }

    private fun setupRatingStars() {

        for (i in starButtonList.indices) {
            // i is captured per iteration, so the third star calls setRating(3, true).
            starButtonList[i].setOnClickListener { setRating(i + 1, true) }
        }

        // A rating already set in the view model takes priority over the one in the loaded detail.
        // With neither present, all stars are cleared.
        val rating = detailViewModel.rating
        if (rating != null) {
            setRating(rating)
        } else {
            // Fall back to the rating stored on the loaded application
            detailViewModel.applicationDetail?.rating?.let {
                setRating(it)
                // The fallback value is copied into the view model, so a later tap on the same
                // star is treated as a repeat.
                detailViewModel.rating = it
            } ?: setRating(0)
        }
    }

    private fun openEmail() {
        // Does nothing until a detail has loaded. The compose-email destination gets the
        // application id as text, along with the applicant's address and name.
        detailViewModel.applicationDetail?.let { detail ->
            NavHostFragment.findNavController(this)
                .navigate(
                    CandidateDetailFragmentDirections.toComposeEmail(
                        detail.id.toString(),
                        null,
                        emailAddress = detail.applicant?.email,
                        displayName = detail.applicant?.displayName
                    )
                )
        }
    }

    private fun openMessage(phone: String?) {
        phone?.let {
            sendTextFromFragment(it)
        }
    }

    private fun handleAction(
        action: CandidateFilter?,
        actionValues: List<Pair<String, Any?>>?,
        value: String?
    ) =
        when (action) {
            // Each branch passes only the data its handler uses: actionValues for the key/value
            // lookups, and value for the location and message text.
            CandidateFilter.RESUME -> {
                openResume(actionValues)
            }
            CandidateFilter.MOVED -> {
                openMoved(actionValues)
            }
            CandidateFilter.QUESTIONS -> {
                openQuestions(actionValues)
            }
            CandidateFilter.STATUS -> {
                openStatus()
            }
            CandidateFilter.LINKEDIN -> {
                openLinkedIn(actionValues)
            }
            CandidateFilter.ATTACHMEMTS -> {
                openAttachments(actionValues)
            }
            CandidateFilter.DUPLICATE -> {
                openDuplicates()
            }
            CandidateFilter.ALSO_CONSIDERED -> {
                openAlsoConsidered()
            }
            CandidateFilter.EMAIL -> {
                openEmail()
            }
            CandidateFilter.LOCATION -> {
                openLocation(value)
            }
            CandidateFilter.PHONE -> {
                dialPhone()
            }
            CandidateFilter.MESSAGE -> {
                openMessage(value)
            }
            CandidateFilter.TWITTER -> {
                openTwitter(actionValues)
            }
            else -> {
                // Do nothing
            }
        }

    private fun openDuplicates() {

        // Uses the graph's application id rather than the applicationId argument of this fragment.
        val action =
            CandidateDetailFragmentDirections.toDuplicateCandidate(
                ratingViewModel.getApplicationId().toString()
            )
        NavHostFragment.findNavController(this)
            .navigate(action)
    }

    private fun openLocation(address: String?) {

        address?.let {
            openAddressInMapsFromFragment(it)
        }
    }

    private fun openMoved(actionValues: List<Pair<String, Any?>>?) {

        // Scans every pair. The later pairs can set movementType; the "app_id_key" branch skips
        // just the rest of that pair's lambda.
        actionValues?.let { acts ->
            var id: Int? = null
            var movementType: MovementType? = null

            acts.forEach {

                when (it.first) {
                    "app_id_key" -> {
                        id = it.second as? Int
                        return@forEach
                    }
                    "movement_type_key" -> movementType = it.second as? MovementType
                }
            }

            // MovedTo maps to 0. Any other type, including a missing one, maps to 1.
            val action = CandidateDetailFragmentDirections.toMoved(id.toString(), if (movementType == MovementType.MovedTo) 0 else 1)

            NavHostFragment.findNavController(this)
                .navigate(action)
        }
    }

    private fun openAlsoConsidered() {

        val action = CandidateDetailFragmentDirections.toAlsoConsidered(ratingViewModel.getApplicationId().toString())
        NavHostFragment.findNavController(this)
            .navigate(action)
    }

    @Suppress("UNCHECKED_CAST")
    private fun openQuestions(actionValues: List<Pair<String, Any?>>?) {

        // The list is read from the first pair keyed "qa_id"; if that value is not an ArrayList
        // the cast yields null and nothing happens.
        val id = ratingViewModel.getApplicationId()
        actionValues?.let { acts ->
            acts.firstOrNull { it.first == "qa_id" }?.second.let { qaObject ->
                (qaObject as? ArrayList<QuestionAndAnswerInfo?>)?.let { list ->
                    val questions = list.toTypedArray()

                    val action =
                        CandidateDetailFragmentDirections.toApplicationQuestions(questions, id)

                    NavHostFragment.findNavController(this)
                        .navigate(action)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun openAttachments(actionValues: List<Pair<String, Any?>>?) {

        val id = ratingViewModel.getApplicationId()
        actionValues?.let { acts ->
            acts.firstOrNull { it.first == "attachments_key" }?.second.let { itemObject ->
                (itemObject as? ArrayList<FileInfo?>)?.let { list ->
                    val files = list.toTypedArray()

                    val action =
                        CandidateDetailFragmentDirections.toAttachmentsList(files, id)

                    NavHostFragment.findNavController(this)
                        .navigate(action)
                }
            }
        }
    }

    private fun openStatus() {
        // Navigates by action id with no arguments, relying on the shared graph state for context.
        NavHostFragment.findNavController(this)
            .navigate(IdRes.actionStatus)
    }

    private fun openTwitter(actionValues: List<Pair<String, Any?>>?) {
        // Only the first pair is read, and a link opens only when its key is "twitter_key" and its
        // value is a String; that value is appended to the Twitter base URL string.
        actionValues?.let { acts ->
            val (title, twitter) = acts.first()

            when (title) {
                "twitter_key" -> {
                    val sn = twitter as? String
                    sn?.let {
                        requireContext().openUrl(BaseApplication.getContext().getString(StringResources.twitterUrl) + sn)
                    }
                }
            }
        }
    }

    private fun openLinkedIn(actionValues: List<Pair<String, Any?>>?) {

        // Only the first pair is read, and a link opens only when its key is "linked_in_key"; the
        // string value is opened as is.
        actionValues?.let { acts ->
            val (title, linkedIn) = acts.first()

            when (title) {
                "linked_in_key" -> {
                    val url = linkedIn as? String
                    url?.let {
                        requireContext().openUrl(it)
                    }
                }
            }
        }
    }

    private fun openResume(actionValues: List<Pair<String, Any?>>?) {
        actionValues?.let {acts ->
            var applicationId: Int? = null
            var file: FileInfo? = null
            var coverPage: FileInfo? = null

            acts.forEach {
                when (it.first) {
                    "app_id_key" -> {
                        applicationId = it.second as? Int
                        return@forEach
                    }
                    "resume_file_key" -> {
                        file = it.second as? FileInfo
                    }
                    "cover_page_file" -> {
                        coverPage = it.second as? FileInfo
                    }
                }
            }

            // The resume goes first and the cover letter second. Each FileInfo's
            // optionalDisplayName is set in place, so the same objects in actionValues also carry
            // the label.
            val files = arrayListOf<FileInfo>().apply {
                file?.let { add(it.apply {
                    optionalDisplayName = BaseApplication.getContext().getString(StringResources.resume) }) }
                coverPage?.let { add(it.apply {
                    optionalDisplayName = BaseApplication.getContext().getString(StringResources.coverLetter) }) }
            }
            // Navigation happens only when an Int application id was found; with no files it still
            // navigates, passing an empty array.
            applicationId?.let {
                val action =
                    HiringNavDirections.toResumeAndCover(it, files.toTypedArray())

                NavHostFragment.findNavController(this)
                    .navigate(action)
            }
        }
    }

    private fun setRating(index: Int, fromUser: Boolean = false) {

        // Selects the stars before the index. For example, index 3 selects positions 0, 1 and 2
        // and clears 3 and 4; index 0 clears all.
        for (x in starButtonList.indices) {

            starButtonList[x].isSelected = x < index
        }

        if (fromUser) {

            // Only user taps reach this branch; the setRating(0) call below passes fromUser false,
            // so it just clears the stars.
            detailViewModel.rating.let { rating ->

                if (rating == null || index != rating) {

                    // The burst starts from the tapped star, at position index - 1, so a tap on
                    // the fourth star uses the x and width of starButtonList[3].
                    animateStars(index,
                        starButtonList[index - 1].x,
                        starButtonList[index - 1].width)

                    // The new rating is stored before submitRating so the request sends it; the
                    // result comes back through ratingObserver.
                    detailViewModel.rating = index
                    detailViewModel.submitRating()

                } else {

                    // Tapping the current rating again clears it
                    detailViewModel.deleteCandidate()

                    // Tapping the star that matches the current rating calls deleteCandidate and
                    // resets both the stars and the stored rating to 0.
                    setRating(0)
                    detailViewModel.rating = 0
                }
            }
        }
    }

    private fun setRatingId(id: Int?) {

        // Expands the header sheet to show the saved-rating message; the delayed post below
        // collapses it again.
        sheetBehavior?.apply { state = BottomSheetBehavior.STATE_EXPANDED }
        binding.headerBinding.button.visibility = View.VISIBLE
        binding.headerBinding.messageText.text = getString(StringResources.ratingSaved)
        binding.headerBinding.button.setOnClickListener {
            // Without an id the button does nothing. With one, it asks the parent
            // CandidateDetailFragment to open a rating-type comment tied to that rating id.
            id?.apply {
                ( (parentFragment)  as? CandidateDetailFragment)?.let {
                    it.openCommentEditor(
                        CommentBodyInfo(NoteType.RATING.value, ratingId = this), null)
                }
            }
        }

        // The delay comes from an integer resource. sheetBehavior is read when the post runs, so
        // it sees null after onDestroyView.
        Handler(Looper.getMainLooper()).postDelayed({ sheetBehavior?.apply { state = BottomSheetBehavior.STATE_COLLAPSED } },
            resources.getInteger(IntegerRes.sheetCollapseDelay).toLong())
    }

    private fun animateStars(number: Int, x: Float, starSize: Int) {

        val random = Random()
        var translationX: Int
        var translationY: Int
        var scale: Float
        var randomDuration: Long

        // The range is inclusive, so number n creates 2n + 1 stars; rating 3 spawns 7.
        for (i in 0..(number*2)) {

            // Each offset is a magnitude with a random sign: x falls within -149..149 and y within
            // -99..99.
            translationX = random.nextInt(150) * if (random.nextBoolean()) -1 else 1
            translationY = random.nextInt(100) * if (random.nextBoolean()) -1 else 1
            // nextInt(3) gives a scale of 0, 1 or 2, so some stars shrink to nothing while others
            // double.
            scale = random.nextInt(3).toFloat()

            // A draw under 800 ms is used as is; anything else gets 500 ms added, so 1200 becomes
            // 1700 and the longest is 2499.
            randomDuration = random.nextInt(2000).toLong()

            val starImageView = ImageView(context)
            starImageView.setImageResource(IconRes.star)

            starImageView.layoutParams = LinearLayout.LayoutParams(starSize, starSize)
            // Adds 16 dp, converted with the system density, to the tapped star's x to place the
            // spawned star.
            starImageView.x = 16 * Resources.getSystem().displayMetrics.density + x
            starImageView.y = binding.ratingBar.y

            binding.secondLayout.addView(starImageView)

            // The end action holds the layout only weakly, so an animation still running does not
            // keep a destroyed view alive.
            val weak = WeakReference(binding.secondLayout)

            ViewCompat.animate(starImageView)
                .translationX(translationX.toFloat())
                .translationY(translationY.toFloat())
                .scaleX(scale)
                .scaleY(scale)
                .rotation(90f)
                .alpha(0f)
                .setDuration(if (randomDuration < 800) randomDuration else randomDuration + 500)
                .withEndAction { weak.get()?.apply {
                    // Each spawned star removes itself once its fade ends, so repeated ratings do
                    // not pile up views.
                    removeView(starImageView)
                } }
        }
    }
}
