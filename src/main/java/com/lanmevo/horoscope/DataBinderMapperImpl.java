/*
 * Maps a layout resource id to the data-binding class that binds it. A static table turns
 * R.layout.horoscope_fragment into the local key 1, and getDataBinder checks the root view's tag
 * against that key before it builds a HoroscopeFragmentBinding. collectDependencies adds the
 * base-adapters mapper so that bindings from that library are also found.
 */
package com.lanmevo.horoscope;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import com.lorsalix.gujaratipanchanga.R;

import databinding.HoroscopeFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for ids that were never put, so 0 means "not a layout of this
     * module", and the local keys start at 1.
     */
    private static final SparseIntArray layoutIds;

    static {
        layoutIds = new SparseIntArray(1);
        layoutIds.put(R.layout.horoscope_fragment, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id gives 0 here and falls through to the null return at the end.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                switch (localizedLayoutId) {
                    case  1: {
                        // The tag must match exactly, so a tagged view from a different layout
                        // fails with IllegalArgumentException and is not bound as this layout.
                        if ("layout/horoscope_fragment_0".equals(tag)) {
                            return new HoroscopeFragmentBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for horoscope_fragment is invalid. Received: " + tag);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
