/*
 * Binds a layout with three text views. inflate builds LayoutIds2.constraintThreeText, and bind
 * requires firstText, secondText and thirdText as children of the root, searched in that order.
 * The root is cast to ConstraintLayout only once all three are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.LayoutIds2;

public final class ConstraintThreeTextBinding {
    private final ConstraintLayout root;

    public final TextView first;

    public final TextView second;

    public final TextView third;

    private ConstraintThreeTextBinding(ConstraintLayout root, TextView first, TextView second,
            TextView third) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Each nested check runs only after the previous view was found. If thirdText is missing, the
     * method throws NullPointerException naming thirdText and returns no binding.
     */
    public static ConstraintThreeTextBinding bind(View view) {
        int id;
        id = IdRes.firstText;
        TextView first = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (first != null) {
            id = IdRes.secondText;
            TextView second = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (second != null) {
                id = IdRes.thirdText;
                TextView third = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (third != null) {
                    return new ConstraintThreeTextBinding((ConstraintLayout) view, first, second, third);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The layout is inflated detached under group so it gets layout params, added to group only
     * when attachToParent is true, and then bound.
     */
    public static ConstraintThreeTextBinding inflate(LayoutInflater inflater, ViewGroup group,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds2.constraintThreeText, group, false);
        if (attachToParent) {
            group.addView(root);
        }
        return bind(root);
    }
}
