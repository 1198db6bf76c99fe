/*
 * Binds an AvatarThreeItemsViewConfig onto a constraint-layout row that holds a circular avatar
 * image, four text views and a divider, using the data-binding dirty-flag cycle. The constructor
 * maps the inflated views into a seven-slot array, passes them to AvatarItemBinding, clears their
 * tags and calls invalidateAll, which sets the rebind bit and schedules a pass. executeBindings
 * then takes and clears the flags under the object lock, reads the config's fields once, and
 * pushes the avatar URL, the texts and two visibility values to the views. hasPendingBindings
 * reports whether that pass is still owed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.models.AvatarThreeItemsViewConfig;
import com.syrero.bamboodata.sharedUI.views.CircleyImageView;

public class AvatarThreeItemsBinding extends AvatarItemBinding {

    /**
     * Maps view ids that carry no binding tag to their slot in the array that mapBindings builds.
     * The divider can only be reached this way, and it lands in slot 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.avatarThreeItemsDivider, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    // Dirty flags for data binding.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree into an array of 7 slots, numbered 0 to 6. The
     * private constructor then unpacks that array by index.
     */
    public AvatarThreeItemsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private AvatarThreeItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, and slots 1 to 6 go to the base class in its parameter order.
        // These slot numbers must stay in step with the count of 7 passed to mapBindings and with
        // the divider entry in sViewsWithIds.
        super(bindingComponent, root, 0
            , (CircleyImageView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The tags are cleared once the views have been mapped. The root is tagged separately by
        // setRootTag below.
        this.avatarView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.thirdTextView.setTag(null);
        this.fourthTextView.setTag(null);
        setRootTag(root);
        // bind each field that has a dynamic value
        invalidateAll();
    }

    /**
     * Marks the whole binding stale. requestRebind is called only after the lock is released, so
     * scheduling does not run while this object's monitor is held.
     */
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 requests a full rebind. executeBindings() tests the mask 0x3, and 0x2 & 0x3 = 0x2, which is
            // nonzero, so this bit alone triggers every view update.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any dirty bit is set. mDirtyFlags is private and is raised only by
            // invalidateAll, so this is true until executeBindings() runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    // Applies the config values to the views whenever the config is dirty.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. An invalidateAll that arrives during
        // this pass therefore sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The config is read once into a local, so every view in this pass sees the same object
        // even if the field changes meanwhile. A null config leaves every value null, which blanks
        // all four texts and hides the first and third views.
        AvatarThreeItemsViewConfig config = this.config;
        java.lang.CharSequence textConfigSubtitle2 = null;
        java.lang.CharSequence textConfigSubtitle1 = null;
        java.lang.String loadImageConfigUrl = null;
        java.lang.CharSequence textConfigSubtitle3 = null;
        java.lang.CharSequence textConfigTitle = null;
        boolean textUtilsIsEmptyConfigSubtitle1 = false;
        boolean textUtilsIsEmptyConfigSubtitle3 = false;
        int textViewVisibilityVfirstTextViewIntVIEWGONEInt0 = 0;
        int textViewVisibilityVthirdTextViewIntVIEWGONEInt0 = 0;

        if((dirtyFlags & 0x3L) != 0) {

            if(config != null) {
                // read config.subtitle2
                textConfigSubtitle2 = config.getSubtitle2();
                // read config.subtitle1
                textConfigSubtitle1 = config.getSubtitle1();
                // read config.avatarUrl
                loadImageConfigUrl = config.getAvatarUrl();
                // read config.subtitle3
                textConfigSubtitle3 = config.getSubtitle3();
                // read config.title
                textConfigTitle = config.getTitle();
            }

            // Emptiness here means null only. An empty string still counts as present and keeps
            // its view visible.
            textUtilsIsEmptyConfigSubtitle1 = (textConfigSubtitle1 == null);
            textUtilsIsEmptyConfigSubtitle3 = (textConfigSubtitle3 == null);
            if((dirtyFlags & 0x3L) != 0) {
                if(textUtilsIsEmptyConfigSubtitle1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(textUtilsIsEmptyConfigSubtitle3) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read config.subtitle1 == null ? View.GONE : View.VISIBLE
            textViewVisibilityVfirstTextViewIntVIEWGONEInt0 = ((textUtilsIsEmptyConfigSubtitle1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read config.subtitle3 == null ? View.GONE : View.VISIBLE
            textViewVisibilityVthirdTextViewIntVIEWGONEInt0 = ((textUtilsIsEmptyConfigSubtitle3) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: with subtitle1 "Paid" and subtitle3 null, firstTextView gets the text and
        // VISIBLE, while thirdTextView gets null text and GONE. secondTextView and fourthTextView
        // only receive text; their visibility is never touched here.
        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar URL goes through the project's loadImageUrl adapter, which receives null
            // when the config is null.
            adapters.BindingAdapters.loadImageUrl(this.avatarView, loadImageConfigUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTextView, textConfigSubtitle1);
            this.firstTextView.setVisibility(textViewVisibilityVfirstTextViewIntVIEWGONEInt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTextView, textConfigSubtitle2);
            this.thirdTextView.setVisibility(textViewVisibilityVthirdTextViewIntVIEWGONEInt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdTextView, textConfigSubtitle3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthTextView, textConfigTitle);
        }
    }
}
