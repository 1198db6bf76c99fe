/*
 * Concrete binding for R.layout.one_time_code_character_view with one String: setText stores the
 * value, marks bit 1 and requests a rebind, and executeBindings clears the flags and copies the
 * string into textView through TextViewBindingAdapter.setText. The divider is only held; the
 * bindings do not update it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrero.bamboodata.BR;
import com.syrero.bamboodata.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextBindingImpl
        extends TextBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        // The divider is found by its ID into slot 2, while slot 1, the text view, comes from a
        // layout tag and slot 0 is the root; only those last two have their tags cleared in the
        // constructor.
        sViewsWithIds.put(R.id.divider, 2);
    }

    public TextBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private TextBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView)bindings[1], (View)bindings[2]);
        this.textView.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            // OR keeps bit 2 from invalidateAll; BR.text is announced to property observers before
            // the rebind request.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.text == variableId) {
            setText((String) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long startingDirtyFlags;
        synchronized (this) {
            startingDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String text = this.text;
        // Either dirty bit leads to the same single write, and this.text is read after the flags
        // are taken, so a value set just before is written now; with a null text, as after
        // construction, the text view is cleared.
        long flags = startingDirtyFlags & 3L;
        if (flags != 0L) {
            TextViewBindingAdapter.setText(this.textView, text);
        }

    }
}
