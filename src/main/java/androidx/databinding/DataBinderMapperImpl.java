package androidx.databinding;

/**
 * The app's binding lookup, which DataBindingUtil asks for every layout: the app's own mapper and,
 * through its dependencies, the modules' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lorsalix.gujaratipanchanga.DataBinderMapperImpl());
    }
}
