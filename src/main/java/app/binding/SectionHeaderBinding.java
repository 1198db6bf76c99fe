/*
 * Binds a section header whose RelativeLayout root must contain both a divider view and a title
 * label. bind is the only way to build one.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hiring.navigation.IdRes;

public final class SectionHeaderBinding {

  private final RelativeLayout rootView;

  public final View divider;

  public final TextView titleLabel;

  private SectionHeaderBinding(RelativeLayout rootView, View divider, TextView titleLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.titleLabel = titleLabel;
  }

  /**
   * Looks for the divider first, then the title. id names whichever was missing first, for example
   * IdRes.section_title_label when only the divider exists. The divider is kept as a plain View,
   * so a view of any type with that ID passes.
   */
  public static SectionHeaderBinding bind(View view) {
    int id = IdRes.section_divider;
    View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (divider != null) {
      id = IdRes.section_title_label;
      TextView titleLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (titleLabel != null) {
        return new SectionHeaderBinding((RelativeLayout) view, divider, titleLabel);
      }
    }

    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
