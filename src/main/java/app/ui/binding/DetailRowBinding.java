/*
 * Binds a row layout that holds a separator, an icon, a label, a content container and a title
 * under a ConstraintLayout root. inflate builds the row and optionally attaches it. bind looks up
 * the five children one by one. It either returns the binding or throws a NullPointerException
 * carrying the resource name of the first missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedUI.components.BambooSeparator;

public final class DetailRowBinding {
    private final ConstraintLayout rootView;

    public final BambooSeparator separator;

    public final AppCompatImageView rowIcon;

    public final TextView rowLabel;

    public final LinearLayout rowContent;

    public final TextView titleText;

    private DetailRowBinding(@NonNull ConstraintLayout rootView,
                             @NonNull BambooSeparator separator,
                             @NonNull AppCompatImageView rowIcon,
                             @NonNull TextView rowLabel, @NonNull LinearLayout rowContent,
                             @NonNull TextView titleText) {
        this.rootView = rootView;
        this.separator = separator;
        this.rowIcon = rowIcon;
        this.rowLabel = rowLabel;
        this.rowContent = rowContent;
        this.titleText = titleText;
    }

    @NonNull
    public static DetailRowBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the row layout params based on parent,
        // while still returning the row root that bind needs.
        View root = inflater.inflate(LayoutIds2.detail_row, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailRowBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        missingId: {
            // Example: if separator and rowIcon exist but rowLabel does not, the break leaves id
            // equal to IdRes.rowLabel. rowContent and titleText are then not searched.
            id = IdRes.separator;
            BambooSeparator separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = IdRes.rowIcon;
            AppCompatImageView rowIcon = ViewBindings.findChildViewById(rootView, id);
            if (rowIcon == null) {
                break missingId;
            }

            id = IdRes.rowLabel;
            TextView rowLabel = ViewBindings.findChildViewById(rootView, id);
            if (rowLabel == null) {
                break missingId;
            }

            id = IdRes.rowContent;
            LinearLayout rowContent = ViewBindings.findChildViewById(rootView, id);
            if (rowContent == null) {
                break missingId;
            }

            id = IdRes.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. A ClassCastException is thrown if the
            // root is not a ConstraintLayout.
            return new DetailRowBinding((ConstraintLayout) rootView, separator, rowIcon, rowLabel, rowContent, titleText);
        }
        // The id left by the last assignment is turned into its resource name, so the message
        // points at the exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
