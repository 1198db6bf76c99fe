/*
 * Inflates a data-bound layout into itself in every constructor and pushes the held Person into
 * that binding whenever person is assigned, so the layout's own bindings render it.
 */
package com.syrero.bamboodata.sharedUI.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PersonItemBinding
import com.syrero.bamboodata.models.Person

/**
 * A compound ViewGroup that shows a given Person through a data-bound layout.
 */
class PersonView: ConstraintLayout {
    private val binding: PersonItemBinding

    var person: Person? = null
        set(value) {
            field = value
            // Null is passed on as is, so what the layout shows for a missing person is left to
            // its bindings.
            binding.setPerson(value)
        }

    constructor(context: Context): super(context) {
        binding = PersonItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        binding = PersonItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
        binding = PersonItemBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
