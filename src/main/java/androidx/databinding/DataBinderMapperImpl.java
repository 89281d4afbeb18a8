package androidx.databinding;

/**
 * Stands in for the class that the data binding plugin generates: DataBindingUtil builds it and it
 * hands every layout on to the app's own mapper and the mappers that one names.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jd.vallario.DataBinderMapperImpl());
  }
}
