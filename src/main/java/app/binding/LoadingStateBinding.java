/*
 * Binds a state view with a RelativeLayout root that holds seven child views: a container, an
 * image, an overlay layout, three texts and a progress bar. bind resolves the seven ids in that
 * order. Only when all are found does it build the holder; otherwise it throws, naming the first
 * missing id. The fields are final and public, and callers read them directly.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hiring.navigation.IdRes;

public final class LoadingStateBinding {
    private final RelativeLayout rootView;

    public final FrameLayout container;
    public final ImageView image;
    public final RelativeLayout overlayLayout;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final ProgressBar progressBar;

    private LoadingStateBinding(
            RelativeLayout rootView,
            FrameLayout container,
            ImageView image,
            RelativeLayout overlayLayout,
            TextView primaryText,
            TextView secondaryText,
            TextView tertiaryText,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.container = container;
        this.image = image;
        this.overlayLayout = overlayLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.progressBar = progressBar;
    }

    /**
     * Each nested if runs the next lookup only when the previous view was found, so the
     * constructor call at the center never receives a null view. Example: when container and image
     * exist but overlay_layout does not, resId is overlay_layout and the four remaining lookups
     * are skipped.
     */
    public static LoadingStateBinding bind(View rootView) {
        int resId;
        // The container field is a child looked up by id, not the root; rootView is separate and
        // comes from the cast at construction.
        FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.container);
        if (container != null) {
            ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.image);
            if (image != null) {
                RelativeLayout overlayLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.overlay_layout);
                if (overlayLayout != null) {
                    TextView primaryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.primary_text);
                    if (primaryText != null) {
                        TextView secondaryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.secondary_text);
                        if (secondaryText != null) {
                            TextView tertiaryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tertiary_text);
                            if (tertiaryText != null) {
                                ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.progress_bar);
                                if (progressBar != null) {
                                    // Casting rootView here means a root that is not a
                                    // RelativeLayout fails with ClassCastException only after all
                                    // seven children were found.
                                    return new LoadingStateBinding(
                                            (RelativeLayout) rootView,
                                            container,
                                            image,
                                            overlayLayout,
                                            primaryText,
                                            secondaryText,
                                            tertiaryText,
                                            progressBar);
                                } else {
                                    resId = IdRes.progress_bar;
                                }
                            } else {
                                resId = IdRes.tertiary_text;
                            }
                        } else {
                            resId = IdRes.secondary_text;
                        }
                    } else {
                        resId = IdRes.primary_text;
                    }
                } else {
                    resId = IdRes.overlay_layout;
                }
            } else {
                resId = IdRes.image;
            }
        } else {
            resId = IdRes.container;
        }

        // Reached only through one of the else branches, so resId is always assigned before use;
        // the message names the first missing view.
        String name = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
