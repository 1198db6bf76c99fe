/*
 * Binds a RelativeLayout detail row made of a vector icon, a LinearLayout with three text views
 * and a nested RelativeLayout. bind resolves the six IDs in order and throws on the first missing
 * one. A returned binding therefore always has every field non-null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.R;

import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class IconDetailBinding {
    private final RelativeLayout rootView;
    public final VectorImageView icon;
    public final LinearLayout detailsLayout;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    /**
     * Filled from content_layout, which here must be a RelativeLayout. AvatarRowBinding,
     * IconRowBinding and IconTwoLabelBinding expect a LinearLayout under that same ID.
     */
    public final RelativeLayout footerLayout;

    private IconDetailBinding(RelativeLayout rootView, VectorImageView icon, LinearLayout detailsLayout, TextView primaryText, TextView secondaryText, TextView tertiaryText, RelativeLayout footerLayout) {
        this.rootView = rootView;
        this.icon = icon;
        this.detailsLayout = detailsLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.footerLayout = footerLayout;
    }

    public static IconDetailBinding bind(View view) {
        // findChildViewById searches below each direct child of the root. The three detail texts
        // are found wherever they sit under the root, not only inside detail_texts.
        int i = R.id.detail_icon;
        VectorImageView icon = ViewBindings.findChildViewById(view, i);
        if (icon != null) {
            i = R.id.detail_texts;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(view, i);
            if (detailsLayout != null) {
                i = R.id.detail_primary;
                TextView primaryText = ViewBindings.findChildViewById(view, i);
                if (primaryText != null) {
                    i = R.id.detail_secondary;
                    TextView secondaryText = ViewBindings.findChildViewById(view, i);
                    if (secondaryText != null) {
                        i = R.id.detail_tertiary;
                        TextView tertiaryText = ViewBindings.findChildViewById(view, i);
                        if (tertiaryText != null) {
                            i = R.id.content_layout;
                            RelativeLayout footerLayout = ViewBindings.findChildViewById(view, i);
                            if (footerLayout != null) {
                                RelativeLayout rootView = (RelativeLayout) view;
                                return new IconDetailBinding(rootView, icon, detailsLayout, primaryText, secondaryText, tertiaryText, footerLayout);
                            }
                        }
                    }
                }
            }
        }
        // i holds the last ID tried, so the message names the missing child, for example
        // detail_tertiary when only that text view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
