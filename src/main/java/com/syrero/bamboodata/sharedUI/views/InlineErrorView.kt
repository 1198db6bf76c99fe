/*
 * Renders an inline error card from an InlineErrorConfig. bind hides the card on null and
 * otherwise fills the title and optional detail, while showDetail highlights one word of the
 * detail and wires an optional tap. When accessibility is on, the card is read as one element with
 * a single content description.
 */
package com.syrero.bamboodata.sharedUI.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics2.AccessibilityUtils
import app.extensions.colorSpans
import app.extensions.spanWithDefaultFont
import app.ui.binding.CardBinding
import app.ui.config.InlineErrorConfig

class InlineErrorView : ConstraintLayout {
    private val binding: CardBinding

    constructor (context: Context): super(context) {
        binding = CardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor (context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = CardBinding.inflate(LayoutInflater.from(context), this, true)

    }

    constructor (context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        binding = CardBinding.inflate(LayoutInflater.from(context), this, true)

    }

    private fun showDetail(
        detail: String,
        mainWord: String?,
        tintColor: Int?,
        onTap: (() -> Unit)?
    ) {
        // A tap action is wired only when a highlight word exists; without one the detail shows as
        // plain text and onTap is ignored here.
        mainWord?.let {
            var span = detail.spanWithDefaultFont(context, mainWord)
            if (tintColor != null) {
                // The color span is laid over the same word that got the default-font span.
                span = span.colorSpans(tintColor, mainWord)
            }
            binding.titleText.text = span

            if (onTap == null) {
                AccessibilityUtils.makeNotClickable(binding.root)
            } else {
                binding.root.setOnClickListener {
                    onTap.invoke()
                }
            }
        } ?: run {
            binding.titleText.text = detail
        }
    }

    fun bind(config: InlineErrorConfig?) {
        if (config == null) {
            binding.root.visibility = GONE
            return
        }

        binding.root.visibility = VISIBLE

        binding.descriptionText.text = config.title

        config.detail?.let {
            showDetail(
                it,
                config.detailHighlight,
                config.tintColor,
                config.onTap
            )
            binding.titleText.visibility = VISIBLE
        } ?: run {
            // Clearing the text keeps a reused view from showing an earlier detail.
            binding.titleText.text = null
            binding.titleText.visibility = GONE
        }

        // Repeated after showDetail so a config without onTap is marked not clickable even when
        // there is no detail.
        if (config.onTap == null) {
            AccessibilityUtils.makeNotClickable(binding.root)
        }

        if (AccessibilityUtils.isAccessibilityEnabled()) {
            // For title "Upload failed" and detail "Try again" the default reads "Upload failed
            // Try again"; without detail it is just the title, and errorContentDescription
            // overrides both.
            val defaultContentDescription = config.detail?.let { "${config.title} $it" }
                ?: config.title

            binding.root.contentDescription =
                config.errorContentDescription ?: defaultContentDescription
            // Children are hidden from accessibility and the root is made important, so the card
            // is announced once with the root's description.
            binding.descriptionText.importantForAccessibility =
                IMPORTANT_FOR_ACCESSIBILITY_NO
            binding.titleText.importantForAccessibility =
                IMPORTANT_FOR_ACCESSIBILITY_NO
            binding.root.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }
}
