/*
 * Inflates a ListItemIconBinding layout straight into this RelativeLayout and exposes the binding
 * for callers to fill.
 */
package com.syrero.bamboodata.sharedUI.tabs

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.ui.binding.ListItemIconBinding

class HorizontalTab(context: Context) : RelativeLayout(context) {
    val binding: ListItemIconBinding = ListItemIconBinding.inflate(LayoutInflater.from(context),
        this, true
    )
}
