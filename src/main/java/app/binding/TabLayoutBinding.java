/*
 * Declares the data-binding base for the layout LayoutIds.filters_and_sorts_fragment. It holds a
 * tab strip and a ViewPager as public fields and declares no variables. The static bind methods
 * obtain the concrete subclass through ViewDataBinding.bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.syrero.bamboodata.sharedUI.components.BambooTabLayout;

import hiring.navigation.LayoutIds;

public abstract class TabLayoutBinding extends ViewDataBinding {

  public final BambooTabLayout tabLayout;

  public final ViewPager viewPager;

  /**
   * tabLayout comes before viewPager here, while TabLayoutBindingImpl numbers the pager first, so
   * that subclass reorders its slots when calling this constructor.
   */
  protected TabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BambooTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public static TabLayoutBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabLayoutBinding bindWithComponent(View view, Object _bindingComponent) {
    // The cast holds only while LayoutIds.filters_and_sorts_fragment resolves to a TabLayoutBinding subclass.
    return (TabLayoutBinding) ViewDataBinding.bind(_bindingComponent, view, LayoutIds.filters_and_sorts_fragment);
  }
}
