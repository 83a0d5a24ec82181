/*
 * Registers the app module's generated mapper in the merged mapper, so layout lookups reach the
 * app's own bindings.
 */
package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads by this name; the app's mapper brings the
 * libraries' mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quametra.DataBinderMapperImpl());
  }
}
