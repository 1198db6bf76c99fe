/*
 * Resolves data binding for seven layouts keyed by HiringLayoutIds. getDataBinder maps a layout id
 * to a case number through layoutIds, requires the root view's tag to equal that layout's tag
 * string, and builds the matching binding; getLayoutId does the reverse lookup from tag to id.
 * Unknown ids return null, and collectDependencies names the base adapters and bamboodata mappers.
 * The multi-view getDataBinder never builds a binding, and BR names come from a lazily built
 * table.
 */
package com.syrero.hiring_library;

import hiring.HiringLayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ScreenBindingImpl;
import app.binding.EmailDetailBindingImpl;
import app.binding.FilterListBindingImpl;
import app.binding.FilterSortBinding;
import app.binding.ListBindingImpl;
import app.binding.PagedTabsBindingImpl;
import app.binding.TabLayoutBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps each HiringLayoutIds id to a case number 1 to 7 for the switch; any other id reads back
     * as 0.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(7);

    static {
        layoutIds.put(HiringLayoutIds.composeEmailFragment, 1);
        layoutIds.put(HiringLayoutIds.emailDetailsFragment, 2);
        layoutIds.put(HiringLayoutIds.filesViewerFragment, 3);
        layoutIds.put(HiringLayoutIds.filtersAndSortsFragment, 4);
        layoutIds.put(HiringLayoutIds.hiringHomeFragment, 5);
        layoutIds.put(HiringLayoutIds.infoFragment, 6);
        layoutIds.put(HiringLayoutIds.jobInfoFragment, 7);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Depends on the base adapters and bamboodata mappers, so layouts missing from this table
        // are left to them.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.syrero.bamboodata.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: HiringLayoutIds.infoFragment yields 6, and a view tagged layout/info_fragment_0
        // gets a FilterSortBinding. The same view tagged layout/job_info_fragment_0 throws
        // IllegalArgumentException, because the tag must match the case chosen by the layout id.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout with an untagged root fails with RuntimeException rather than
            // returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/compose_email_fragment_0".equals(tag)) {
                        return new ScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for compose_email_fragment is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/email_details_fragment_0".equals(tag)) {
                        return new EmailDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for email_details_fragment is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/files_viewer_fragment_0".equals(tag)) {
                        return new PagedTabsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for files_viewer_fragment is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/filters_and_sorts_fragment_0".equals(tag)) {
                        return new TabLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for filters_and_sorts_fragment is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/hiring_home_fragment_0".equals(tag)) {
                        return new FilterListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hiring_home_fragment is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/info_fragment_0".equals(tag)) {
                        return new FilterSortBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for info_fragment is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/job_info_fragment_0".equals(tag)) {
                        return new ListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for job_info_fragment is invalid. Received: " + tag);
                }
            }
        }
        // Reached for any id not in layoutIds, including the bamboodata layouts this mapper
        // depends on.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // No case builds a multi-view binding, so after the tag check this method returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Null or unknown tags give 0. Each of the seven known tag strings gives the id for which
        // getDataBinder accepts that tag.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Null for ids outside the six registered BR constants.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Same six BR entries as the other mappers, built when the holder class first initializes.
     */
    private static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(6);

        static {
            sKeys.put(com.syrero.bamboodata.BR._all, "_all");
            sKeys.put(com.syrero.bamboodata.BR.model, "model");
            sKeys.put(com.syrero.bamboodata.BR.person, "person");
            sKeys.put(com.syrero.bamboodata.BR.presenter, "presenter");
            sKeys.put(com.syrero.bamboodata.BR.text, "text");
            sKeys.put(com.syrero.bamboodata.BR.viewModel, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Must stay in step with the switch: a layout added there without its tag here would still
         * bind, but getLayoutId would never find it.
         */
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(7);

        static {
            sKeys.put("layout/compose_email_fragment_0", HiringLayoutIds.composeEmailFragment);
            sKeys.put("layout/email_details_fragment_0", HiringLayoutIds.emailDetailsFragment);
            sKeys.put("layout/files_viewer_fragment_0", HiringLayoutIds.filesViewerFragment);
            sKeys.put("layout/filters_and_sorts_fragment_0", HiringLayoutIds.filtersAndSortsFragment);
            sKeys.put("layout/hiring_home_fragment_0", HiringLayoutIds.hiringHomeFragment);
            sKeys.put("layout/info_fragment_0", HiringLayoutIds.infoFragment);
            sKeys.put("layout/job_info_fragment_0", HiringLayoutIds.jobInfoFragment);
        }
    }
}
