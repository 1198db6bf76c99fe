/*
 * Delegates DiffUtil's checks to the wrappers themselves. isTheSame decides identity, and
 * areContentsTheSame, consulted only for matching items, decides rebinding.
 */
package com.syrero.bamboodata.models.fields

import androidx.recyclerview.widget.DiffUtil

class FieldDisplayWrapperDiffCallback : DiffUtil.ItemCallback<IFieldDisplayWrapper>() {
    override fun areContentsTheSame(
        oldItem: IFieldDisplayWrapper,
        newItem: IFieldDisplayWrapper
    ): Boolean = oldItem.areContentsTheSame(newItem)

    override fun areItemsTheSame(
        oldItem: IFieldDisplayWrapper,
        newItem: IFieldDisplayWrapper
    ): Boolean = oldItem.isTheSame(newItem)

}
