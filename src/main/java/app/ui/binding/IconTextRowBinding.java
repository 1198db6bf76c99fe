/*
 * Binds a row laid out as a LinearLayout with an icon and a title, and exposes the row itself
 * again as container. inflate builds the row from LayoutIds2.iconTextRow and delegates to bind,
 * which looks up the icon and then the title.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class IconTextRowBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;

  public final VectorImageView icon;

  public final TextView title;

  private IconTextRowBinding(LinearLayout rootView, VectorImageView icon,
      TextView title, LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.title = title;
  }

  public static IconTextRowBinding bind(View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = IdRes.rowIcon;
      VectorImageView icon = (VectorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = IdRes.rowTitle;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // container is the root view itself, not a lookup, so it can never trigger the missing-id
      // path; container and rootView point at the same object.
      LinearLayout container = (LinearLayout) rootView;

      return new IconTextRowBinding((LinearLayout) rootView, icon, title, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static IconTextRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and is added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(LayoutIds2.iconTextRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
