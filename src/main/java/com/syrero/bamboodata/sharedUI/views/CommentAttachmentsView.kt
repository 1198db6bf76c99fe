/*
 * Lists attachments as a vertical column of clickable text labels, one per file. showAttachments
 * clears the previous labels. It then either builds new ones or hides the whole view when the list
 * is null or empty. Each label hands its FileInfo back to the caller's click callback.
 */
package com.syrero.bamboodata.sharedUI.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.models.files.FileInfo
import app.extensions.dpToPixels

class CommentAttachmentsView : LinearLayout {
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL
    }

    /**
     * Appends to whatever children already exist, so it relies on showAttachments having removed
     * them first.
     */
    private fun addAttachmentViews(files: List<FileInfo>, onFileClicked: (file: FileInfo) -> Unit) {
        this.visibility = View.VISIBLE
        // Each label shows the file's label in the current company colour at 16sp, with a 5dp top
        // margin separating it from the one above.
        files.forEach { fileInfo ->
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, 5.dpToPixels(), 0, 0)
            val textView = TextView(context)
            textView.text = fileInfo.label
            textView.setTextColor(CompanyController.companyColor)
            textView.textSize = 16f
            textView.layoutParams = params
            textView.setOnClickListener { onFileClicked(fileInfo) }
            this.addView(textView)
        }
    }

    fun showAttachments(files: List<FileInfo>?, onFileClicked: (file: FileInfo) -> Unit) {
        this.removeAllViews()
        if (!files.isNullOrEmpty()) {
            this.visibility = View.VISIBLE
            addAttachmentViews(files, onFileClicked)
        } else {
            this.visibility = View.GONE
        }
    }
}
