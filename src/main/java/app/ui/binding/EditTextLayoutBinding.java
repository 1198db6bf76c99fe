/*
 * View-binding holder for R.layout.edit_text_layout: inflate creates the view tree, and bind looks
 * up the name LinearLayout and then the EditText, failing with a NullPointerException that names
 * the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.syrero.bamboodata.R;

public final class EditTextLayoutBinding {
    private final ConstraintLayout rootView;
    public final LinearLayout nameLayout;
    public final EditText editText;

    private EditTextLayoutBinding(ConstraintLayout cl, LinearLayout ll, EditText et) {
        rootView = cl;
        nameLayout = ll;
        editText = et;
    }

    public static EditTextLayoutBinding bind(View rootView) {
        // id holds the ID of the latest lookup, so when a search returns null the error message
        // below names exactly that view.
        int id = R.id.name_layout;
        LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
        if (nameLayout != null) {
            id = R.id.edit_text;
            EditText et = ViewBindings.findChildViewById(rootView, id);
            if (et != null) {
                // The root is cast to ConstraintLayout only after both children are found; a root
                // of another type throws ClassCastException.
                return new EditTextLayoutBinding((ConstraintLayout)rootView, nameLayout, et);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static EditTextLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards, so parent only supplies
        // layout parameters unless attachToParent is true, in which case parent must be non-null.
        View rootView = inflater.inflate(R.layout.edit_text_layout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
