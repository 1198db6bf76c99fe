/*
 * A list cell that inflates a progress layout into itself and shows a file row with an icon, an
 * action icon, a title and a subtitle. Two LiveData observers are ready to attach. One copies
 * integer progress into the bar. The other turns success or error results into a text message for
 * the caller through messageCallback. setLoadingCell switches the row between a dimmed loading
 * look with a visible, company-tinted progress bar and its normal look.
 */
package com.syrero.bamboodata.sharedFunctionality.files

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.sharedUI.views.VectorImageView
import app.ui.binding.ConstraintProgressBinding
import app.download.ResourceState
import app.download.Status2
import app.analytics2.DateFormats
import java.text.SimpleDateFormat

class FileCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * attachToParent is true, so the inflated views become this cell's children as soon as it is
     * constructed.
     */
    private val binding = ConstraintProgressBinding.inflate(LayoutInflater.from(context), this, true)

    private val dateFormat: SimpleDateFormat = DateFormats.fileDateFormat()

    /**
     * Null by default; both observers call it with ?., so messages are dropped without error until
     * a callback is set.
     */
    private var messageCallback: ((String) -> Unit)? = null

    /**
     * Each emitted value is written straight into the progress bar, which keeps it within its own
     * min..max range.
     */
    private val progressObserver = Observer<Int> {
        binding.progress.progress = it
    }

    // Reports the outcome of a file operation through the message callback.
    private val statusObserver = Observer<ResourceState<Unit>> { status ->
        when (status.status) {
            Status2.SUCCESS -> {
                messageCallback?.invoke(context.getString(StringRes.fileDownloaded))
            }
            // An error shows the message carried by the result and falls back to the generic
            // failure string when that is null; LOADING and any other status show nothing.
            Status2.ERROR -> {
                messageCallback?.invoke(status.message ?: context.getString(StringRes.fileDownloadFailed))
            }
            else -> {}
        }
    }

    private fun getFileFolderIcon(): VectorImageView{
        return binding.action
    }

    private fun getIcon(): VectorImageView{
        return binding.icon
    }

    private fun getTextView1(): TextView{
        return binding.title
    }

    private fun getTextView2(): TextView{
        return binding.subtitle
    }

    /**
     * While loading, the icon and subtitle drop to 0.2 alpha and the title to 0.4, and the bar is
     * shown. Otherwise all three return to full opacity and the bar is GONE, so it takes no space.
     * The tint is reapplied on every call, so it always uses the current company colour.
     */
    private fun setLoadingCell(isLoading: Boolean) {
        getIcon().alpha = if (isLoading) 0.2f else 1.0f
        getTextView1().alpha = if (isLoading) 0.4f else 1.0f
        getTextView2().alpha = if (isLoading) 0.2f else 1.0f
        binding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.progress.progressTintList = ColorStateList.valueOf(CompanyController.companyColor)
    }
}
