/*
 * Abstract data binding base that keeps one CircleyImageView, a divider view and four TextViews,
 * supplied by a subclass constructor, plus a nullable AvatarThreeItemsViewConfig field for
 * subclasses to fill; no setter, inflate or bind method is declared here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrero.bamboodata.models.AvatarThreeItemsViewConfig;
import com.syrero.bamboodata.sharedUI.views.CircleyImageView;

public abstract class AvatarItemBinding extends ViewDataBinding {
    public final CircleyImageView avatarView;

    public final View divider;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;
    public final TextView fourthTextView;
    @Nullable
    protected AvatarThreeItemsViewConfig config;

    /**
     * Passes obj, root and localFieldCount on to ViewDataBinding, then stores the views in the
     * order received: avatar, divider, then the first to fourth text views.
     */
    protected AvatarItemBinding(Object obj, View root, int localFieldCount, CircleyImageView circleyImageView, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, root, localFieldCount);
        this.avatarView = circleyImageView;
        this.divider = view;
        this.firstTextView = textView;
        this.secondTextView = textView2;
        this.thirdTextView = textView3;
        this.fourthTextView = textView4;
    }
}
