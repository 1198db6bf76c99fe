package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrero.bamboodata.R;

public abstract class EditTextBinding extends ViewDataBinding {
    public final EditText editText;

    protected EditTextBinding(Object obj, View root, int localFieldCount, EditText editText) {
        super(obj, root, localFieldCount);
        this.editText = editText;
    }

    /**
     * Binds an already-inflated view using the default component. ViewDataBinding.bind is given
     * R.layout.add_comment_fragment, and the result is cast to EditTextBinding.
     */
    public static EditTextBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditTextBinding bind(View view, Object component) {
        return (EditTextBinding)ViewDataBinding.bind(component, view, R.layout.add_comment_fragment);
    }
}
