/*
 * Binds a RelativeLayout holding a vector icon under label_icon and a text view under label. bind
 * throws, naming the absent ID, if either one is missing.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.R;

import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class IconLabelBinding {
    private final RelativeLayout rootView;
    public final VectorImageView icon;
    public final TextView labelText;

    private IconLabelBinding(RelativeLayout rootView, VectorImageView icon, TextView labelText) {
        this.rootView = rootView;
        this.icon = icon;
        this.labelText = labelText;
    }

    public static IconLabelBinding bind(View view) {
        int i = R.id.label_icon;
        VectorImageView icon = ViewBindings.findChildViewById(view, i);
        if (icon != null) {
            i = R.id.label;
            TextView labelText = ViewBindings.findChildViewById(view, i);
            if (labelText != null) {
                // The root cast runs only after both lookups succeed, so a missing child is
                // reported before a wrong root type.
                RelativeLayout rootView = (RelativeLayout) view;
                return new IconLabelBinding(rootView, icon, labelText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
