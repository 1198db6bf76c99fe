/*
 * Wraps a FrameLayout root and the VectorImageView inside it. inflate creates the view from
 * LayoutIds2.imageFrameLayout, adds it to the parent itself when attachToParent is true, and then
 * calls bind. bind throws if the image child cannot be found by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class ImageFrameBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final VectorImageView image;

    private ImageFrameBinding(@NonNull FrameLayout rootView, @NonNull VectorImageView image,
            @NonNull FrameLayout frame) {
        this.rootView = rootView;
        this.image = image;
        this.frame = frame;
    }

    @NonNull
    public static ImageFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params, and attachment happens just below. A true
        // flag with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(LayoutIds2.imageFrameLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageFrameBinding bind(@NonNull View rootView) {
        // The root view doubles as the frame field.
        int id;
        missingId: {
            id = IdRes.imageId;
            VectorImageView image = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // This cast throws ClassCastException unless the root is a FrameLayout.
            FrameLayout frame = (FrameLayout) rootView;

            return new ImageFrameBinding(frame, image, frame);
        }
        // Reached only when the image lookup fails, so id is IdRes.imageId here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
