// Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the data-binding compiler
// generates: it merges the mapper of this app's layouts (com.music.qipao.DataBinderMapperImpl).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.music.qipao.DataBinderMapperImpl());
    }
}
