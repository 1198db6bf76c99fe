/*
 * View-binding holder for R.layout.profile_item: inflate builds the view tree, and bind looks up
 * eighteen child views by ID in a fixed order, binding the included inner item through
 * IncludedItemBinding.bind, then stores them with the RelativeLayout root in final fields. Each
 * lookup runs only if the previous one succeeded, so the first missing view stops the chain and
 * bind throws a NullPointerException naming it. No data is set here; the class only hands out the
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.syrero.bamboodata.R;
import com.syrero.bamboodata.sharedUI.views.CircleyImageView;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

/**
 * The constructor is private, so instances come only from bind or inflate, and every view field is
 * non-null once bind returns.
 */
public final class ProfileItemBinding {
    /**
     * The root passed to bind, cast to RelativeLayout; being private, only this class reaches it.
     */
    private final RelativeLayout rootLayout;
    public final VectorImageView iconView;
    public final TextView titleView;
    public final VectorImageView secondaryIconView;
    public final TextView subtitleView;
    public final RelativeLayout headerLayout;
    public final RelativeLayout detailsLayout;
    public final TextView detailsTextView;
    public final RelativeLayout footerLayout;
    public final TextView footerTextView;
    /**
     * Binding for the included layout whose root has ID R.id.inner_item, created by
     * IncludedItemBinding.bind on that root view rather than stored as a plain view.
     */
    public final IncludedItemBinding innerBinding;
    public final RelativeLayout badgeLayout;
    public final LinearLayout actionsLayout;
    public final RelativeLayout actionLayout;
    public final CircleyImageView firstAvatarView;
    public final CircleyImageView secondAvatarView;
    public final RelativeLayout thirdLayout;
    public final CircleyImageView thirdAvatarView;
    public final VectorImageView thirdIconView;

    /**
     * The parameter order matches the order of the lookups in bind, with the root first; the call
     * at the end of bind must keep the two in step, since several neighbours share a type and a
     * swap would still compile.
     */
    private ProfileItemBinding(RelativeLayout rl, VectorImageView imageView, TextView textView, VectorImageView imageView2, TextView textView2, RelativeLayout relativeLayout2,
                               RelativeLayout relativeLayout3, TextView textView3, RelativeLayout relativeLayout4, TextView textView4,
                               IncludedItemBinding innerBinding, RelativeLayout relativeLayout5, LinearLayout linearLayout,
                               RelativeLayout actionLayout, CircleyImageView avatarView, CircleyImageView avatarView2, RelativeLayout thirdLayout,
                               CircleyImageView thirdAvatarView, VectorImageView imageView4) {
        rootLayout = rl;
        iconView = imageView;
        this.titleView = textView;
        secondaryIconView = imageView2;
        subtitleView = textView2;
        headerLayout = relativeLayout2;
        detailsLayout = relativeLayout3;
        detailsTextView = textView3;
        footerLayout = relativeLayout4;
        footerTextView = textView4;
        this.innerBinding = innerBinding;
        badgeLayout = relativeLayout5;
        actionsLayout = linearLayout;
        this.actionLayout = actionLayout;
        firstAvatarView = avatarView;
        secondAvatarView = avatarView2;
        this.thirdLayout = thirdLayout;
        this.thirdAvatarView = thirdAvatarView;
        thirdIconView = imageView4;
    }

    /**
     * Each lookup searches only under rootView, so views with the same IDs elsewhere in the window
     * are not picked up.
     */
    public static ProfileItemBinding bind(View rootView) {
        // id is reassigned before every lookup, so after a null result it still holds the ID that
        // failed, which the error message below reports.
        int id = R.id.icon;
        VectorImageView v = ViewBindings.findChildViewById(rootView, id);
        if (v != null) {
            id = R.id.title;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.secondary_icon;
                VectorImageView v2 = ViewBindings.findChildViewById(rootView, id);
                if (v2 != null) {
                    id = R.id.subtitle;
                    TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                    if (textView2 != null) {
                        id = R.id.header_layout;
                        RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
                        if (rl != null) {
                            id = R.id.details_layout;
                            RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
                            if (rl2 != null) {
                                id = R.id.details_text;
                                TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                                if (textView3 != null) {
                                    id = R.id.footer_layout;
                                    RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
                                    if (rl3 != null) {
                                        id = R.id.footer_text;
                                        TextView textView4 = ViewBindings.findChildViewById(rootView, id);
                                        if (textView4 != null) {
                                            id = R.id.inner_item;
                                            // This lookup takes a plain View because the included
                                            // layout's root is then handed to
                                            // IncludedItemBinding.bind; anything that call throws
                                            // propagates out of this bind unchanged.
                                            View lastRank = ViewBindings.findChildViewById(rootView, id);
                                            if (lastRank != null) {
                                                IncludedItemBinding b = IncludedItemBinding.bind(lastRank);
                                                id = R.id.badge_layout;
                                                RelativeLayout rl4 = ViewBindings.findChildViewById(rootView, id);
                                                if (rl4 != null) {
                                                    id = R.id.actions_layout;
                                                    LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
                                                    if (ll != null) {
                                                        id = R.id.action_layout;
                                                        RelativeLayout rl5 = ViewBindings.findChildViewById(rootView, id);
                                                        if (rl5 != null) {
                                                            id = R.id.first_avatar;
                                                            CircleyImageView civ = ViewBindings.findChildViewById(rootView, id);
                                                            if (civ != null) {
                                                                id = R.id.second_avatar;
                                                                CircleyImageView civ2 = ViewBindings.findChildViewById(rootView, id);
                                                                if (civ2 != null) {
                                                                    id = R.id.third_layout;
                                                                    RelativeLayout rl6 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (rl6 != null) {
                                                                        id = R.id.third_avatar;
                                                                        CircleyImageView civ3 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (civ3 != null) {
                                                                            id = R.id.third_icon;
                                                                            VectorImageView vi = ViewBindings.findChildViewById(rootView, id);
                                                                            if (vi != null) {
                                                                                // Reached only when all eighteen lookups found a
                                                                                // view; casting rootView throws ClassCastException
                                                                                // if the layout root is not a RelativeLayout.
                                                                                return new ProfileItemBinding((RelativeLayout) rootView, v, textView, v2, textView2, rl, rl2, textView3, rl3, textView4, b, rl4, ll, rl5, civ, civ2, rl6, civ3, vi);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message;
        // NullPointerException is what this class throws for a missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProfileItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root to parent only when attachToParent is true, so
        // parent may be null only in the false case; bind then runs on the new root either way.
        View root = inflater.inflate(R.layout.profile_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
