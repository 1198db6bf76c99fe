/*
 * Gives typed access to the card layout's root and to its description, icon and title views.
 * inflate creates the layout and hands the new root to bind. bind checks each required child in
 * turn and either builds the binding or throws a NullPointerException that names the first child
 * not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class CardBinding {
    private final ConstraintLayout rootView;

    public final TextView descriptionText;

    public final VectorImageView cardIcon;

    public final TextView titleText;

    private CardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descriptionText,
                        @NonNull VectorImageView cardIcon, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.cardIcon = cardIcon;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply layout params, and it
        // returns the card root itself. If it attached here, inflate would return parent, and bind
        // would then search the wrong view.
        View root = inflater.inflate(LayoutIds2.card, parent, false);
        // parent is dereferenced on this path, so it must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        missingId: {
            // id is assigned before each lookup, so after a break it holds the id that failed. For
            // example, it is IdRes.cardIcon when the icon is absent, and the later views are not
            // checked.
            id = IdRes.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = IdRes.cardIcon;
            VectorImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardIcon == null) {
                break missingId;
            }

            id = IdRes.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all three views exist. The cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new CardBinding((ConstraintLayout) rootView, descriptionText, cardIcon, titleText);
        }
        // The numeric id is turned into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
