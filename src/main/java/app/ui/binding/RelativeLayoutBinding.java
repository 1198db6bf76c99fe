/*
 * Binds a RelativeLayout item. inflate builds LayoutIds2.relativeItem, and bind resolves six
 * required children, returning a binding only when all are present. Several field names do not
 * match the ids they are bound from, so check the mapping in bind before changing the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class RelativeLayoutBinding {
    private final RelativeLayout root;

    /**
     * Resolved from the divider id and typed as plain View, so any view class may carry that id.
     */
    public final View header;

    public final VectorImageView image;

    public final VectorImageView icon;

    public final TextView title;

    /**
     * A LinearLayout child found by the container id, distinct from root.
     */
    public final LinearLayout container;

    /**
     * Resolved from the label id.
     */
    public final TextView subtitle;

    private RelativeLayoutBinding(RelativeLayout root, View header, VectorImageView image,
            VectorImageView icon, TextView title, LinearLayout container, TextView subtitle) {
        this.root = root;
        this.header = header;
        this.image = image;
        this.icon = icon;
        this.title = title;
        this.container = container;
        this.subtitle = subtitle;
    }

    /**
     * Searches divider, image, icon, title, container and label in that order. The first null
     * stops the search, and its id names the exception: a layout lacking both icon and label
     * reports icon.
     */
    public static RelativeLayoutBinding bind(View view) {
        int id;
        id = IdRes.divider;
        View header = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (header != null) {
            id = IdRes.image;
            VectorImageView image = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (image != null) {
                id = IdRes.icon;
                VectorImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (icon != null) {
                    id = IdRes.title;
                    TextView title = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (title != null) {
                        id = IdRes.container;
                        LinearLayout container = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (container != null) {
                            id = IdRes.label;
                            TextView subtitle = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (subtitle != null) {
                                return new RelativeLayoutBinding((RelativeLayout) view, header, image, icon, title, container, subtitle);
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflation is detached, with group supplying layout params. addView runs only if
     * attachToParent is true, and it runs before bind, so a bind failure leaves the view already
     * added.
     */
    public static RelativeLayoutBinding inflate(LayoutInflater inflater, ViewGroup group,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds2.relativeItem, group, false);
        if (attachToParent) {
            group.addView(root);
        }
        return bind(root);
    }
}
