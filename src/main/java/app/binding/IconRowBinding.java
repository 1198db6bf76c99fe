/*
 * Binds a RelativeLayout row of an icon, a LinearLayout and a text view, which bind finds in that
 * order and requires all of.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.R;

import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class IconRowBinding {
    private final RelativeLayout rootView;
    public final VectorImageView icon;
    public final LinearLayout contentLayout;
    public final TextView textView;

    private IconRowBinding(RelativeLayout rootView, VectorImageView icon, LinearLayout contentLayout, TextView textView) {
        this.rootView = rootView;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.textView = textView;
    }

    public static IconRowBinding bind(View view) {
        // IconTwoLabelBinding reads row_icon and content_layout with the same types; only row_text
        // is specific to this binding.
        int i = R.id.row_icon;
        VectorImageView icon = ViewBindings.findChildViewById(view, i);
        if (icon != null) {
            i = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(view, i);
            if (contentLayout != null) {
                i = R.id.row_text;
                TextView textView = ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    RelativeLayout rootView = (RelativeLayout) view;
                    return new IconRowBinding(rootView, icon, contentLayout, textView);
                }
            }
        }
        // i still holds the failed ID, for example row_text when the icon and layout exist but the
        // text view does not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
