/*
 * Holds typed references to a ConstraintLayout root and its four children: two VectorImageViews,
 * an EditText and a title TextView. inflate builds the view from LayoutIds2.contentEditLayout and
 * hands it to bind. bind resolves each child by id and throws if one is absent, so a returned
 * binding has every field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class ContentEditBinding {
    /**
     * Kept private and exposed through getRoot; typed as ConstraintLayout because bind casts the
     * root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final VectorImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final VectorImageView vectorImage;

    private ContentEditBinding(@NonNull ConstraintLayout rootView, @NonNull VectorImageView vectorImage,
            @NonNull EditText editText, @NonNull TextView titleText, @NonNull VectorImageView iconImage) {
        this.rootView = rootView;
        this.vectorImage = vectorImage;
        this.editText = editText;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still applies the parent's layout params to the returned
        // root, and the view is added by hand afterward. A true attachToParent with a null parent
        // fails at addView with NullPointerException.
        View root = inflater.inflate(LayoutIds2.contentEditLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentEditBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // Breaking out of the labeled block leaves id holding the failed lookup's id for the
        // message below. Success always returns from inside the block, so the throw is reached
        // only through a break.
        missingId: {
            id = IdRes.vectorImageId;
            VectorImageView vectorImage = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vectorImage == null) {
                break missingId;
            }

            id = IdRes.editTextId;
            EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = IdRes.editTitleId;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = IdRes.editIconId;
            VectorImageView iconImage = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the root is not a ConstraintLayout;
            // children of the wrong type fail their own casts above.
            return new ContentEditBinding((ConstraintLayout) rootView, vectorImage, editText, titleText,
                    iconImage);
        }
        // getResourceName turns the numeric id into its resource name for the message; an id with
        // no name makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
