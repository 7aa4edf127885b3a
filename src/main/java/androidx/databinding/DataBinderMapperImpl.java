package androidx.databinding;

/**
 * The build's data-binding step would generate this class: DataBindingUtil creates it by name and
 * reaches the app's layouts through it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.syveria.elearning.DataBinderMapperImpl());
    }
}
