/*
 * A merged mapper whose only member, added at construction, is the com.alrovan.swplus package's
 * mapper.
 */
package android.databinding;

/**
 * The mapper that DataBindingUtil creates, in the shape the data binding compiler generates: it
 * hands each layout of the app to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.alrovan.swplus.DataBinderMapperImpl());
    }
}
