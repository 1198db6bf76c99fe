/*
 * Binds an avatar row. inflate builds LayoutIds2.linearAvatar, and bind requires a title text and
 * two CircleyImageView children under a LinearLayout root. A binding exists only when all three
 * are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedUI.views.CircleyImageView;

public final class LinearAvatarBinding {
    private final LinearLayout root;

    public final TextView title;

    public final CircleyImageView avatar;

    public final CircleyImageView secondaryAvatar;

    private LinearAvatarBinding(LinearLayout root, TextView title, CircleyImageView avatar,
            CircleyImageView secondaryAvatar) {
        this.root = root;
        this.title = title;
        this.avatar = avatar;
        this.secondaryAvatar = secondaryAvatar;
    }

    /**
     * Checks avatarTitle, avatar and secondaryAvatar in that order. The secondary avatar is as
     * mandatory as the first, so a layout without it throws NullPointerException naming
     * secondaryAvatar.
     */
    public static LinearAvatarBinding bind(View view) {
        int id;
        id = IdRes.avatarTitle;
        TextView title = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = IdRes.avatar;
            CircleyImageView avatar = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (avatar != null) {
                id = IdRes.secondaryAvatar;
                CircleyImageView secondaryAvatar = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (secondaryAvatar != null) {
                    return new LinearAvatarBinding((LinearLayout) view, title, avatar, secondaryAvatar);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates detached with group for layout params, adds to group only when attachToParent is
     * true, and binds last. A missing child therefore throws after the view may already be in
     * group.
     */
    public static LinearAvatarBinding inflate(LayoutInflater inflater, ViewGroup group,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds2.linearAvatar, group, false);
        if (attachToParent) {
            group.addView(root);
        }
        return bind(root);
    }
}
