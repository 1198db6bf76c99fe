/*
 * Binds a search screen under a ConstraintLayout root: a toolbar, a search header, a RecyclerView,
 * a constraint Group, two plain Views and an included sub-layout. bind resolves the children in a
 * fixed order. It turns the included view into its own binding through SingleViewBinding.bind, so
 * callers reach that layout's views via includedLayout. A missing child ends the labelled block
 * early and is reported by its resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.sharedUI.components.BambooSearchHeader;

public final class SearchListBinding {
  private final ConstraintLayout rootView;

  /**
   * divider and overlay are kept as plain View, so no cast is needed and any view type under their
   * ids is accepted.
   */
  public final View divider;

  public final Group group;

  public final SingleViewBinding includedLayout;

  public final View overlay;

  public final RecyclerView recyclerView;

  public final BambooSearchHeader searchHeader;

  public final Toolbar toolbar;

  private SearchListBinding(ConstraintLayout rootView, View divider,
      Toolbar toolbar, RecyclerView recyclerView, Group group,
      SingleViewBinding includedLayout, BambooSearchHeader searchHeader,
      View overlay) {
    this.rootView = rootView;
    this.divider = divider;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.group = group;
    this.includedLayout = includedLayout;
    this.searchHeader = searchHeader;
    this.overlay = overlay;
  }

  public static SearchListBinding bind(View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = IdRes.searchDivider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = IdRes.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = IdRes.searchRecyclerView;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = IdRes.searchGroup;
      // The cast requires the view under IdRes.searchGroup to be a Group, or ClassCastException is
      // thrown.
      Group group = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = IdRes.searchIncludedLayout;
      View includedLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The nested bind happens before the search header and overlay lookups; any exception it
      // throws propagates out of this method, ahead of a missing-id error for those later views.
      SingleViewBinding binding_includedLayout = SingleViewBinding.bind(includedLayout);

      id = IdRes.searchHeader;
      BambooSearchHeader searchHeader = (BambooSearchHeader) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }

      id = IdRes.searchOverlay;
      View overlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // Arguments follow the lookup order, which differs from the order in which the fields are
      // declared above.
      return new SearchListBinding((ConstraintLayout) rootView, divider, toolbar, recyclerView, group,
          binding_includedLayout, searchHeader, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
