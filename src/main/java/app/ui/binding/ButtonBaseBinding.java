/*
 * Abstract data-binding holder for the layout that wraps a single BambooButton. A subclass
 * supplies the binding logic, and the static methods inflate that layout through the data-binding
 * runtime and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedUI.components.BambooButton;

public abstract class ButtonBaseBinding extends ViewDataBinding {
    @NonNull
    public final BambooButton button;

    protected ButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                BambooButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    @NonNull
    public static ButtonBaseBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, so callers that need no custom
        // component can skip choosing one.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ButtonBaseBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal builds whatever binding the runtime maps to this layout. The cast throws
        // ClassCastException if that binding is not a ButtonBaseBinding.
        return (ButtonBaseBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds2.bambooButtonInCell, root, attachToRoot, bindingComponent);
    }
}
