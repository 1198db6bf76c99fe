/*
 * Binds a LinearLayout row that holds an included sub-layout and a SwitchCompat. bind first wraps
 * the included view with SingleViewBinding.bind, then looks up the switch, and throws on the first
 * id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.syrero.bamboodata.IdRes;

public final class SwitchRowBinding {
  private final LinearLayout rootView;

  public final SingleViewBinding includedLayout;

  public final SwitchCompat toggleSwitch;

  private SwitchRowBinding(LinearLayout rootView,
      SingleViewBinding includedLayout, SwitchCompat toggleSwitch) {
    this.rootView = rootView;
    this.includedLayout = includedLayout;
    this.toggleSwitch = toggleSwitch;
  }

  public static SwitchRowBinding bind(View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = IdRes.includedLayout;
      View includedLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The nested binding is built before the switch is looked up, so a failure inside it
      // surfaces even when the switch is also missing.
      SingleViewBinding binding_includedLayout = SingleViewBinding.bind(includedLayout);

      id = IdRes.toggleSwitch;
      SwitchCompat toggleSwitch = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SwitchRowBinding((LinearLayout) rootView, binding_includedLayout, toggleSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
