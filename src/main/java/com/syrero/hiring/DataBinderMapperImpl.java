/*
 * Both getDataBinder variants end in null and getLayoutId returns 0, because both layout tables
 * here are empty. Real bindings come only from the mappers returned by collectDependencies. The BR
 * name table still resolves the same six BR ids as the other mappers.
 */
package com.syrero.hiring;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no layouts of its own; it only lists other mappers in collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Empty, so get returns 0 for every id, and neither getDataBinder method ever reads a tag.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The hiring_library mapper itself lists the base adapters and bamboodata mappers, so
        // those two are reachable twice through this list.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.syrero.bamboodata.DataBinderMapperImpl());
        result.add(new com.syrero.hiring_library.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null before views[0] is touched.
        if(views == null || views.length == 0) {
            return null;
        }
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
        // Always 0 for a non-null tag, since the map holds no entries.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns one of six names for the registered BR ids, or null for any other id.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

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
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(0);
    }
}
