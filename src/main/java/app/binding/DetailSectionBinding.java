/*
 * Binds a section header and body laid out in a ConstraintLayout. Its children are a Barrier and a
 * Group, which are constraint helpers that are themselves child views, plus a header LinearLayout,
 * an icon, four text views and a separator. bind searches nine IDs in a fixed order and throws a
 * NullPointerException that names the first one missing. It casts the root to ConstraintLayout
 * only after all nine are found. The fields are final, so callers can change the views' state but
 * never which views are bound.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.syrero.bamboodata.sharedUI.components.BambooSeparator;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class DetailSectionBinding {
    private final ConstraintLayout rootView;
    /**
     * The Barrier and the Group are real children of the ConstraintLayout, which is why
     * findChildViewById can locate them like ordinary views.
     */
    public final Barrier barrier;
    public final LinearLayout layout;
    public final TextView titleText;
    public final Group group;
    public final VectorImageView icon;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final BambooSeparator separator;

    private DetailSectionBinding(ConstraintLayout rootView, Barrier barrier, LinearLayout layout, TextView titleText, Group group, VectorImageView icon, TextView firstText, TextView secondText, TextView thirdText, BambooSeparator separator) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.layout = layout;
        this.titleText = titleText;
        this.group = group;
        this.icon = icon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.separator = separator;
    }

    public static DetailSectionBinding bind(View view) {
        // The lookup order is barrier, header layout, title, group, icon, header text, primary
        // text, secondary text, separator. When several are missing, only the first in this order
        // is reported.
        int i = R.id.header_barrier;
        Barrier barrier = ViewBindings.findChildViewById(view, i);
        if (barrier != null) {
            i = R.id.header_layout;
            LinearLayout layout = ViewBindings.findChildViewById(view, i);
            if (layout != null) {
                i = R.id.header_title;
                TextView titleText = ViewBindings.findChildViewById(view, i);
                if (titleText != null) {
                    i = R.id.header_group;
                    Group group = ViewBindings.findChildViewById(view, i);
                    if (group != null) {
                        i = R.id.header_icon;
                        VectorImageView icon = ViewBindings.findChildViewById(view, i);
                        if (icon != null) {
                            // header_text feeds firstText while header_title feeds titleText. The
                            // two header text views are distinct and both are required.
                            i = R.id.header_text;
                            TextView firstText = ViewBindings.findChildViewById(view, i);
                            if (firstText != null) {
                                i = R.id.primary_text;
                                TextView secondText = ViewBindings.findChildViewById(view, i);
                                if (secondText != null) {
                                    i = R.id.secondary_text;
                                    TextView thirdText = ViewBindings.findChildViewById(view, i);
                                    if (thirdText != null) {
                                        i = R.id.separator;
                                        BambooSeparator separator = ViewBindings.findChildViewById(view, i);
                                        if (separator != null) {
                                            ConstraintLayout rootView = (ConstraintLayout) view;
                                            return new DetailSectionBinding(rootView, barrier, layout, titleText, group, icon, firstText, secondText, thirdText, separator);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with header_group and separator both absent, the title lookup succeeds, the
        // group lookup returns null and the message names header_group. The separator is never
        // checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
