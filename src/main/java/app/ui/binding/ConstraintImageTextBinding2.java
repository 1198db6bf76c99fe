/*
 * Wraps an inflated image-and-title row. inflate builds the view from
 * LayoutIds2.constraintImageText and hands it to bind, which looks up the required children by id
 * and throws if any is absent. The root ConstraintLayout is stored twice: as the private root that
 * getRoot returns, and as the public container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class ConstraintImageTextBinding2 {
    private final ConstraintLayout root;

    public final VectorImageView image;

    public final ConstraintLayout container;

    public final TextView title;

    private ConstraintImageTextBinding2(ConstraintLayout root, VectorImageView image,
            ConstraintLayout container, TextView title) {
        this.root = root;
        this.image = image;
        this.container = container;
        this.title = title;
    }

    /**
     * Looks up rowImage, then rowTitle. id always holds the id searched last, so the exception
     * names the first view not found. The cast to ConstraintLayout runs only after the image is
     * found, so a missing image is reported before a wrong root type.
     */
    public static ConstraintImageTextBinding2 bind(View view) {
        int id;
        id = IdRes.rowImage;
        VectorImageView image = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (image != null) {
            ConstraintLayout container = (ConstraintLayout) view;
            id = IdRes.rowTitle;
            TextView title = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (title != null) {
                return new ConstraintImageTextBinding2(container, image, container, title);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ConstraintImageTextBinding2 inflate(LayoutInflater inflater, ViewGroup group,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds2.constraintImageText, group, false);
        if (attachToParent) {
            group.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
