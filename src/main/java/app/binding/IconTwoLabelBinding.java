/*
 * Binds a RelativeLayout row holding a vector icon, a LinearLayout and two text views,
 * icon_primary and icon_secondary. bind resolves these four IDs in order. It either returns a
 * fully populated binding or throws a NullPointerException naming the first absent ID.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.R;

import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class IconTwoLabelBinding {
    private final RelativeLayout rootView;
    public final VectorImageView icon;
    public final LinearLayout layout;
    public final TextView firstText;
    public final TextView secondText;

    private IconTwoLabelBinding(RelativeLayout rootView, VectorImageView icon, LinearLayout layout, TextView firstText, TextView secondText) {
        this.rootView = rootView;
        this.icon = icon;
        this.layout = layout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static IconTwoLabelBinding bind(View view) {
        int i = R.id.row_icon;
        VectorImageView icon = ViewBindings.findChildViewById(view, i);
        if (icon != null) {
            i = R.id.content_layout;
            LinearLayout layout = ViewBindings.findChildViewById(view, i);
            if (layout != null) {
                // Both labels are required. A row that shows only one label still needs the other
                // view present under its ID, even if that view is hidden.
                i = R.id.icon_primary;
                TextView firstText = ViewBindings.findChildViewById(view, i);
                if (firstText != null) {
                    i = R.id.icon_secondary;
                    TextView secondText = ViewBindings.findChildViewById(view, i);
                    if (secondText != null) {
                        RelativeLayout rootView = (RelativeLayout) view;
                        return new IconTwoLabelBinding(rootView, icon, layout, firstText, secondText);
                    }
                }
            }
        }
        // Names whichever of the four IDs was being looked up when null came back.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
