/*
 * Binds the detail card layout: a title, a description, a detail label and a LinearLayout
 * container under a ConstraintLayout root. inflate creates the layout detached, optionally adds it
 * to parent, and passes its root to bind. bind resolves the four children in a fixed order and
 * fails on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.LayoutIds2;

public final class DetailCardBinding {
    private final ConstraintLayout rootView;

    public final TextView detailLabel;

    public final TextView descriptionText;

    public final LinearLayout detailContainer;

    public final TextView titleText;

    private DetailCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView detailLabel,
                              @NonNull TextView descriptionText,
                              @NonNull LinearLayout detailContainer, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.detailLabel = detailLabel;
        this.descriptionText = descriptionText;
        this.detailContainer = detailContainer;
        this.titleText = titleText;
    }

    @NonNull
    public static DetailCardBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here, so the returned view is the card root and not parent.
        // Attaching happens on the next lines instead.
        View root = inflater.inflate(LayoutIds2.detail_card, parent, false);
        // addView is called on parent when this is true, so parent must be non-null then.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailCardBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        missingId: {
            // Lookups run detailLabel, descriptionText, detailContainer, titleText. If
            // detailContainer is missing, id holds IdRes.detailContainer at the break and
            // titleText is never searched.
            id = IdRes.detailLabel;
            TextView detailLabel = ViewBindings.findChildViewById(rootView, id);
            if (detailLabel == null) {
                break missingId;
            }

            id = IdRes.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = IdRes.detailContainer;
            LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
            if (detailContainer == null) {
                break missingId;
            }

            id = IdRes.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Every child was found at this point. The root cast requires a ConstraintLayout and
            // throws ClassCastException otherwise.
            return new DetailCardBinding((ConstraintLayout) rootView, detailLabel, descriptionText, detailContainer, titleText);
        }
        // Only the single id held at the break is reported, even if later views are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
