/*
 * Declares the data-binding base for the layout LayoutIds.info_fragment, bound to an
 * ApplicantDetailViewModel. The layout's views are public final fields set once by the
 * constructor, and the header include is exposed as its own ButtonFooterBinding. The model lives
 * in a protected field that the subclass fills through setViewModel. The static bind methods
 * obtain that subclass from ViewDataBinding.bind.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrero.bamboodata.sharedUI.views.CircleyImageView;
import com.syrero.bamboodata.sharedUI.views.CustomRatingBar;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

import candidate.ui.ApplicantDetailViewModel;
import hiring.navigation.LayoutIds;

public abstract class ProfileBinding extends ViewDataBinding {

  public final TextView nameLabel;

  public final CircleyImageView avatarImage;

  /**
   * An included layout kept as a nested binding, so its children are reached through headerBinding
   * rather than through fields here.
   */
  public final ButtonFooterBinding headerBinding;

  public final RelativeLayout firstLayout;

  public final VectorImageView firstIcon;

  public final RelativeLayout secondLayout;

  public final RelativeLayout thirdLayout;

  public final VectorImageView secondIcon;

  public final RelativeLayout fourthLayout;

  public final TextView ratingLabel;

  public final CustomRatingBar ratingBar;

  public final RecyclerView recyclerView;

  public final View divider;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Starts null as a Java field default and is filled by the subclass's setViewModel.
   */
  protected ApplicantDetailViewModel viewModel;

  /**
   * The subclass passes views in this parameter order. Both VectorImageView parameters and all
   * four RelativeLayout parameters share a type, so swapping them still compiles but attaches the
   * wrong views.
   */
  protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameLabel, CircleyImageView avatarImage, ButtonFooterBinding headerBinding,
      RelativeLayout firstLayout, VectorImageView firstIcon, RelativeLayout secondLayout,
      RelativeLayout thirdLayout, VectorImageView secondIcon, RelativeLayout fourthLayout,
      TextView ratingLabel, CustomRatingBar ratingBar, RecyclerView recyclerView, View divider,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameLabel = nameLabel;
    this.avatarImage = avatarImage;
    this.headerBinding = headerBinding;
    this.firstLayout = firstLayout;
    this.firstIcon = firstIcon;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.secondIcon = secondIcon;
    this.fourthLayout = fourthLayout;
    this.ratingLabel = ratingLabel;
    this.ratingBar = ratingBar;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Uses DataBindingUtil's default component. Use bindWithComponent to supply another one.
   */
  public static ProfileBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileBinding bindWithComponent(View view, Object _bindingComponent) {
    // The cast holds only while LayoutIds.info_fragment resolves to a ProfileBinding subclass.
    return (ProfileBinding) ViewDataBinding.bind(_bindingComponent, view, LayoutIds.info_fragment);
  }

  /**
   * The subclass implements this and decides how the model reaches the views.
   */
  public abstract void setViewModel(ApplicantDetailViewModel viewModel);
}
