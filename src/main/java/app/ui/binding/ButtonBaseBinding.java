package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.g_2;
import androidx.databinding.p_2;

import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedUI.components.BambooButton;

/**
 * Abstract data-binding base that exposes the single button. Instances come from inflate, which
 * returns a concrete subclass.
 */
public abstract class ButtonBaseBinding extends p_2 {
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
        // Delegates to the deprecated overload, so both must keep using the same layout.
        return inflateWithComponent(inflater, root, attachToRoot, g_2.d());
    }

    @NonNull
    @Deprecated
    public static ButtonBaseBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is cast. The layout must yield a ButtonBaseBinding, or this throws
        // ClassCastException.
        return (ButtonBaseBinding) p_2.t(inflater, LayoutIds2.buttonBase, root, attachToRoot, bindingComponent);
    }
}
