/*
 * Concrete binding for R.layout.person_view: setPerson and invalidateAll mark dirty bits and
 * request a rebind, and executeBindings reads the job title, photo URL and display name from the
 * current Person and pushes them into the views through BindingAdapters.loadImageUrl and
 * TextViewBindingAdapter.setText.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrero.bamboodata.BR;
import com.syrero.bamboodata.models.Person;
import com.syrero.bamboodata.sharedUI.views.CircleyImageView;

import adapters.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PersonItemBindingImpl
        extends PersonItemBinding {
    /**
     * Null because no view in this layout is looked up by ID; of the four slots from mapBindings,
     * slot 0 is the root and slots 1 to 3 come from views tagged in the layout.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public PersonItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private PersonItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (CircleyImageView)bindings[1], (TextView)bindings[2], (TextView)bindings[3]);
        this.avatarView.setTag(null);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.jobTitleView.setTag(null);
        setRootTag(root);
        // invalidateAll sets dirtyFlags to 2, so the first rebind runs even with no Person and
        // leaves the text views empty.
        invalidateAll();
    }

    @Override
    public void setPerson(@Nullable Person person) {
        this.person = person;
        synchronized (this) {
            // OR-ing bit 1 keeps a pending bit 2 from invalidateAll; notifyPropertyChanged then
            // tells observers of this binding that BR.person changed before the rebind is
            // requested.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.person);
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
        if (BR.person == variableId) {
            setPerson((Person) variable);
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
        Person person = this.person;
        String jobTitle = null;
        // dirtyFlags only takes the values 0 to 3 after construction, so any pending rebind passes
        // both checks; e.g. setPerson(null) after a rebind gives flags = 1 & 3 = 1, the three
        // values stay null and the views are cleared.
        long flags = startingDirtyFlags & 3L;
        String imageUrl = null;
        String displayName = null;
        if (flags != 0L) {
            if (person != null) {
                jobTitle = person.getJobTitle();
                imageUrl = person.getPhotoUrl();
                displayName = person.getDisplayName();
            }

        }
        if ((flags & 3L) != 0L) {
            BindingAdapters.loadImageUrl(this.avatarView, imageUrl);
            TextViewBindingAdapter.setText(this.nameView, displayName);
            TextViewBindingAdapter.setText(this.jobTitleView, jobTitle);
        }
    }
}
