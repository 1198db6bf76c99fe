/*
 * Shows one email: the body as styled HTML in a web view, an optional subject line, and a list of
 * attachment rows. All state lives in an EmailInfoViewModel shared with the parent fragment. Each
 * delivery on resultLiveData, observed with the view lifecycle, runs bindMessage and then
 * bindAttachments. The enabled flag sets the mode: when set, the subject shows and attachmentFiles
 * are listed without remove buttons. When clear, files are listed with remove buttons, and touches
 * on the body are reported through errorLiveData.
 */
package com.syrero.hiring_library.candidates.candidateDetail.email

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.email.EmailInfoViewModel
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.bamboodata.models.files.FileInfo
import com.syrero.bamboodata.sharedUI.views.VectorImageView
import com.syrero.hiring_library.databinding.EmailMessageFragmentBinding
import app.extensions.viewBoundLazy
import hiring.navigation.HiringNavDirections
import hiring.navigation.IdRes
import hiring.navigation.LayoutIds
import app.analytics2.HtmlUtils
import app.analytics2.OnceValue

class EmailMessageFragment : BaseFragment() {

    /**
     * Built from requireView(), so first use must come after the view is created.
     */
    private val binding by viewBoundLazy { EmailMessageFragmentBinding.bind(requireView()) }
    /**
     * Scoped to the parent fragment, so this fragment reads and writes the parent's instance
     * rather than owning one.
     */
    private val viewModel by viewModels<EmailInfoViewModel>({ requireParentFragment() })

    private val messageObserver: Observer<OnceValue<Unit>> = Observer {
        onEmailResult(it)
    }

    private fun onEmailResult(it: OnceValue<Unit>) {
        // Rebinding happens on every delivery, so a recreated view is bound again.
        bindMessage()
        bindAttachments()
    }

    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Only wired up when enabled is false. Returning false leaves the touch unconsumed, so
            // the web view still scrolls and handles it.
            viewModel.errorLiveData.value = OnceValue(Unit)
        }
        return false
    }

    private fun onRemoveAttachmentClick(info: FileInfo, view: View) {
        // Drops every file with a matching id, then redraws. Remove buttons only show when enabled
        // is false, the same mode that lists files, so the edit hits the list on screen.
        viewModel.emailInfo?.files = viewModel.emailInfo?.files?.filter { it.id != info.id }
        bindAttachments()
    }

    private fun onOpenAttachmentClick(info: FileInfo, view: View) {
        // Navigates only when label parses as an integer: "42" opens the attachment screen for
        // this single file, while null or "abc" does nothing.
        viewModel.label?.toIntOrNull()?.let {
            findNavController()
                .navigate(HiringNavDirections.actionToAttachments(it, arrayOf(info)))
        }
    }

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)
        // Tying the observer to the view lifecycle stops deliveries after the view is destroyed,
        // so binding never runs without a view.
        viewModel.resultLiveData.observe(viewLifecycleOwner, messageObserver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createContentView(LayoutIds.emailMessageFragment, inflater, container)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindMessage() {
        viewModel.emailInfo?.message?.let {
            HtmlUtils.buildStyledHtml(it)?.let {
                binding.bodyWebView.loadDataWithBaseURL(null, it, "text/html; charset=utf-8", "utf-8", null)
            }
        }

        if (viewModel.enabled) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = viewModel.emailInfo?.subject
        } else {
            binding.bodyWebView.setOnTouchListener { view, event ->
                handleTouch(view, event)
            }
        }

        // The separator only takes space when an empty message carries attachments
        if (viewModel.emailInfo?.message?.isEmpty() != true || viewModel.emailInfo?.files?.firstOrNull() == null) {
            // Heights are in pixels. A message of "" with one file gives 100. A null message makes
            // isEmpty() yield null, which passes the != true test, so the height stays 0.
            binding.separatorView.layoutParams.height = 0
        } else {
            binding.separatorView.layoutParams.height = 100
        }
    }

    /**
     * A null or empty list hides leftLayout. Otherwise the rows are rebuilt from scratch.
     */
    fun bindAttachments() {
        (
                if (viewModel.enabled) { viewModel.emailInfo?.attachmentFiles }
                else { viewModel.emailInfo?.files }
                )?.let { files ->
                    if (files.isEmpty()) {
                        binding.leftLayout.visibility = View.GONE
                    } else {
                        binding.leftLayout.visibility = View.VISIBLE

                        // Cleared first so repeated binds from the observer or from a removal
                        // don't stack duplicate rows.
                        binding.headerLayout.removeAllViews()

                        files.forEach {
                            val layout = LayoutInflater.from(context)
                            val info = layout.inflate(LayoutIds.attachmentItem, null)
                            val nameText = info.findViewById<TextView>(IdRes.attachmentName)
                            val icon = info.findViewById<VectorImageView>(IdRes.attachmentIcon)

                            info.findViewById<RelativeLayout>(IdRes.removeAttachmentButton).let { removeButton ->
                                removeButton.visibility = if (viewModel.enabled) View.GONE else View.VISIBLE
                                removeButton.setOnClickListener { view ->
                                    onRemoveAttachmentClick(it, view)
                                }
                            }

                            icon.setImage(it.getIconResource())
                            nameText.text = it.label

                            info.setOnClickListener { view ->
                                onOpenAttachmentClick(it, view)
                            }

                            val layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )

                            // Converts 12 density units to pixels with the system display density:
                            // at density 2.0 the bottom margin is 24 pixels, truncated by toInt.
                            layoutParams.setMargins(0, 0, 0, (12 * Resources.getSystem().displayMetrics.density).toInt())

                            info.layoutParams = layoutParams

                            binding.headerLayout.addView(info)
                        }
                    }
                } ?: run {
            binding.leftLayout.visibility = View.GONE
            null
        }
    }
}
