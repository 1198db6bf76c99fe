/*
 * A base pager adapter over a list of FileInfo. It has one page per file, counted once when it is
 * built. Subclasses must supply the fragment for each position.
 */
package com.syrero.bamboodata.sharedFunctionality.files

import androidx.fragment.app.FragmentManager
import com.syrero.bamboodata.models.files.FileInfo
import com.syrero.bamboodata.sharedFunctionality.RegisteredPageAdapter

open class FilePagerAdapter(
    fm: FragmentManager,
    files: List<FileInfo>
) : RegisteredPageAdapter(fm) {

    protected val files: List<FileInfo> = files
    private val fileCount: Int = files.size

    override fun computePageCount(): Int {
        return fileCount
    }

    override open fun getItem(position: Int): FileViewerFragment {
        // The base version always throws, so any adapter that is actually used must override
        // getItem.
        throw IllegalStateException("Must override getItem")
    }
}
