/*
 * Gives typed access to the views of the edit_text_form layout: a label, two dividers, start and
 * end icons and the input field. inflate creates the layout unattached, adds it to parent when
 * asked and passes the root to bind. bind resolves each child by id in a fixed order and throws on
 * the first one absent, naming it by its resource name. Instances come only from bind, and their
 * fields never change.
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

import com.syrero.bamboodata.R;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class EditTextFormBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final VectorImageView startIcon;

    /**
     * Not a child found by id: bind assigns the root itself here, so this is the same object as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final VectorImageView endIcon;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final EditText inputField;

    private EditTextFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText,
            @NonNull View dividerView, @NonNull VectorImageView startIcon,
            @NonNull ConstraintLayout contentLayout, @NonNull VectorImageView endIcon,
            @NonNull View bottomDivider, @NonNull EditText inputField) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.dividerView = dividerView;
        this.startIcon = startIcon;
        this.contentLayout = contentLayout;
        this.endIcon = endIcon;
        this.bottomDivider = bottomDivider;
        this.inputField = inputField;
    }

    @NonNull
    public static EditTextFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the layout's own root and does not attach it; the addView
        // below attaches it only on request.
        View root = inflater.inflate(R.layout.edit_text_form, parent, false);
        // Attaching requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditTextFormBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the code after the block can report which view was
        // absent.
        int id;
        missingId: {
            id = R.id.label_text;
            TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.divider_view;
            // Fetched as a plain View with no cast, so any view type under this id is accepted;
            // bottomDivider is fetched the same way.
            View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.start_icon;
            VectorImageView startIcon = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (startIcon == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after the
            // first three lookups have passed.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.end_icon;
            VectorImageView endIcon = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (endIcon == null) {
                break missingId;
            }

            id = R.id.bottom_divider;
            View bottomDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.input_field;
            EditText inputField = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            // contentLayout fills both the root slot and the content slot of the constructor.
            return new EditTextFormBinding(contentLayout, labelText, dividerView,
                    startIcon, contentLayout, endIcon, bottomDivider, inputField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
