/*
 * Binds a list screen under a RelativeLayout root to two LinearLayouts, a VectorImageView, a
 * RecyclerView and four text views, each exposed as a final field. bind looks up eight ids in
 * sequence and fills a local for each. The labelled block is left at the first lookup that returns
 * null; otherwise the constructor receives the locals in that same sequence.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class RecyclerListBinding {
  /**
   * Kept as the RelativeLayout it was cast to; bind throws ClassCastException for any other root
   * type.
   */
  private final RelativeLayout rootView;

  public final LinearLayout emptyLayout;

  public final LinearLayout headerLayout;

  public final VectorImageView icon;

  public final RecyclerView recyclerView;

  public final TextView statusText;

  public final TextView subtitleText;

  public final TextView titleText;

  public final TextView footerText;

  /**
   * Parameters follow the lookup order in bind, not the field order. Four of them are TextViews,
   * so a reordering would still compile but attach the wrong text view to a field.
   */
  private RecyclerListBinding(RelativeLayout rootView,
      LinearLayout headerLayout, VectorImageView icon,
      TextView titleText, LinearLayout emptyLayout,
      TextView subtitleText, RecyclerView recyclerView, TextView footerText,
      TextView statusText) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.headerLayout = headerLayout;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.footerText = footerText;
  }

  public static RecyclerListBinding bind(View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = IdRes.listHeaderLayout;
      LinearLayout headerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = IdRes.listIcon;
      VectorImageView icon = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = IdRes.listTitleText;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Example of the ordering rule: if emptyLayout and statusText are both missing, the block
      // exits here and the message names IdRes.listEmptyLayout; the later lookups are never
      // reached.
      id = IdRes.listEmptyLayout;
      LinearLayout emptyLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = IdRes.listSubtitleText;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = IdRes.listRecyclerView;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = IdRes.listFooterText;
      TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = IdRes.listStatusText;
      TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new RecyclerListBinding((RelativeLayout) rootView, headerLayout, icon, titleText,
          emptyLayout, subtitleText, recyclerView, footerText, statusText);
    }
    // Looks up the resource name for the message; an unknown id makes this throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
