/*
 * Binds a layout with two text views under a LinearLayout root. inflate builds the layout from
 * LayoutIds.text_pair, optionally adds it to a parent, and then binds it. bind throws a
 * NullPointerException naming first_text or second_text if that child is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import hiring.navigation.IdRes;
import hiring.navigation.LayoutIds;

public final class TextPairBinding {

    private final LinearLayout root;

    public final TextView firstText;

    public final TextView secondText;

    private TextPairBinding(LinearLayout root, TextView firstText, TextView secondText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static TextPairBinding bind(View rootView) {
        int i;

        // Leaves the block with i holding the id of the first missing view.
        missingId:
        {
            i = IdRes.first_text;
            TextView firstText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (firstText == null) {
                break missingId;
            }

            i = IdRes.second_text;
            TextView secondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (secondText == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed. A root that is not a LinearLayout
            // throws ClassCastException instead.
            return new TextPairBinding((LinearLayout) rootView, firstText, secondText);
        }

        String resourceName;
        resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent is used only to build layout params, and adding the
        // view is left to the next step.
        View root = inflater.inflate(LayoutIds.text_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
