/*
 * A fragment that shows one file, either a PDF or an image, using a presenter that subclasses must
 * supply. refresh either asks for a preview status or downloads the whole file. The status
 * observer then starts a download, polls, or shows a placeholder. Both file streams go through
 * handleFileResource, which passes a downloaded file to the PDF view or the WebView. The
 * openingExternally flag changes that path: the file is handed to another app, and errors become
 * snackbars instead of placeholders. A PDF password failure shows a prompt, and its input triggers
 * a forced refresh that reloads using the stored password.
 */
package com.syrero.bamboodata.sharedFunctionality.files

import android.app.AlertDialog
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syrero.bamboodata.DrawableRes
import com.syrero.bamboodata.LayoutIds2
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.bamboodata.models.files.FileInfo
import com.syrero.bamboodata.models.files.FileStatus
import com.syrero.bamboodata.models.files.FileStatusInfo
import com.syrero.bamboodata.models.files.FileWrapper
import com.shockwave.pdfium.PdfPasswordException
import app.ui.binding.FramePdfBinding
import app.extensions.hideKeyboard
import app.extensions.isPdf
import app.extensions.viewBoundLazy
import fileviewer.FileViewerPresenter
import app.files.VisibilityListener
import app.download.Event
import app.download.ResourceState
import app.download.Status2
import app.analytics2.AnalyticsEvents
import java.io.File

open class FileViewerFragment : BaseFragment() {

    /**
     * Bound through requireView() on first use, so touching it before the view exists throws.
     */
    private val binding: FramePdfBinding by viewBoundLazy { FramePdfBinding.bind(requireView()) }

    /**
     * Read by refresh() from onViewCreated, so it must be assigned before the view is created;
     * onRestoreState does this.
     */
    lateinit var requestedFileInfo: FileInfo
    /**
     * Null means no status has arrived yet, which makes refresh() load even when not forced; it is
     * kept across saved state.
     */
    private var fileStatusInfo: FileStatusInfo? = null
    private var downloadedFile: File? = null
    /**
     * True from openInExternalApp until the next file result succeeds or fails; it also affects
     * the spinner choice during LOADING.
     */
    private var openingExternally = false

    /**
     * Null on first open; once the user enters a password it stays set and is passed to every
     * later PDF load.
     */
    private var passwordText: String? = null
    /**
     * Becomes false after the first password is submitted, so any later password failure also
     * shows the invalid-password dialog.
     */
    private var firstOpen = true
    /**
     * Prefixes analytics event names, for example "Files Preview"; onRestoreState can replace it
     * from the arguments.
     */
    private var eventTrackingPrefix = "Files"

    /**
     * The base getter always throws, and almost every flow here goes through it, so subclasses
     * must override it.
     */
    open val presenter: FileViewerPresenter
        get() {
            throw Error("Must override!!")
        }

    /**
     * A null resource or an unlisted status is ignored. SUCCESS without data is reported as an
     * error, the same as any file status not handled below.
     */
    private val fileStatusObserver = Observer<ResourceState<FileStatusInfo>?> {
        when (it?.status) {
            Status2.SUCCESS -> {
                val statusInfo = it?.data
                if (statusInfo != null) {
                    fileStatusInfo = statusInfo
                    when (statusInfo.enumStatus) {
                        FileStatus.IsReady -> {
                            // With the default argument this downloads the preview copy, not the
                            // full file.
                            downloadFile()
                        }
                        FileStatus.NotReady, FileStatus.IsPending -> {
                            // The pending placeholder is shown before polling starts.
                            showPending()
                            presenter.pollFileStatus()
                        }
                        FileStatus.InvalidFile -> {
                            showNoPreview()
                        }
                        else -> {
                            reportError()
                        }
                    }
                } else {
                    reportError()
                }
            }
            Status2.ERROR -> {
                reportError(it?.message)
            }
            Status2.LOADING -> {
                binding.refresh.isRefreshing = true
            }
            else -> {}
        }
    }

    /**
     * Both file streams share one handler, so a file from either is treated the same way.
     */
    private val fileResourceObserver = Observer<Event<FileWrapper>> { fileResource ->
        handleFileResource(fileResource)
    }

    private val downloadObserver = Observer<Event<FileWrapper>?> {
        handleFileResource(it)
    }

    private fun handleFileResource(fileResource: Event<FileWrapper>?) {
        // An event whose getContentIfNotHandled returns null does nothing at all.
        fileResource?.getContentIfNotHandled()?.let {
            when (it.status) {
                Status2.SUCCESS -> {
                    // The parent's loading indicator is cleared on both success and error.
                    setParentLoading(false)
                    it.data?.file?.let { file ->
                        if (file.exists()) {
                            if (!openingExternally) {
                                showFile(file)
                            } else {
                                // The file exists, so the presenter opens it in another app
                                // instead of the pane; a null label becomes "".
                                presenter.openExternally(requireContext(), requestedFileInfo.label ?: "")
                            }
                        } else {
                            // The message includes the absolute path that was expected.
                            reportError(getString(StringRes.fileNotFound, file.absoluteFile))
                        }
                    } ?: run {
                        reportError()
                    }
                    // Reset after each outcome, so the next download is shown in the pane again.
                    openingExternally = false
                }
                Status2.ERROR -> {
                    setParentLoading(false)
                    reportError(it.message)
                    openingExternally = false
                }
                Status2.LOADING -> {
                    // For an in-pane load the swipe spinner runs. For an external open it stays
                    // off, and the parent is told to show loading instead; for example, a true
                    // flag gives isRefreshing false and setParentLoading(true).
                    binding.refresh.isRefreshing = !openingExternally
                    setParentLoading(openingExternally)
                }
                else -> {}
            }
        }
    }

    /**
     * Does nothing while detached. Otherwise an external open gets a snackbar, using msg or the
     * generic open-failed text, and in-pane viewing gets the error placeholder with msg as its
     * possibly null subtitle.
     */
    private fun reportError(msg: String? = null) {
        context?.let {
            if (openingExternally) {
                showSnackbarMessage(msg ?: getString(StringRes.fileOpenFailed))
            } else {
                showPlaceholder(
                    DrawableRes.fileError,
                    it.getString(StringRes.fileErrorTitle),
                    msg
                )
            }
        }
    }

    // Start downloading the temp file for preview in info pane.
    override fun refresh(force: Boolean) {
        super.refresh(force)
        // Cleared first, so an unfinished external open does not redirect this reload.
        openingExternally = false
        if (force || fileStatusInfo == null) {
            // A new load happens only when forced or when no status is known, and the presenter is
            // reset before it starts.
            presenter.reset()
            if (requestedFileInfo.getNeedsPreviewFile()) {
                // Files that need a preview first request a status, which fileStatusObserver
                // handles; other files download the full file directly.
                startPreviewDownload()
            } else {
                downloadFile(false)
            }
        }
    }

    private fun startPreviewDownload() {
        presenter.requestPreview()
    }

    /**
     * Hides the content frame, stops the spinner and shows the empty-state view instead.
     */
    private fun showPlaceholder(imageId: Int, title: String, subTitle: String?) {
        binding.frame.visibility = View.GONE
        binding.refresh.isRefreshing = false
        binding.emptyState.visibility = View.VISIBLE
        binding.emptyState.setIconImage(imageId)
        binding.emptyState.setLabels(title, subTitle)
        onRefreshFinished()
    }

    private fun showNoPreview() {
        AnalyticsEvents.sendEvent(eventTrackingPrefix + " No Preview Available")
        context?.let {
            showPlaceholder(
                DrawableRes.noPreview,
                it.getString(StringRes.noPreviewTitle),
                it.getString(StringRes.noPreviewMessage)
            )
        }
    }

    private fun showPending() {
        context?.let {
            showPlaceholder(
                DrawableRes.filePending,
                it.getString(StringRes.filePendingTitle),
                it.getString(StringRes.filePendingMessage)
            )
        }
    }

    /**
     * The first prompt appears without a dialog. On Enter key-down the typed text is stored, the
     * keyboard hidden and a forced refresh started, so showPdf retries with that password.
     * Returning true consumes only that key; every other key is passed on. The listener is set
     * again each time the prompt appears.
     */
    private fun showPasswordPrompt() {
        binding.frame.visibility = View.GONE
        binding.refresh.isRefreshing = false
        binding.layout.visibility = View.VISIBLE
        if (!firstOpen) {
            showInvalidPasswordDialog()
        }
        binding.search.setOnKeyListener { _, _, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                passwordText = binding.search.getText().toString()
                hideKeyboard()
                showCenteredLoading(true)
                firstOpen = false
                refresh(true)
                true
            } else false
        }
        onRefreshFinished()
    }

    private fun setParentLoading(show: Boolean) {
        // Only a parent that implements VisibilityListener is told; any other parent, or none,
        // means no change.
        parentFragment?.let {
            if (it is VisibilityListener) {
                it.setVisible(show)
            }
        }
    }

    private fun showInvalidPasswordDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setMessage("Please enter the password again.")
            .setPositiveButton("OK") { di, i -> di.dismiss() }
        val dialog = builder.create()
        dialog.setTitle("Invalid Password")
        dialog.show()
    }

    /**
     * The file is stored in downloadedFile so it is saved with the instance state. isPdf chooses
     * the viewer, and everything that is not a PDF is rendered as an image.
     */
    private fun showFile(file: File) {
        showCenteredLoading(true)
        AnalyticsEvents.sendEvent(eventTrackingPrefix + " Preview")
        binding.refresh.isRefreshing = false
        binding.emptyState.visibility = View.GONE
        // The password prompt, if it was asked for, gives way to the file it opened.
        binding.layout.visibility = View.GONE
        binding.frame.visibility = View.VISIBLE
        downloadedFile = file
        if (isPdf(file)) {
            showPdf(file)
        } else {
            showImage(file)
        }
    }

    private fun showImage(file: File) {
        binding.pdfView.visibility = View.GONE
        binding.webView.visibility = View.VISIBLE

        // The image is wrapped in minimal HTML that points at the file's URI. The style caps its
        // width at 100% with automatic height, which keeps the aspect ratio. Loading it relies on
        // allowFileAccess being set in onViewCreated.
        val html =
            "<html><head></head><body> <img src=\"" + Uri.fromFile(file) + "\"> </body></html>"
        binding.webView.loadDataWithBaseURL(
            null,
            "<style>img{display: inline;height: auto;max-width: 100%;}</style>$html",
            "text/html",
            "UTF-8",
            null
        )
        onRefreshFinished()
    }

    /**
     * Does nothing while detached. The flag is set before the presenter is asked, so download
     * results that follow are routed to the external app and their errors to a snackbar.
     */
    fun openInExternalApp() {
        context?.let {
            openingExternally = true

            if (presenter.canOpenExternally()) {
                presenter.openExternally(it, requestedFileInfo.label ?: "")
            }
        }
    }

    private fun showPdf(file: File) {
        binding.pdfView.visibility = View.VISIBLE
        binding.webView.visibility = View.GONE
        // The PDF scrolls vertically with double-tap zoom and annotations, 20 spacing between
        // pages and no scroll handle.
        binding.pdfView.fromFile(file)
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .enableAnnotationRendering(true)
            .scrollHandle(null)
            .spacing(20)
            .password(passwordText)
            .onError { t: Throwable? ->
                // An encrypted PDF asks the user for its password.
                if (t is PdfPasswordException) {
                    showPasswordPrompt()
                } else {
                    reportError(t?.message)
                }
            }
            .load()
        onRefreshFinished()
    }

    private fun downloadFile(downloadPreview: Boolean = true) {
        // The default of true downloads the preview; false downloads the full file.
        if (downloadPreview) {
            presenter.downloadPreview()
        } else {
            presenter.downloadFile()
        }
    }

    /**
     * For each key, the arguments take precedence over the saved state. requestedFileInfo is
     * required: with neither present, the !! throws. API 33+ uses the typed getSerializable. Older
     * versions cast, and as? turns a wrong type into null for the two optional values.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestedFileInfo = (arguments?.getSerializable("requestedFileInfo", FileInfo::class.java)
                ?: savedInstanceState!!.getSerializable("requestedFileInfo", FileInfo::class.java)) as FileInfo
            fileStatusInfo = arguments?.getSerializable("fileStatusInfo", FileStatusInfo::class.java)
                ?: savedInstanceState?.getSerializable("fileStatusInfo", FileStatusInfo::class.java)
            downloadedFile = arguments?.getSerializable("downloadedFile", File::class.java)
                ?: savedInstanceState?.getSerializable("downloadedFile", File::class.java)
        } else {
            requestedFileInfo =
                (arguments?.getSerializable("requestedFileInfo") ?: savedInstanceState!!.getSerializable("requestedFileInfo")) as FileInfo
            fileStatusInfo =
                (arguments?.getSerializable("fileStatusInfo") ?: savedInstanceState?.getSerializable("fileStatusInfo")) as? FileStatusInfo
            downloadedFile = (arguments?.getSerializable("downloadedFile") ?: savedInstanceState?.getSerializable("downloadedFile")) as? File
        }
        // Taken only from the arguments, never from saved state, and it defaults to "Files".
        eventTrackingPrefix = arguments?.getString("eventTrackingPrefix") ?: "Files"
    }

    override fun setupLifecycle(lifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(lifecycleOwner)
        // All three streams are tied to lifecycleOwner, so LiveData stops delivering to them once
        // that owner is destroyed.
        presenter.fileStatusLiveData()
            .observe(lifecycleOwner, fileStatusObserver)
        presenter.fileResourceLiveData()
            .observe(lifecycleOwner, fileResourceObserver)
        presenter.downloadLiveData()
            .observe(lifecycleOwner, downloadObserver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createContentView(LayoutIds2.fileViewerFragment, inflater, container)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The same keys onRestoreState reads are written, including null values.
        outState.putSerializable("requestedFileInfo", requestedFileInfo)
        outState.putSerializable("fileStatusInfo", fileStatusInfo)
        outState.putSerializable("downloadedFile", downloadedFile)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Zoom controls and file access serve showImage, which loads a file URI in the WebView.
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.allowFileAccess = true
        // Called with the base default argument, so whether a restored status skips reloading
        // depends on that default.
        refresh()
    }

    /**
     * Gives BaseFragment the swipe layout to drive its refresh gesture and spinner.
     */
    override val refreshLayout: SwipeRefreshLayout?
        get() = binding.refresh

    companion object
}
