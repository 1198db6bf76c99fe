/*
 * Binds a ConstraintLayout row made of a date selector, a divider, an icon, a label, a
 * LinearLayout and a time selector, the two selectors being custom row views. bind walks the six
 * IDs in a fixed order and returns a binding only when all of them resolve. Otherwise it throws a
 * NullPointerException naming the first unresolved ID.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.syrero.bamboodata.sharedUI.views.VectorImageView;
import com.syrero.hiring_library.candidates.candidateDetail.email.actionViews.DateSelectorRowView;
import com.syrero.hiring_library.candidates.candidateDetail.email.actionViews.TimeSelectorRowView;

public final class ScheduleRowBinding {
    private final ConstraintLayout rootView;
    public final DateSelectorRowView dateSelector;
    public final View divider;
    public final VectorImageView icon;
    public final TextView labelText;
    public final LinearLayout contentLayout;
    public final TimeSelectorRowView timeSelector;

    private ScheduleRowBinding(ConstraintLayout rootView, DateSelectorRowView dateSelector, View divider, VectorImageView icon, TextView labelText, LinearLayout contentLayout, TimeSelectorRowView timeSelector) {
        this.rootView = rootView;
        this.dateSelector = dateSelector;
        this.divider = divider;
        this.icon = icon;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.timeSelector = timeSelector;
    }

    public static ScheduleRowBinding bind(View view) {
        int i = R.id.date_selector;
        // Custom view classes are checked at assignment. A view under date_selector that is not a
        // DateSelectorRowView throws ClassCastException rather than being treated as missing.
        DateSelectorRowView dateSelector = ViewBindings.findChildViewById(view, i);
        if (dateSelector != null) {
            i = R.id.divider;
            View divider = ViewBindings.findChildViewById(view, i);
            if (divider != null) {
                i = R.id.schedule_icon;
                VectorImageView icon = ViewBindings.findChildViewById(view, i);
                if (icon != null) {
                    i = R.id.schedule_label;
                    TextView labelText = ViewBindings.findChildViewById(view, i);
                    if (labelText != null) {
                        // schedule_rows is bound as contentLayout. The layout must provide that
                        // ID, whatever the field is called.
                        i = R.id.schedule_rows;
                        LinearLayout contentLayout = ViewBindings.findChildViewById(view, i);
                        if (contentLayout != null) {
                            i = R.id.time_selector;
                            TimeSelectorRowView timeSelector = ViewBindings.findChildViewById(view, i);
                            if (timeSelector != null) {
                                ConstraintLayout rootView = (ConstraintLayout) view;
                                return new ScheduleRowBinding(rootView, dateSelector, divider, icon, labelText, contentLayout, timeSelector);
                            }
                        }
                    }
                }
            }
        }
        // Example: with the date selector, divider and icon present but schedule_label absent, i
        // equals R.id.schedule_label and the remaining two IDs are not searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
