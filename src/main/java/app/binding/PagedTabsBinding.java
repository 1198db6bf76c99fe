/*
 * Declares the data-binding base for the layout LayoutIds.files_viewer_fragment. The layout's
 * views are public final fields filled once by the constructor, and no bound variables are
 * declared. The static bind methods leave the lookups to ViewDataBinding.bind, which returns the
 * concrete subclass that maps and casts the views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.syrero.bamboodata.sharedUI.views.VectorImageView;

import hiring.navigation.LayoutIds;

public abstract class PagedTabsBinding extends ViewDataBinding {

  public final ProgressBar progressBar;

  /**
   * Uses androidx.viewpager's ViewPager, not the ViewPager2 used in FilterListBinding, so pager
   * adapters differ between the two screens.
   */
  public final ViewPager viewPager;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final LinearLayout tabsContainer;

  public final FrameLayout contentFrame;

  public final TextView statusLabel;

  public final Toolbar toolbar;

  public final VectorImageView iconView;

  /**
   * The subclass passes views already mapped from the layout. _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected PagedTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, ViewPager viewPager, TextView firstLabel, TextView secondLabel,
      LinearLayout tabsContainer, FrameLayout contentFrame, TextView statusLabel, Toolbar toolbar,
      VectorImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.viewPager = viewPager;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.tabsContainer = tabsContainer;
    this.contentFrame = contentFrame;
    this.statusLabel = statusLabel;
    this.toolbar = toolbar;
    this.iconView = iconView;
  }

  /**
   * Binds with DataBindingUtil's default component. Use bindWithComponent to supply a different
   * DataBindingComponent.
   */
  public static PagedTabsBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagedTabsBinding bindWithComponent(View view, Object _bindingComponent) {
    // ViewDataBinding.bind chooses the binding class from the layout ID. The cast holds only while
    // LayoutIds.files_viewer_fragment resolves to a PagedTabsBinding subclass.
    return (PagedTabsBinding) ViewDataBinding.bind(_bindingComponent, view, LayoutIds.files_viewer_fragment);
  }
}
