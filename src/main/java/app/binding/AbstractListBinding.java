/*
 * Declares the shared base for data-binding classes of a job detail layout. It holds the header,
 * icon, text, list and refresh views that a generated subclass passes up from its mapped view
 * array, plus the JobDetailViewModel that the subclass stores in setViewModel and reads when it
 * rebinds. Static bind methods attach a binding to a root that is already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrero.bamboodata.sharedUI.views.VectorImageView;

import hiring.navigation.LayoutIds;
import jobdetail.JobDetailViewModel;

public abstract class AbstractListBinding extends ViewDataBinding {

    @NonNull
    public final View dividerView;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final VectorImageView iconView;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final LinearLayout countContainer;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView hintText;
    /**
     * Set by subclasses in setViewModel and may be null.
     */
    protected JobDetailViewModel viewModel;

    /**
     * Arguments are stored by position, not by name: summaryLayout becomes countContainer and
     * sortView becomes hintText, so a subclass must pass its views in exactly this order.
     */
    protected AbstractListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, View dividerView, RelativeLayout headerLayout, VectorImageView iconView, TextView primaryText, TextView secondaryText, RecyclerView listView, LinearLayout summaryLayout, TextView sortView, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.listView = listView;
        this.countContainer = summaryLayout;
        this.hintText = sortView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable JobDetailViewModel viewModel);

    /**
     * Binds an already inflated root with the default component; it does not inflate anything.
     */
    @NonNull
    public static AbstractListBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractListBinding bind(View root, Object object) {
        // Gets the binding for the layout id job_info_fragment; the cast throws ClassCastException
        // if the binding created for root is not an AbstractListBinding.
        return (AbstractListBinding) ViewDataBinding.bind(object, root, LayoutIds.job_info_fragment);
    }

}
