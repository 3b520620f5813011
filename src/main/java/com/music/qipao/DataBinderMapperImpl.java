/*
 * Maps layout resource ids and view tags to binding classes for eight layouts, so the data binding
 * framework can build a binding for an inflated view. A layout id is first translated through
 * layoutIndexes into a small local index. The root view's tag is then checked against the one
 * accepted tag string for that layout before the matching binding is constructed. getLayoutId runs
 * the other way, from tag string to layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString resolves binding ids through InnerBrLookup. collectDependencies supplies the
 * base adapters mapper as this mapper's dependency.
 */
package com.music.qipao;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.music.qipao.databinding.ActivityBecomeVipByServiceBindingImpl;
import com.music.qipao.databinding.ActivityLoginBindingImpl;
import com.music.qipao.databinding.DialogAddRingListBindingImpl;
import com.music.qipao.databinding.DialogTipStyleBindingImpl;
import com.music.qipao.databinding.ListitemMyDatasBindingImpl;
import com.music.qipao.databinding.ListitemRingBindingImpl;
import com.music.qipao.databinding.PopAddRingGroupBindingImpl;
import com.music.qipao.databinding.PopItemOperationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not one handled here.
   */
  private static final int LAYOUT_ACTIVITYBECOMEVIPBYSERVICE = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_DIALOGADDRINGLIST = 3;

  private static final int LAYOUT_DIALOGTIPSTYLE = 4;

  private static final int LAYOUT_LISTITEMMYDATAS = 5;

  private static final int LAYOUT_LISTITEMRING = 6;

  private static final int LAYOUT_POPADDRINGGROUP = 7;

  private static final int LAYOUT_POPITEMOPERATION = 8;

  /**
   * Translates R.layout ids to the local indexes above; it is filled once in the static block,
   * before any method can use it. It is public and mutable, so entries changed elsewhere change
   * which layouts this mapper claims.
   */
  public static final SparseIntArray layoutIndexes = new SparseIntArray(8);

  static {
    layoutIndexes.put(R.layout.activity_become_vip_by_service, LAYOUT_ACTIVITYBECOMEVIPBYSERVICE);
    layoutIndexes.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIndexes.put(R.layout.dialog_add_ring_list, LAYOUT_DIALOGADDRINGLIST);
    layoutIndexes.put(R.layout.dialog_tip_style, LAYOUT_DIALOGTIPSTYLE);
    layoutIndexes.put(R.layout.listitem_my_datas, LAYOUT_LISTITEMMYDATAS);
    layoutIndexes.put(R.layout.listitem_ring, LAYOUT_LISTITEMRING);
    layoutIndexes.put(R.layout.pop_add_ring_group, LAYOUT_POPADDRINGGROUP);
    layoutIndexes.put(R.layout.pop_item_operation, LAYOUT_POPITEMOPERATION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, which skips the whole block and returns null.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of the eight, so an untagged view
      // of an unrelated layout returns null instead of throwing.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its tag ending in _0, and any other tag for a known layout throws
      // IllegalArgumentException naming the layout and the received tag. Example:
      // R.layout.activity_login maps to 2, and a root tagged layout/activity_login_0 yields an
      // ActivityLoginBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBECOMEVIPBYSERVICE: {
          if ("layout/activity_become_vip_by_service_0".equals(tag)) {
            return new ActivityBecomeVipByServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_become_vip_by_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDRINGLIST: {
          if ("layout/dialog_add_ring_list_0".equals(tag)) {
            return new DialogAddRingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_ring_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIPSTYLE: {
          if ("layout/dialog_tip_style_0".equals(tag)) {
            return new DialogTipStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tip_style is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMYDATAS: {
          if ("layout/listitem_my_datas_0".equals(tag)) {
            return new ListitemMyDatasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_my_datas is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRING: {
          if ("layout/listitem_ring_0".equals(tag)) {
            return new ListitemRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_POPADDRINGGROUP: {
          if ("layout/pop_add_ring_group_0".equals(tag)) {
            return new PopAddRingGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_add_ring_group is invalid. Received: " + tag);
        }
        case  LAYOUT_POPITEMOPERATION: {
          if ("layout/pop_item_operation_0".equals(tag)) {
            return new PopItemOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_item_operation is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup. For a known layout only the first view's
    // tag is checked; a missing tag throws, and otherwise the method still returns null because no
    // case here builds a binding from several roots.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing keeps a missing key from throwing NullPointerException; it
    // returns 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id except 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Holds one entry: id 0 maps to "_all".
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Reverse of the tag checks in getDataBinder: each key is the exact tag accepted there and
     * each value is a layout id present in layoutIndexes, so a tag looked up here leads back to
     * the same binding class.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_become_vip_by_service_0", com.music.qipao.R.layout.activity_become_vip_by_service);
      sKeys.put("layout/activity_login_0", com.music.qipao.R.layout.activity_login);
      sKeys.put("layout/dialog_add_ring_list_0", com.music.qipao.R.layout.dialog_add_ring_list);
      sKeys.put("layout/dialog_tip_style_0", com.music.qipao.R.layout.dialog_tip_style);
      sKeys.put("layout/listitem_my_datas_0", com.music.qipao.R.layout.listitem_my_datas);
      sKeys.put("layout/listitem_ring_0", com.music.qipao.R.layout.listitem_ring);
      sKeys.put("layout/pop_add_ring_group_0", com.music.qipao.R.layout.pop_add_ring_group);
      sKeys.put("layout/pop_item_operation_0", com.music.qipao.R.layout.pop_item_operation);
    }
  }
}
