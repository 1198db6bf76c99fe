/*
 * Resolves data binding for twelve layouts. getLayoutId turns a root view's tag string into a
 * layout id. getDataBinder turns that id into a local case number through layoutIds, checks that
 * the view's tag is the one expected for that case, and constructs the matching binding class. The
 * multi-view getDataBinder only checks the first tag and returns null. convertBrIdToString names
 * six BR ids, collectDependencies supplies the base adapters mapper, and the lookup tables are
 * static and built once.
 */
package com.syrero.bamboodata;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.AvatarThreeItemsBinding;
import app.ui.binding.ButtonDialogBindingImpl;
import app.ui.binding.ButtonIncludeBinding;
import app.ui.binding.ConstraintImageTextBinding;
import app.ui.binding.EditTextBindingImpl;
import app.ui.binding.FooterBindingImpl;
import app.ui.binding.FragmentHostBindingImpl;
import app.ui.binding.FrameImageDataBindingImpl;
import app.ui.binding.ImageButtonsBindingImpl;
import app.ui.binding.PersonItemBindingImpl;
import app.ui.binding.ScreenBindingImpl;
import app.ui.binding.TextBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps each layout id from LayoutIds2 to a case number 1 to 12 for the switch in
     * getDataBinder. An id not put here reads back as 0 from SparseIntArray.get, which both
     * binders treat as unknown. The ids must be distinct, since a repeated key would overwrite the
     * earlier case number.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(12);

    static {
        layoutIds.put(LayoutIds2.addCommentFragment, 1);
        layoutIds.put(LayoutIds2.avatarThreeItems, 2);
        layoutIds.put(LayoutIds2.bambooButtonInCell, 3);
        layoutIds.put(LayoutIds2.fileViewerWrapperFragment, 4);
        layoutIds.put(LayoutIds2.footerView, 5);
        layoutIds.put(LayoutIds2.loadingFragment, 6);
        layoutIds.put(LayoutIds2.noAccessView, 7);
        layoutIds.put(LayoutIds2.oneTimeCodeCharacterView, 8);
        layoutIds.put(LayoutIds2.personView, 9);
        layoutIds.put(LayoutIds2.selectableTitleRow, 10);
        layoutIds.put(LayoutIds2.splashView, 11);
        layoutIds.put(LayoutIds2.twoFactorNotSetupFragment, 12);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Lists the mappers this one builds on: only the base adapters mapper, so the list is
        // sized 1.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: LayoutIds2.personView yields 9, while an id absent from layoutIds yields 0 and
        // skips straight to the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Every known layout's root view needs a non-null tag, because the tag string is what
            // confirms which binding class to build.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string and otherwise throws, naming the layout and
            // the tag received. A view inflated from a different layout or layout variant
            // therefore fails at once instead of getting a mismatched binding.
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/add_comment_fragment_0".equals(tag)) {
                        return new EditTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for add_comment_fragment is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/avatar_three_items_0".equals(tag)) {
                        return new AvatarThreeItemsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for avatar_three_items is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/bamboo_button_in_cell_0".equals(tag)) {
                        return new ButtonIncludeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bamboo_button_in_cell is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/file_viewer_wrapper_fragment_0".equals(tag)) {
                        return new FragmentHostBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for file_viewer_wrapper_fragment is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/footer_view_0".equals(tag)) {
                        return new ButtonDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for footer_view is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/loading_fragment_0".equals(tag)) {
                        return new ScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for loading_fragment is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/no_access_view_0".equals(tag)) {
                        return new ImageButtonsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for no_access_view is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/one_time_code_character_view_0".equals(tag)) {
                        return new TextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for one_time_code_character_view is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/person_view_0".equals(tag)) {
                        return new PersonItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for person_view is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/selectable_title_row_0".equals(tag)) {
                        return new ConstraintImageTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for selectable_title_row is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/splash_view_0".equals(tag)) {
                        return new FrameImageDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for splash_view is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/two_factor_not_setup_fragment_0".equals(tag)) {
                        return new FooterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for two_factor_not_setup_fragment is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not in layoutIds.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null before any lookup, which also keeps views[0] from being
        // read out of bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only the first view's tag is checked, and no case builds a binding here, so even a known
        // id with a tagged first view ends in null.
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
        // Tags have the form layout/<name>_0. For example, layout/person_view_0 returns
        // LayoutIds2.personView, and a null or unknown tag returns 0, the same value layoutIds
        // uses for absent.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns the name string registered for a BR id, or null when the id was never put, since
        // SparseArray.get has no other default.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Holder class: its static block runs when convertBrIdToString first touches sKeys, so the
     * table is built lazily and only once, with the JVM running class initialization a single time
     * even under concurrent first calls.
     */
    private static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(6);

        static {
            // Each BR constant maps to a string equal to its field name.
            sKeys.put(com.syrero.bamboodata.BR._all, "_all");
            sKeys.put(com.syrero.bamboodata.BR.model, "model");
            sKeys.put(com.syrero.bamboodata.BR.person, "person");
            sKeys.put(com.syrero.bamboodata.BR.presenter, "presenter");
            sKeys.put(com.syrero.bamboodata.BR.text, "text");
            sKeys.put(com.syrero.bamboodata.BR.viewModel, "viewModel");
        }
    }

    /**
     * Reverse of the tags checked in getDataBinder: each tag string maps back to its LayoutIds2
     * id. A tag added to the switch must also be added here, or getLayoutId returns 0 for it.
     */
    private static class InnerLayoutIdLookup {
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(12);

        static {
            sKeys.put("layout/add_comment_fragment_0", LayoutIds2.addCommentFragment);
            sKeys.put("layout/avatar_three_items_0", LayoutIds2.avatarThreeItems);
            sKeys.put("layout/bamboo_button_in_cell_0", LayoutIds2.bambooButtonInCell);
            sKeys.put("layout/file_viewer_wrapper_fragment_0", LayoutIds2.fileViewerWrapperFragment);
            sKeys.put("layout/footer_view_0", LayoutIds2.footerView);
            sKeys.put("layout/loading_fragment_0", LayoutIds2.loadingFragment);
            sKeys.put("layout/no_access_view_0", LayoutIds2.noAccessView);
            sKeys.put("layout/one_time_code_character_view_0", LayoutIds2.oneTimeCodeCharacterView);
            sKeys.put("layout/person_view_0", LayoutIds2.personView);
            sKeys.put("layout/selectable_title_row_0", LayoutIds2.selectableTitleRow);
            sKeys.put("layout/splash_view_0", LayoutIds2.splashView);
            sKeys.put("layout/two_factor_not_setup_fragment_0", LayoutIds2.twoFactorNotSetupFragment);
        }
    }
}
