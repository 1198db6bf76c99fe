/*
 * Binds a LinearLayout with two text views and, as the only binding here, can inflate its own
 * layout before binding it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.R;

public final class TwoLabelBinding {
    private final LinearLayout rootView;
    public final TextView firstText;
    public final TextView secondText;

    private TwoLabelBinding(LinearLayout rootView, TextView firstText, TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static TwoLabelBinding bind(View view) {
        int i = R.id.first_label;
        TextView firstText = ViewBindings.findChildViewById(view, i);
        if (firstText != null) {
            i = R.id.second_label;
            TextView secondText = ViewBindings.findChildViewById(view, i);
            if (secondText != null) {
                LinearLayout rootView = (LinearLayout) view;
                return new TwoLabelBinding(rootView, firstText, secondText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TwoLabelBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // Inflating with attachToParent false returns the inflated root rather than the container.
        // Passing container still lets the inflater build layout params from it.
        View root = inflater.inflate(R.layout.two_label, container, false);
        // When attaching, container must be non-null because addView is called on it. The view is
        // added before bind runs, so a bind failure leaves it attached.
        if (attachToParent) {
            container.addView(root);
        }

        // Throws if the two_label layout lacks first_label or second_label.
        return bind(root);
    }
}
