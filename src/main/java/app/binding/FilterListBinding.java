/*
 * Declares the data-binding base for the layout LayoutIds.hiring_home_fragment. The layout's views
 * are public final fields set once by the constructor, and a SearchViewModel is held in a
 * protected field. The static bind methods do no lookups themselves: ViewDataBinding.bind maps the
 * layout ID to a concrete subclass, and that subclass fills these fields and implements
 * setPresenter.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.syrero.bamboodata.sharedUI.components.BambooSearchHeader;
import com.syrero.bamboodata.sharedUI.components.BambooTabLayout;
import com.syrero.hiring_library.filtersAndSorts.FilterAndSortFooter;

import hiring.navigation.LayoutIds;
import app.hiring.search.SearchViewModel;
import app.ui.binding.RelativeViewBinding;

public abstract class FilterListBinding extends ViewDataBinding {

  public final View headerDivider;

  public final FilterAndSortFooter footer;

  public final Group emptyGroup;

  public final ViewPager2 viewPager;

  public final ConstraintLayout contentLayout;

  public final Group loadingGroup;

  /**
   * The included toolbar is exposed as its own RelativeViewBinding rather than a bare view.
   * FilterListBindingImpl passes null here when no view was mapped for the include.
   */
  public final RelativeViewBinding toolbarBinding;

  public final BambooSearchHeader searchHeader;

  public final RecyclerView recyclerView;

  public final BambooTabLayout tabLayout;

  public final View bottomDivider;

  /**
   * Written by the subclass's setPresenter, which setVariable also calls for BR.presenter. It
   * stays null until then.
   */
  protected SearchViewModel presenter;

  /**
   * The subclass supplies each view already cast from its mapped array. _localFieldCount goes to
   * ViewDataBinding unchanged; FilterListBindingImpl passes 0 because it observes no fields.
   */
  protected FilterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerDivider, FilterAndSortFooter footer, Group emptyGroup, ViewPager2 viewPager,
      ConstraintLayout contentLayout, Group loadingGroup, RelativeViewBinding toolbarBinding,
      BambooSearchHeader searchHeader, RecyclerView recyclerView, BambooTabLayout tabLayout,
      View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerDivider = headerDivider;
    this.footer = footer;
    this.emptyGroup = emptyGroup;
    this.viewPager = viewPager;
    this.contentLayout = contentLayout;
    this.loadingGroup = loadingGroup;
    this.toolbarBinding = toolbarBinding;
    this.searchHeader = searchHeader;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.bottomDivider = bottomDivider;
  }

  /**
   * Uses whatever default DataBindingComponent DataBindingUtil currently holds. Callers that need
   * a specific component call bindWithComponent directly.
   */
  public static FilterListBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterListBinding bindWithComponent(View view, Object _bindingComponent) {
    // The cast holds only while LayoutIds.hiring_home_fragment resolves to a FilterListBinding subclass.
    return (FilterListBinding) ViewDataBinding.bind(_bindingComponent, view, LayoutIds.hiring_home_fragment);
  }

  /**
   * The subclass decides what storing the model does. FilterListBindingImpl only assigns the
   * field.
   */
  public abstract void setPresenter(SearchViewModel presenter);
}
