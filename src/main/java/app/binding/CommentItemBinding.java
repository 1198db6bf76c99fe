/*
 * Builds a holder for a comment row layout inflated from LayoutIds.comment_item, and exposes its
 * child views as public final fields. inflate creates the view tree and hands it to bind, and bind
 * can also be called on a root that is already inflated. bind looks up sixteen child ids one after
 * another and succeeds only if all of them resolve; otherwise it reports the first missing id. The
 * root is stored twice, as rootView and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrero.bamboodata.sharedUI.views.CircleyImageView;
import com.syrero.bamboodata.sharedUI.views.CommentAttachmentsView;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

import hiring.navigation.IdRes;
import hiring.navigation.LayoutIds;

/**
 * Immutable: every view field is final and is set once by the private constructor.
 */
public final class CommentItemBinding {
    private final RelativeLayout rootView;

    public final CircleyImageView avatar;
    public final TextView nameText;
    public final TextView dateText;
    /**
     * Resolved by id like the text views; bind casts it to CommentAttachmentsView, so a different
     * view type under that id fails with ClassCastException.
     */
    public final CommentAttachmentsView attachments;
    /**
     * Not a separate child: bind fills it with the root cast to RelativeLayout, so it is the same
     * object as rootView.
     */
    public final RelativeLayout contentLayout;
    public final TextView bodyText;
    public final LinearLayout ratingContainer;
    public final RatingBar ratingBar;
    public final RelativeLayout likesLayout;
    public final TextView likesText;
    public final RelativeLayout replyLayout;
    public final VectorImageView replyIcon;
    public final TextView replyText;
    /**
     * Typed as plain View because bind does not cast it, so any view type under the divider id is
     * accepted.
     */
    public final View divider;
    public final TextView timeText;
    public final RelativeLayout menuLayout;
    public final TextView menuText;

    /**
     * Only bind calls this, and it stores the given references without checking them, so the
     * non-null guarantee comes from bind's lookups.
     */
    private CommentItemBinding(
            RelativeLayout rootView,
            CircleyImageView avatar,
            TextView nameText,
            TextView dateText,
            CommentAttachmentsView attachments,
            RelativeLayout contentLayout,
            TextView bodyText,
            LinearLayout ratingContainer,
            RatingBar ratingBar,
            RelativeLayout likesLayout,
            TextView likesText,
            RelativeLayout replyLayout,
            VectorImageView replyIcon,
            TextView replyText,
            View divider,
            TextView timeText,
            RelativeLayout menuLayout,
            TextView menuText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameText = nameText;
        this.dateText = dateText;
        this.attachments = attachments;
        this.contentLayout = contentLayout;
        this.bodyText = bodyText;
        this.ratingContainer = ratingContainer;
        this.ratingBar = ratingBar;
        this.likesLayout = likesLayout;
        this.likesText = likesText;
        this.replyLayout = replyLayout;
        this.replyIcon = replyIcon;
        this.replyText = replyText;
        this.divider = divider;
        this.timeText = timeText;
        this.menuLayout = menuLayout;
        this.menuText = menuText;
    }

    /**
     * The lookups nest in a fixed order from avatar down to menu_text, and each one runs only
     * after every earlier one returned non-null. The innermost branch is therefore the only place
     * where all sixteen views are known to exist. On failure, the matching else branch stores that
     * id in resId and the method falls through to the throw at the end. So only one missing id is
     * reported, even if several are absent.
     */
    public static CommentItemBinding bind(View rootView) {
        // Holds the id of the first view found missing; it is assigned only on failure paths, so
        // it is read only on the way to the throw.
        int resId;
        // findChildViewById returns null when the id is absent under rootView, and that null
        // drives the else chain below.
        CircleyImageView avatar = (CircleyImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.avatar);
        if (avatar != null) {
            TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.name_text);
            if (nameText != null) {
                TextView dateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.date_text);
                if (dateText != null) {
                    CommentAttachmentsView attachments = (CommentAttachmentsView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.attachments);
                    if (attachments != null) {
                        // Taken from the root rather than looked up, so it needs no null check.
                        // The cast fails with ClassCastException when the root is not a
                        // RelativeLayout, after the first four lookups have already succeeded.
                        RelativeLayout contentLayout = (RelativeLayout) rootView;

                        TextView bodyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.body_text);
                        if (bodyText != null) {
                            LinearLayout ratingContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.rating_container);
                            if (ratingContainer != null) {
                                RatingBar ratingBar = (RatingBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.rating_bar);
                                if (ratingBar != null) {
                                    RelativeLayout likesLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.likes_layout);
                                    if (likesLayout != null) {
                                        TextView likesText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.likes_text);
                                        if (likesText != null) {
                                            RelativeLayout replyLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.reply_layout);
                                            if (replyLayout != null) {
                                                VectorImageView replyIcon = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.reply_icon);
                                                if (replyIcon != null) {
                                                    TextView replyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.reply_text);
                                                    if (replyText != null) {
                                                        // There is no cast here, so unlike the other lookups
                                                        // this one can fail only on absence, not on type.
                                                        View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.divider);
                                                        if (divider != null) {
                                                            TextView timeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.time_text);
                                                            if (timeText != null) {
                                                                RelativeLayout menuLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.menu_layout);
                                                                if (menuLayout != null) {
                                                                    TextView menuText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.menu_text);
                                                                    if (menuText != null) {
                                                                        // The rootView argument and contentLayout refer to
                                                                        // the same root view.
                                                                        return new CommentItemBinding(
                                                                                (RelativeLayout) rootView,
                                                                                avatar,
                                                                                nameText,
                                                                                dateText,
                                                                                attachments,
                                                                                contentLayout,
                                                                                bodyText,
                                                                                ratingContainer,
                                                                                ratingBar,
                                                                                likesLayout,
                                                                                likesText,
                                                                                replyLayout,
                                                                                replyIcon,
                                                                                replyText,
                                                                                divider,
                                                                                timeText,
                                                                                menuLayout,
                                                                                menuText);
                                                                    } else {
                                                                        resId = IdRes.menu_text;
                                                                    }
                                                                } else {
                                                                    resId = IdRes.menu_layout;
                                                                }
                                                            } else {
                                                                resId = IdRes.time_text;
                                                            }
                                                        } else {
                                                            resId = IdRes.divider;
                                                        }
                                                    } else {
                                                        resId = IdRes.reply_text;
                                                    }
                                                } else {
                                                    resId = IdRes.reply_icon;
                                                }
                                            } else {
                                                resId = IdRes.reply_layout;
                                            }
                                        } else {
                                            resId = IdRes.likes_text;
                                        }
                                    } else {
                                        resId = IdRes.likes_layout;
                                    }
                                } else {
                                    resId = IdRes.rating_bar;
                                }
                            } else {
                                resId = IdRes.rating_container;
                            }
                        } else {
                            resId = IdRes.body_text;
                        }
                    } else {
                        resId = IdRes.attachments;
                    }
                } else {
                    resId = IdRes.date_text;
                }
            } else {
                resId = IdRes.name_text;
            }
        } else {
            resId = IdRes.avatar;
        }

        // Example: when avatar through attachments resolve but body_text does not, resId is
        // body_text and the message carries its full package:type/entry resource name.
        String name = rootView.getResources().getResourceName(resId);
        // This is an unchecked exception, so callers need no throws clause; it also propagates out
        // of inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Inflates comment_item and binds it, optionally adding the root to parent. A true
     * attachToParent needs a non-null parent, since addView is called on it.
     */
    public static CommentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from parent
        // without attaching it yet; attachment, if wanted, happens explicitly below.
        View root = inflater.inflate(LayoutIds.comment_item, parent, false);
        if (attachToParent) {
            // The view is added before bind, so if bind then throws for a missing view, the root
            // stays attached to parent.
            parent.addView(root);
        }
        // Throws NullPointerException when the inflated layout lacks any of the required ids.
        return bind(root);
    }

}
