package androidx.databinding;

// DataBindingUtil creates this by name; the runtime aar leaves it to the processor, which does not
// run here.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, as DataBindingUtil creates it by name from this package.
   */
  DataBinderMapperImpl() {
    // Adds the app's mapper. Its own dependencies come in through collectDependencies.
    addMapper(new com.velrifen.helper.DataBinderMapperImpl());
  }
}
