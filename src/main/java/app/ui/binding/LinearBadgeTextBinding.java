/*
 * Binds a badge-and-label row under a LinearLayout. inflate builds LayoutIds2.linearBadgeText, and
 * bind resolves the two children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class LinearBadgeTextBinding {
    private final LinearLayout root;

    public final VectorImageView image;

    public final TextView title;

    private LinearBadgeTextBinding(LinearLayout root, VectorImageView image, TextView title) {
        this.root = root;
        this.image = image;
        this.title = title;
    }

    /**
     * The image field comes from the badge id and title from label. Both are required, and badge
     * is checked first, so a view missing both reports badge.
     */
    public static LinearBadgeTextBinding bind(View view) {
        int id;
        id = IdRes.badge;
        VectorImageView image = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = IdRes.label;
            TextView title = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (title != null) {
                return new LinearBadgeTextBinding((LinearLayout) view, image, title);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * group must be non-null when attachToParent is true, because addView is called on it; the
     * view is bound only after it is added.
     */
    public static LinearBadgeTextBinding inflate(LayoutInflater inflater, ViewGroup group,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds2.linearBadgeText, group, false);
        if (attachToParent) {
            group.addView(root);
        }
        return bind(root);
    }
}
