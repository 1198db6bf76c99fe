/*
 * Binds the nested-progress layout, whose root is a ConstraintLayout, to typed fields: an included
 * spacer layout with its own binding, a divider, four frame containers, a progress bar and a
 * content layout. inflate creates the layout and calls bind, which looks each view up by id in a
 * fixed order. It stops at the first view not found and reports that view's resource name in a
 * NullPointerException. The included layout is wrapped by RelativeSpacerBinding.bind as soon as it
 * is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.LayoutIds2;

public final class NestedProgressBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeSpacerBinding includedLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout firstContainer;

    @NonNull
    public final FrameLayout secondContainer;

    @NonNull
    public final FrameLayout thirdContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout fourthContainer;

    @NonNull
    public final ConstraintLayout contentLayout;

    private NestedProgressBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeSpacerBinding includedLayout,
                                  @NonNull View divider, @NonNull FrameLayout firstContainer,
                                  @NonNull FrameLayout secondContainer, @NonNull FrameLayout thirdContainer,
                                  @NonNull ProgressBar progressBar, @NonNull FrameLayout fourthContainer,
                                  @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.includedLayout = includedLayout;
        this.divider = divider;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.progressBar = progressBar;
        this.fourthContainer = fourthContainer;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static NestedProgressBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                                boolean attachToParent) {
        // The parent only supplies layout params here. Adding the view to the parent happens
        // below, and only on request.
        View root = inflater.inflate(LayoutIds2.nestedProgress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NestedProgressBinding bind(@NonNull View rootView) {
        int id;
        // Example: if the progress bar is absent, the included binding and the first four views
        // are already resolved. id stays at IdRes.progressBar, and the fourth container and
        // content layout are never searched.
        missingId: {
            id = IdRes.includedLayout;
            View includedLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            // The included view is wrapped right after it is found. Whatever
            // RelativeSpacerBinding.bind does with that view therefore happens before the divider
            // and later lookups run.
            RelativeSpacerBinding binding_includedLayout = RelativeSpacerBinding.bind(includedLayout);

            id = IdRes.nestedProgressDivider;
            // The divider is kept as a plain View, so its lookup needs no cast and can fail only
            // by being absent.
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = IdRes.firstContainer;
            FrameLayout firstContainer = ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (firstContainer == null) {
                break missingId;
            }

            id = IdRes.secondContainer;
            FrameLayout secondContainer = ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (secondContainer == null) {
                break missingId;
            }

            id = IdRes.thirdContainer;
            FrameLayout thirdContainer = ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (thirdContainer == null) {
                break missingId;
            }

            id = IdRes.progressBar;
            ProgressBar progressBar = ((ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (progressBar == null) {
                break missingId;
            }

            id = IdRes.fourthContainer;
            FrameLayout fourthContainer = ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (fourthContainer == null) {
                break missingId;
            }

            id = IdRes.nestedProgressContent;
            ConstraintLayout contentLayout = ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (contentLayout == null) {
                break missingId;
            }

            // This cast requires a ConstraintLayout root; any other root type throws
            // ClassCastException here.
            return new NestedProgressBinding((ConstraintLayout) rootView, binding_includedLayout, divider,
                    firstContainer, secondContainer, thirdContainer, progressBar, fourthContainer, contentLayout);
        }
        // id still holds the id of the failed lookup, and getResourceName turns it into a readable
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
