/*
 * Maps this module's layouts and tag strings to binding classes for the data binding runtime. A
 * layout resource id is first turned into a local id through layoutIdsByBaseId, and then the root
 * view's tag picks the binding class. Only activity_base is registered. getLayoutId runs the
 * reverse lookup from tag to resource id. collectDependencies names two other mappers, for layouts
 * this class does not cover.
 */
package com.sohu.commonlibrary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sohu.commonlibrary.databinding.ActivityBaseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int ACTIVITY_BASE_LAYOUT_ID = 1;

  private static final SparseIntArray layoutIdsByBaseId = new SparseIntArray(1);

  static {
    // The static block fills the map before any lookup; SparseIntArray.get returns 0 for unknown
    // ids, which the callers read as not ours.
    layoutIdsByBaseId.put(com.sohu.commonlibrary.R.layout.activity_base, ACTIVITY_BASE_LAYOUT_ID);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sohu.lib_skin.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int baseId) {
    int localizedLayoutId = layoutIdsByBaseId.get(baseId);
    // Zero means the layout belongs to another mapper, so null is returned without reading the
    // tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
          case  ACTIVITY_BASE_LAYOUT_ID: {
          // The tag must equal layout/activity_base_0 exactly; any other tag on this layout throws
          // rather than returning null.
          if("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Null or unknown tags both yield 0, the same not-found value the layout map uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null) return null;
    if(views.length == 0) return null;

    // Only the first view's tag is checked; no branch builds a binding here, so every path ends in
    // null.
    int localizedLayoutId = layoutIdsByBaseId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Binding variable id 0 maps to the name _all, matching BR.ALL.
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_base_0", com.sohu.commonlibrary.R.layout.activity_base);
    }
  }
}
