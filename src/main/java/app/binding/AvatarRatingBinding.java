/*
 * Wraps a RelativeLayout that holds nine required children and exposes each one as a public final
 * field: text views, a circular avatar image, two linear layouts, a divider and a rating bar. The
 * static bind method looks up every child by ID in a fixed order and stops at the first one that
 * is absent. It casts the root only after all nine are found. The constructor is private, so bind
 * is the only way to get an instance.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.R;

import com.syrero.bamboodata.sharedUI.views.CircleyImageView;

public final class AvatarRatingBinding {
    /**
     * The root passed to bind. It is cast only after all nine lookups succeed, so a missing child
     * is reported before a wrong root type would be.
     */
    private final RelativeLayout rootView;
    /**
     * Holds the view with ID rating_label. Several fields here are named by position rather than
     * by the IDs they are bound from.
     */
    public final TextView firstText;
    public final CircleyImageView avatar;
    public final LinearLayout layout;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final LinearLayout layout2;
    public final View divider;
    public final RatingBar ratingBar;

    private AvatarRatingBinding(RelativeLayout rootView, TextView firstText, CircleyImageView avatar, LinearLayout layout, TextView secondText, TextView thirdText, TextView fourthText, LinearLayout layout2, View divider, RatingBar ratingBar) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.avatar = avatar;
        this.layout = layout;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.layout2 = layout2;
        this.divider = divider;
        this.ratingBar = ratingBar;
    }

    /**
     * Each findChildViewById result is assigned to a typed local. A view that exists under the
     * expected ID but has another class therefore fails with ClassCastException at that assignment
     * instead of coming back as null.
     */
    public static AvatarRatingBinding bind(View view) {
        // i always holds the ID of the lookup in progress. When a lookup returns null, control
        // falls out of the nested ifs with i still set to that ID, which the exception below then
        // names.
        int i = R.id.rating_label;
        TextView firstText = ViewBindings.findChildViewById(view, i);
        if (firstText != null) {
            i = R.id.avatar;
            CircleyImageView avatar = ViewBindings.findChildViewById(view, i);
            if (avatar != null) {
                i = R.id.avatar_details;
                LinearLayout layout = ViewBindings.findChildViewById(view, i);
                if (layout != null) {
                    i = R.id.details_primary;
                    TextView secondText = ViewBindings.findChildViewById(view, i);
                    if (secondText != null) {
                        i = R.id.details_secondary;
                        TextView thirdText = ViewBindings.findChildViewById(view, i);
                        if (thirdText != null) {
                            i = R.id.rating_text;
                            TextView fourthText = ViewBindings.findChildViewById(view, i);
                            if (fourthText != null) {
                                i = R.id.rating_layout;
                                LinearLayout layout2 = ViewBindings.findChildViewById(view, i);
                                if (layout2 != null) {
                                    i = R.id.row_divider;
                                    View divider = ViewBindings.findChildViewById(view, i);
                                    if (divider != null) {
                                        i = R.id.rating_bar;
                                        RatingBar ratingBar = ViewBindings.findChildViewById(view, i);
                                        if (ratingBar != null) {
                                            RelativeLayout rootView = (RelativeLayout) view;
                                            return new AvatarRatingBinding(rootView, firstText, avatar, layout, secondText, thirdText, fourthText, layout2, divider, ratingBar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if avatar_details is absent, i equals R.id.avatar_details here and the message
        // ends with its resource name in package:id/avatar_details form. The later views are never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
