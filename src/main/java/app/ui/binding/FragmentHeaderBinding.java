/*
 * Binds the fragment header's title, icon and subtitle under a ConstraintLayout root. inflate
 * creates the header detached, optionally adds it to parent, and delegates to bind. bind checks
 * the title, icon and subtitle in that order and throws a NullPointerException naming the first
 * one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class FragmentHeaderBinding {
    private final ConstraintLayout rootView;

    public final TextView headerTitle;

    public final VectorImageView headerIcon;

    public final TextView headerSubtitle;

    private FragmentHeaderBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull TextView headerTitle, @NonNull VectorImageView headerIcon,
                                  @NonNull TextView headerSubtitle) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.headerIcon = headerIcon;
        this.headerSubtitle = headerSubtitle;
    }

    @NonNull
    public static FragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the header root. With attach set to true, inflate would
        // return parent instead, and bind would get the wrong root.
        View root = inflater.inflate(LayoutIds2.fragment_header, parent, false);
        // When this is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHeaderBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        missingId: {
            // id always holds the id being searched, so the failure message after a break names
            // exactly that view. For example, a missing headerIcon reports headerIcon, and
            // headerSubtitle is never checked.
            id = IdRes.headerTitle;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = IdRes.headerIcon;
            VectorImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }

            id = IdRes.headerSubtitle;
            TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (headerSubtitle == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout.
            return new FragmentHeaderBinding((ConstraintLayout) rootView, headerTitle, headerIcon, headerSubtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
