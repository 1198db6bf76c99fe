/*
 * Draws the header of an email's detail screen: avatar, name, badge, date and the recipient label.
 * The recipient label is shown either as a collapsed line or as an expanded text capped at six
 * lines. bind fills the content and hides both toggle labels. setUpViews then wires the labels so
 * that statusText expands and nameText collapses, which means it must run after bind.
 * hideExpandControls removes the toggles and the expanded text. The companion builds a throwaway
 * instance and returns how many lines the expanded text would take.
 */
package com.syrero.hiring_library.candidates.candidateDetail.email.emailDetails

import android.content.Context
import android.content.res.Resources
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.extensions.dpToPixels
import app.extensions.loadImage
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.hiring_library.R
import app.binding.ProfileCardBinding
import email.details.EmailDetailsHeaderViewConfig

class EmailDetailsHeaderView : LinearLayout {
    /**
     * Field initializers run before every constructor body, so the inflated layout is attached to
     * this view whichever constructor is used.
     */
    private val binding = ProfileCardBinding.inflate(LayoutInflater.from(context), this, true)

    // Width in dp subtracted from the screen width when measuring the expanded text.
    private val horizontalPadding = 123

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        orientation = HORIZONTAL
    }

    /**
     * Collapsed state: the date line and the expand label are shown, while the expanded text and
     * the collapse label are hidden. showExpanded is the exact reverse.
     */
    private fun showCollapsed() {
        binding.dateText.visibility = VISIBLE
        binding.countText.visibility = GONE
        binding.statusText.visibility = VISIBLE
        binding.nameText.visibility = GONE
    }

    private fun showExpanded() {
        binding.dateText.visibility = GONE
        binding.countText.visibility = VISIBLE
        binding.statusText.visibility = GONE
        binding.nameText.visibility = VISIBLE
    }

    // Number of lines the expanded text takes when laid out at the available screen width.
    private fun measureExpandedLineCount(): Int {
        // Example: a 1080px-wide screen where 123dp converts to 369px leaves an exact width of
        // 711px. The height is left unspecified so the text is not clipped before lineCount is
        // read.
        val targetWidth = Resources.getSystem().displayMetrics.widthPixels - horizontalPadding.dpToPixels()
        binding.countText.measure(
            MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY),
            MeasureSpec.UNSPECIFIED
        )
        return binding.countText.lineCount
    }

    fun bind(config: EmailDetailsHeaderViewConfig) {
        binding.avatarImage.loadImage(config.avatarImageUrl)
        binding.subtitleText.setText(config.nameLabel)
        binding.badgeText.text = context.getString(R.string.badge_label)
        binding.dateText.text = config.toLabel
        // The same label feeds the collapsed dateText and the expanded countText.
        binding.countText.text = config.toLabel
        binding.countText.maxLines = 6
        config.dateLabel?.let {
            binding.titleText.setText(it)
            binding.titleText.visibility = VISIBLE
        }
            ?: run {
                binding.titleText.visibility = GONE
            }

        // bind always resets both toggle labels to hidden. Calling setUpViews before bind would
        // therefore lose the expand label.
        binding.statusText.visibility = GONE
        binding.nameText.visibility = GONE
    }

    fun setUpViews() {
        binding.countText.visibility = GONE
        // Lets the six-line text scroll when the label is longer.
        binding.countText.movementMethod = ScrollingMovementMethod()
        binding.statusText.visibility = VISIBLE
        binding.nameText.visibility = GONE
        binding.statusText.setTextColor(CompanyController.companyColor)
        binding.nameText.setTextColor(CompanyController.companyColor)
        binding.statusText.setOnClickListener { showExpanded() }
        binding.nameText.setOnClickListener { showCollapsed() }
    }

    /**
     * Leaves dateText untouched, so the collapsed line stays visible.
     */
    fun hideExpandControls() {
        binding.statusText.visibility = GONE
        binding.nameText.visibility = GONE
        binding.countText.visibility = GONE
    }

    companion object {
        fun measureLineCount(config: EmailDetailsHeaderViewConfig, context: Context): Int {
            // The view has no parent and is never shown; it exists only to be measured with the
            // given context's resources.
            val view = EmailDetailsHeaderView(context)
            view.bind(config = config)
            view.requestLayout()
            return view.measureExpandedLineCount()
        }
    }
}
