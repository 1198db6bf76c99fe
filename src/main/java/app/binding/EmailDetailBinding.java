/*
 * Declares the typed data-binding view for the email-details layout. The fields hold the views of
 * that layout and viewModel holds the bound model. A concrete subclass supplies setViewModel and
 * the binding logic. bind and bindWith do not construct the object themselves: they ask
 * ViewDataBinding.bind to produce the binding for the email_details_fragment layout and cast the
 * result to this type.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrero.bamboodata.sharedUI.components.BambooButton;
import com.syrero.bamboodata.sharedUI.views.FooterView;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;
import com.syrero.hiring_library.candidates.candidateDetail.email.emailDetails.EmailDetailsHeaderView;

import email.details.EmailDetailsViewModel;

import hiring.navigation.LayoutIds;

/**
 * Abstract, so instances come from a subclass such as the one ViewDataBinding.bind selects for
 * this layout.
 */
public abstract class EmailDetailBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    public final LinearLayout contentLayout;

    public final VectorImageView avatarView;

    public final View dividerOne;

    public final View dividerTwo;

    public final ConstraintLayout bodyLayout;

    public final View footerDivider;

    public final ConstraintLayout actionsLayout;

    public final RelativeLayout sidebarLayout;

    public final FooterView footerView;

    public final EmailDetailsHeaderView headerView;

    public final LinearLayout attachmentsLayout;

    public final BambooButton replyButton;

    public final TextView senderText;

    public final LinearLayout recipientsLayout;

    public final LinearLayout bccLayout;

    public final TextView subjectText;

    public final View subjectDivider;

    public final TextView dateText;

    public final View bottomDivider;

    public final WebView bodyWebView;

    /**
     * Protected, so subclasses read and write it directly. It stays null until setViewModel is
     * called.
     */
    protected EmailDetailsViewModel viewModel;

    /**
     * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged. The local
     * field count is the number of observable fields the subclass tracks, and the implementation
     * passes 0.
     */
    protected EmailDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 RelativeLayout rootLayout, LinearLayout contentLayout, VectorImageView avatarView,
                                 View dividerOne, View dividerTwo, ConstraintLayout bodyLayout, View footerDivider,
                                 ConstraintLayout actionsLayout, RelativeLayout sidebarLayout, FooterView footerView,
                                 EmailDetailsHeaderView headerView, LinearLayout attachmentsLayout, BambooButton replyButton,
                                 TextView senderText, LinearLayout recipientsLayout, LinearLayout bccLayout, TextView subjectText,
                                 View subjectDivider, TextView dateText, View bottomDivider, WebView bodyWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.avatarView = avatarView;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.bodyLayout = bodyLayout;
        this.footerDivider = footerDivider;
        this.actionsLayout = actionsLayout;
        this.sidebarLayout = sidebarLayout;
        this.footerView = footerView;
        this.headerView = headerView;
        this.attachmentsLayout = attachmentsLayout;
        this.replyButton = replyButton;
        this.senderText = senderText;
        this.recipientsLayout = recipientsLayout;
        this.bccLayout = bccLayout;
        this.subjectText = subjectText;
        this.subjectDivider = subjectDivider;
        this.dateText = dateText;
        this.bottomDivider = bottomDivider;
        this.bodyWebView = bodyWebView;
    }

    /**
     * In EmailDetailBindingImpl this only stores the reference. It neither marks anything dirty
     * nor calls requestRebind().
     */
    public abstract void setViewModel(EmailDetailsViewModel viewModel);

    /**
     * Delegates to bindWith, passing the component returned by DataBindingUtil.getDefaultComponent().
     */
    public static EmailDetailBinding bind(View rootView) {
        return bindWith(rootView, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the component as Object and leaves its handling to ViewDataBinding.bind. The layout id
     * chooses which binding class is built, so the cast on the result holds only if
     * email_details_fragment maps to a subclass of this type.
     */
    @Deprecated
    public static EmailDetailBinding bindWith(View rootView, Object bindingComponent) {
        // A root view that is not from this layout makes ViewDataBinding.bind fail or return a
        // binding that does not match, and the cast then throws ClassCastException.
        return (EmailDetailBinding)ViewDataBinding.bind(bindingComponent, rootView, LayoutIds.email_details_fragment);
    }

}
