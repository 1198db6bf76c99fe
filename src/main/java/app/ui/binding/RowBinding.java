/*
 * Holds typed references for a RelativeLayout row: title and subtitle TextViews, an icon
 * VectorImageView, and two plain Views used as divider and spacer. inflate creates the row from
 * LayoutIds2.rowLayout and calls bind, which resolves the five children by id. Every field of a
 * returned binding is therefore non-null, and a missing child stops bind with a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class RowBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final VectorImageView iconImage;

    @NonNull
    public final View spacer;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private RowBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
            @NonNull View divider, @NonNull VectorImageView iconImage, @NonNull View spacer,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.divider = divider;
        this.iconImage = iconImage;
        this.spacer = spacer;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static RowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and then calling addView keeps the parent's layout params on
        // the root while returning the root itself. A null parent with attachToParent true fails
        // at addView.
        View root = inflater.inflate(LayoutIds2.rowLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId: {
            id = IdRes.titleTextId;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = IdRes.dividerId;
            // Divider and spacer are not cast, so any View type is accepted under those ids.
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = IdRes.iconImageId;
            VectorImageView iconImage = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = IdRes.spacerId;
            View spacer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            // The subtitle field comes from IdRes.textId, the same id used by ItemRowBinding and
            // LabelBinding.
            id = IdRes.textId;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Lookups run title, divider, icon, spacer, then subtitle; the root cast to
            // RelativeLayout comes last and throws ClassCastException for any other root type.
            return new RowBinding((RelativeLayout) rootView, titleText, divider, iconImage, spacer,
                    subtitleText);
        }
        // Example: if only the spacer is missing, id still holds IdRes.spacerId here, and the
        // message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
