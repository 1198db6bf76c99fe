/*
 * Binds the progress row layout. inflate builds LayoutIds2.constraintProgress without attaching
 * it, optionally adds it to the parent, then calls bind. bind resolves seven required children by
 * id in a fixed order and stops at the first one that is missing. The same ConstraintLayout fills
 * both the root and container fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class ConstraintProgressBinding {
    private final ConstraintLayout root;

    /**
     * The same object as root; this class has no getRoot, so this field is the public way to reach
     * the root view.
     */
    public final ConstraintLayout container;

    public final View divider;

    public final VectorImageView icon;

    public final TextView title;

    public final TextView subtitle;

    public final VectorImageView action;

    public final ContentLoadingProgressBar progress;

    public final LinearLayout footer;

    private ConstraintProgressBinding(ConstraintLayout root, ConstraintLayout container,
            View divider, VectorImageView icon, TextView title, TextView subtitle,
            VectorImageView action, ContentLoadingProgressBar progress, LinearLayout footer) {
        this.root = root;
        this.container = container;
        this.divider = divider;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
        this.progress = progress;
        this.footer = footer;
    }

    public static ConstraintProgressBinding bind(View view) {
        int id;
        // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when every child is present.
        ConstraintLayout container = (ConstraintLayout) view;
        // Lookups go divider, progressIcon, progressTitle, progressSubtitle, action, progress,
        // footer, and each one assigns id first. If progressSubtitle is absent, for example, the
        // nesting unwinds with id still equal to progressSubtitle, and that name goes into the
        // message.
        id = IdRes.divider;
        View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (divider != null) {
            id = IdRes.progressIcon;
            VectorImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                id = IdRes.progressTitle;
                TextView title = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    id = IdRes.progressSubtitle;
                    TextView subtitle = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (subtitle != null) {
                        id = IdRes.action;
                        VectorImageView action = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (action != null) {
                            id = IdRes.progress;
                            ContentLoadingProgressBar progress = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (progress != null) {
                                id = IdRes.footer;
                                LinearLayout footer = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (footer != null) {
                                    return new ConstraintProgressBinding(container, container,
                                            divider, icon, title, subtitle, action, progress,
                                            footer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with group as the parent but attachToRoot false, so the root gets layout params
     * from group without being added. When attachToParent is true the view is added afterwards,
     * which needs a non-null group.
     */
    public static ConstraintProgressBinding inflate(LayoutInflater inflater, ViewGroup group,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds2.constraintProgress, group, false);
        if (attachToParent) {
            group.addView(root);
        }
        return bind(root);
    }
}
