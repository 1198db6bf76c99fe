/*
 * Keeps weak references to the fragments the pager has instantiated, keyed by position, so callers
 * can reach a live page without keeping it alive. instantiateItem registers each page, destroyItem
 * drops it before the superclass tears it down, and subclasses supply the page count through
 * computePageCount.
 */
package com.syrero.bamboodata.sharedFunctionality

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.lang.ref.WeakReference

abstract class RegisteredPageAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    /**
     * Weak references let fragments released by the fragment manager be collected even if still
     * listed here.
     */
    private val pages: SparseArray<WeakReference<Fragment>> = SparseArray()

    /**
     * Returns null when the position was never instantiated, was destroyed, or its fragment was
     * collected.
     */
    fun getRegisteredFragment(position: Int): Fragment? {
        val weakRef = pages[position]
        return weakRef?.get()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        pages.remove(position)
        super.destroyItem(container, position, obj)
    }

    protected abstract fun computePageCount(): Int

    override fun getCount(): Int {
        return computePageCount()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The cast assumes every page this adapter creates is a Fragment.
        val fragment = super.instantiateItem(container, position) as Fragment
        pages.put(position, WeakReference(fragment))
        return fragment
    }
}
