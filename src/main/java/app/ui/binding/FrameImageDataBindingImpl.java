package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public class FrameImageDataBindingImpl extends FrameImageDataBinding {

    /**
     * Maps IdRes.frameImage to slot 1 of the objects array, which becomes the image field.
     */
    private static final SparseIntArray sIdMap;

    static {
        sIdMap = new SparseIntArray();
        sIdMap.put(IdRes.frameImage, 1);
    }

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work even before invalidateAll() runs.
     */
    private long mDirtyFlags = -1;

    public FrameImageDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 is the length of the objects array: slot 0 becomes frame and slot 1 becomes image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sIdMap));
    }

    private FrameImageDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (VectorImageView) objects[1], (FrameLayout) objects[0]);
        frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit 0x1 under the same lock that executeBindings() and hasPendingBindings() use, then calls requestRebind().
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns true while any dirty bit is set; executeBindings() clears them all.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Always false, because no local fields are observed (0 is passed as _localFieldCount).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int variableId) {
        return false;
    }

}
