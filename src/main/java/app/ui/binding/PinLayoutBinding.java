/*
 * Binds the pin layout's views, rooted at a LinearLayout, to typed fields for an icon, images, a
 * PinLayout, a label and a badge. Only bind is offered, so the caller inflates the layout and
 * passes in its root. bind looks the children up by id in a fixed order, stops at the first one
 * absent and throws a NullPointerException naming it. The footer is not looked up; it is taken
 * from the root itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.sharedUI.views.PinLayout;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class PinLayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final VectorImageView icon;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final PinLayout pinLayout;

    /**
     * Refers to the same view as rootView, as set in bind.
     */
    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView badge;

    private PinLayoutBinding(@NonNull LinearLayout rootView, @NonNull VectorImageView icon, @NonNull ImageView image,
                             @NonNull LinearLayout contentLayout, @NonNull PinLayout pinLayout,
                             @NonNull LinearLayout footerLayout, @NonNull ImageView leftImage,
                             @NonNull ImageView rightImage, @NonNull TextView label, @NonNull ImageView badge) {
        this.rootView = rootView;
        this.icon = icon;
        this.image = image;
        this.contentLayout = contentLayout;
        this.pinLayout = pinLayout;
        this.footerLayout = footerLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.label = label;
        this.badge = badge;
    }

    @NonNull
    public static PinLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Example: with the label absent, the first four lookups and the footer step succeed. id
        // ends at IdRes.pinLayoutLabel, and the badge is never searched.
        missingId: {
            id = IdRes.pinLayoutIcon;
            VectorImageView icon = ((VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (icon == null) {
                break missingId;
            }

            id = IdRes.image;
            ImageView image = ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (image == null) {
                break missingId;
            }

            id = IdRes.pinLayoutContent;
            LinearLayout contentLayout = ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (contentLayout == null) {
                break missingId;
            }

            id = IdRes.pinLayout;
            PinLayout pinLayout = ((PinLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (pinLayout == null) {
                break missingId;
            }

            // The footer is the root view itself, so this step cannot hit the not-found case and
            // leaves id unchanged. A root that is not a LinearLayout throws ClassCastException
            // here.
            LinearLayout footerLayout = (LinearLayout) rootView;

            id = IdRes.leftImage;
            ImageView leftImage = ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (leftImage == null) {
                break missingId;
            }

            id = IdRes.rightImage;
            ImageView rightImage = ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (rightImage == null) {
                break missingId;
            }

            id = IdRes.pinLayoutLabel;
            TextView label = ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (label == null) {
                break missingId;
            }

            id = IdRes.badge;
            ImageView badge = ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
            if (badge == null) {
                break missingId;
            }

            // rootView and footerLayout receive the same object, so changes made through either
            // field affect one view.
            return new PinLayoutBinding((LinearLayout) rootView, icon, image, contentLayout, pinLayout, footerLayout,
                    leftImage, rightImage, label, badge);
        }
        // id still holds the last id tried, so the message names the first view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
