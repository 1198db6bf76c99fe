/*
 * Binds a RelativeLayout row made of an avatar image, a content LinearLayout, a separator view and
 * three text views, holding each in a public final field. bind searches the six child IDs in a
 * fixed order and throws on the first absent one, naming its resource. The root cast comes last.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.R;

import com.syrero.bamboodata.sharedUI.views.CircleyImageView;

public final class AvatarRowBinding {
    private final RelativeLayout rootView;
    public final CircleyImageView avatar;
    public final LinearLayout layout;
    public final View divider;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    private AvatarRowBinding(RelativeLayout rootView, CircleyImageView avatar, LinearLayout layout, View divider, TextView firstText, TextView secondText, TextView thirdText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.layout = layout;
        this.divider = divider;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public static AvatarRowBinding bind(View view) {
        int i = R.id.avatar;
        CircleyImageView avatar = ViewBindings.findChildViewById(view, i);
        if (avatar != null) {
            // content_layout must be a LinearLayout here. IconDetailBinding reads the same ID as a
            // RelativeLayout, so a layout meant for one cannot be bound by the other.
            i = R.id.content_layout;
            LinearLayout layout = ViewBindings.findChildViewById(view, i);
            if (layout != null) {
                i = R.id.separator;
                View divider = ViewBindings.findChildViewById(view, i);
                if (divider != null) {
                    i = R.id.avatar_primary;
                    TextView firstText = ViewBindings.findChildViewById(view, i);
                    if (firstText != null) {
                        i = R.id.avatar_secondary;
                        TextView secondText = ViewBindings.findChildViewById(view, i);
                        if (secondText != null) {
                            // The third text view is the one with the ID label, which
                            // CandidateCommentBinding, IconLabelBinding and RatingRowBinding also
                            // look up.
                            i = R.id.label;
                            TextView thirdText = ViewBindings.findChildViewById(view, i);
                            if (thirdText != null) {
                                RelativeLayout rootView = (RelativeLayout) view;
                                return new AvatarRowBinding(rootView, avatar, layout, divider, firstText, secondText, thirdText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i then names that missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
