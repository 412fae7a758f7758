package com.lorsalix.gujaratipanchanga;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the app's data-binding layouts to their binding classes. A layout's root view carries the tag
 * "layout/<name>_0"; a layout not listed here gets no binding (null).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.lanmevo.horoscope.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.home_fragment) return new app.databinding.HomeFragmentBindingImpl(component, view);
        if (layoutId == R.layout.daily_layout_nakshathra) return new app.databinding.DayViewBindingImpl(component, view);
        if (layoutId == R.layout.reminder_card_layout) return new app.databinding.ReminderCardBindingBinding(component, view);
        if (layoutId == R.layout.ad_layout) return new app.databinding.AdLayoutBinding(component, view);
        if (layoutId == R.layout.rahulkal_layout) return new app.databinding.RahukalBindingImpl(component, view);
        if (layoutId == R.layout.template_view) return new app.databinding.TemplateViewBinding(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }
}
