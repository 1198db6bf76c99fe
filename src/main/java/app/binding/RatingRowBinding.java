/*
 * Binds a RelativeLayout rating row: two text views, a RatingBar and a third text view under the
 * ID label. bind checks them in that order and throws for the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.R;

public final class RatingRowBinding {
    private final RelativeLayout rootView;
    public final TextView firstText;
    public final TextView secondText;
    public final RatingBar ratingBar;
    public final TextView thirdText;

    private RatingRowBinding(RelativeLayout rootView, TextView firstText, TextView secondText, RatingBar ratingBar, TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.ratingBar = ratingBar;
        this.thirdText = thirdText;
    }

    public static RatingRowBinding bind(View view) {
        // AvatarRatingBinding reads rating_label, rating_text and rating_bar with these same
        // types, so both bindings check those three views the same way.
        int i = R.id.rating_label;
        TextView firstText = ViewBindings.findChildViewById(view, i);
        if (firstText != null) {
            i = R.id.rating_text;
            TextView secondText = ViewBindings.findChildViewById(view, i);
            if (secondText != null) {
                i = R.id.rating_bar;
                RatingBar ratingBar = ViewBindings.findChildViewById(view, i);
                if (ratingBar != null) {
                    i = R.id.label;
                    TextView thirdText = ViewBindings.findChildViewById(view, i);
                    if (thirdText != null) {
                        RelativeLayout rootView = (RelativeLayout) view;
                        return new RatingRowBinding(rootView, firstText, secondText, ratingBar, thirdText);
                    }
                }
            }
        }
        // Example: if rating_bar is absent, i equals R.id.rating_bar here and label is never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
