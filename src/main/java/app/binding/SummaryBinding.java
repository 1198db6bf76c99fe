/*
 * Binds an already inflated layout with a RelativeLayout root to a summary container and four text
 * views, so callers get typed references or an immediate error naming the first view that is
 * missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import hiring.navigation.IdRes;
import androidx.viewbinding.ViewBindings;

public final class SummaryBinding {
    @NonNull private final RelativeLayout rootView;
    @NonNull public final LinearLayout summaryContainer;
    @NonNull public final TextView firstText;
    @NonNull public final TextView secondText;
    @NonNull public final TextView thirdText;
    @NonNull public final TextView fourthText;

    private SummaryBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout summaryContainer,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull TextView fourthText) {
        this.rootView = rootView;
        this.summaryContainer = summaryContainer;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
    /**
     * Five lookups run in a fixed order: home_summary_container, then text1 through text4. Each
     * assigns id before searching, so when a lookup returns null and breaks out of the labeled
     * block, id identifies exactly that view; views later in the order are never searched.
     */
    public static SummaryBinding bind(View root) {
        int id;
        missingId: {
            id = IdRes.home_summary_container;
            LinearLayout summaryContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (summaryContainer == null) {
                break missingId;
            }
            id = IdRes.text1;
            TextView first = (TextView) ViewBindings.findChildViewById(root, id);
            if (first == null) {
                break missingId;
            }
            id = IdRes.text2;
            TextView second = (TextView) ViewBindings.findChildViewById(root, id);
            if (second == null) {
                break missingId;
            }
            id = IdRes.text3;
            TextView third = (TextView) ViewBindings.findChildViewById(root, id);
            if (third == null) {
                break missingId;
            }
            id = IdRes.text4;
            TextView fourth = (TextView) ViewBindings.findChildViewById(root, id);
            if (fourth == null) {
                break missingId;
            }
            // Only reached once all five views are found; the cast of root to RelativeLayout
            // throws ClassCastException for any other root type.
            return new SummaryBinding((RelativeLayout) root, summaryContainer, first, second, third, fourth);
        }
        // Converts the failing numeric id to its resource name for the error message.
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
