/*
 * Shows a one-line summary of the current filter and sort state: an icon tinted in the company
 * colour, a subtitle that shows either the number of active filters or a plain filter label, and a
 * name label with a candidate or filtered-item count. bindInfo is the only public entry point. It
 * treats a positive filterCount as "filtered" and passes that flag to the three private helpers. A
 * null info just empties both labels.
 */
package com.syrero.hiring_library.filtersAndSorts

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.binding.AvatarItemBinding
import app.filters.FilterSortFooterInfo
import com.syrero.bamboodata.controllers.CompanyController
import hiring.navigation.StringResources

class FilterAndSortFooter : RelativeLayout
{
    // Set in every constructor. Inflating with attachToRoot true makes the avatar item layout a
    // child of this RelativeLayout.
    private val binding : AvatarItemBinding
    constructor(context : Context) : super(context)
    {
        binding = AvatarItemBinding.inflate(LayoutInflater.from(context), this, true)
    }
    constructor(context : Context, attrs : AttributeSet) : super(context, attrs)
    {
        binding= AvatarItemBinding.inflate(LayoutInflater.from(context), this, true)
    }
    constructor(context :Context, attrs : AttributeSet, defaultStyle : Int) : super(context, attrs, defaultStyle)
    {
        binding = AvatarItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun clearTexts()
    {
        binding.subtitleLabel.text  = ""
        binding.nameLabel.text      = ""
    }
    // A candidate display takes priority over the filtered flag. With isCandidateDisplay true and
    // displayCount 3, the label gets candidateCount formatted with 3. With neither flag set, the
    // label is empty. Only a count of exactly 1 uses the singular string, so 0 goes through the
    // plural format.
    private fun updateCountText(isCandidateDisplay : Boolean, isFiltered : Boolean, displayCount : Int)
    {
        binding.nameLabel.text = when
        {
            isCandidateDisplay -> when (displayCount)
            {
                1 -> context.getString(StringResources.oneCandidate)
                else-> context.getString(StringResources.candidateCount, displayCount)
            }
            isFiltered -> when(displayCount)
            {
                1 -> context.getString(StringResources.oneFilteredItem)
                else-> context.getString(StringResources.filteredItemCount, displayCount)
            }
            else -> ""
        }
    }
    // The subtitle colour is set on every bind. The count string is used only when filtered, so
    // filterCount 2 gives filterCount formatted with 2. Otherwise the generic filter label is
    // shown.
    private fun updateFilterLabel(isFilteredSorted: Boolean, filterCount : Int)
    {
        binding.subtitleLabel.setTextColor(CompanyController.companyColor)
        binding.subtitleLabel.text = when (isFilteredSorted) {
            true -> context.getString(StringResources.filterCount, filterCount)
            false -> context.getString(StringResources.filterLabel)
        }
    }
    // SRC_IN paints the whole opaque shape of the icon in the company colour. DST_OVER draws the
    // colour behind the icon, so it shows only through transparent pixels.
    private fun setIconColors(isFilteredSorted: Boolean)
    {
        val colorMode : PorterDuff.Mode =  when (isFilteredSorted) {
            true -> PorterDuff.Mode.SRC_IN
            false -> PorterDuff.Mode.DST_OVER
        }
        binding.avatarImage.setColorFilter(CompanyController.companyColor, colorMode)
    }
    // A null info empties both labels but leaves the icon tint and the subtitle colour as they
    // were last set.
    fun bindInfo(filterSortFooterInfo: FilterSortFooterInfo?)
    {
        if (filterSortFooterInfo != null)
        {
            // A filterCount of zero or below counts as unfiltered.
            val isFilteredSort = filterSortFooterInfo.filterCount > 0
            setIconColors(isFilteredSort)
            updateFilterLabel(isFilteredSort, filterSortFooterInfo.filterCount)
            updateCountText(filterSortFooterInfo.isCandidateDisplay, isFilteredSort,filterSortFooterInfo.displayCount)
        }
        else
        {
            clearTexts()
        }

    }
}
