/*
 * Maps this module's layout resources to their binding classes so the data binding runtime can
 * build a binding from an inflated view. A layout resource id goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local id from 1 to 8. The switch in getDataBinder then checks the
 * root view's tag string and constructs the matching *BindingImpl. InnerLayoutIdLookup gives the
 * reverse path, from tag string to layout id, and InnerBrLookup turns variable ids into names. All
 * lookup tables are static, filled once when the class loads, and only read afterwards.
 */
package com.live.lib_im_message;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.lib_im_message.databinding.ItemConvBindingImpl;
import com.live.lib_im_message.databinding.ItemDynamicEmojiBindingImpl;
import com.live.lib_im_message.databinding.ItemDynamicEmojiPagerBindingImpl;
import com.live.lib_im_message.databinding.ItemMessageContentBindingImpl;
import com.live.lib_im_message.databinding.ItemSelectedUserBindingImpl;
import com.live.lib_im_message.databinding.LayoutBottomDynamicEmojiBindingImpl;
import com.live.lib_im_message.databinding.LayoutForwardMsgBindingImpl;
import com.live.lib_im_message.databinding.LayoutMsgActionPopupBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMCONV = 1;

  private static final int LAYOUT_ITEMDYNAMICEMOJI = 2;

  private static final int LAYOUT_ITEMDYNAMICEMOJIPAGER = 3;

  private static final int LAYOUT_ITEMMESSAGECONTENT = 4;

  private static final int LAYOUT_ITEMSELECTEDUSER = 5;

  private static final int LAYOUT_LAYOUTBOTTOMDYNAMICEMOJI = 6;

  private static final int LAYOUT_LAYOUTFORWARDMSG = 7;

  private static final int LAYOUT_LAYOUTMSGACTIONPOPUP = 8;

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key. The "> 0" checks
   * below read that 0 as "not a layout of this module".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conv, LAYOUT_ITEMCONV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_emoji, LAYOUT_ITEMDYNAMICEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_emoji_pager, LAYOUT_ITEMDYNAMICEMOJIPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_content, LAYOUT_ITEMMESSAGECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_user, LAYOUT_ITEMSELECTEDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_dynamic_emoji, LAYOUT_LAYOUTBOTTOMDYNAMICEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_forward_msg, LAYOUT_LAYOUTFORWARDMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_msg_action_popup, LAYOUT_LAYOUTMSGACTIONPOPUP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layoutId equal to R.layout.item_conv gives 1 and reaches the LAYOUT_ITEMCONV
    // case. Any other module's layout id gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other modules
      // are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMCONV: {
          // The tag must equal the exact string that InnerLayoutIdLookup uses for the same layout.
          // A view inflated from a different layout under this id throws rather than being bound
          // to the wrong views.
          if("layout/item_conv_0".equals(tag)) {
            return new ItemConvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_conv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDYNAMICEMOJI: {
          if("layout/item_dynamic_emoji_0".equals(tag)) {
            return new ItemDynamicEmojiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic_emoji is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDYNAMICEMOJIPAGER: {
          if("layout/item_dynamic_emoji_pager_0".equals(tag)) {
            return new ItemDynamicEmojiPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic_emoji_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGECONTENT: {
          if("layout/item_message_content_0".equals(tag)) {
            return new ItemMessageContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTEDUSER: {
          if("layout/item_selected_user_0".equals(tag)) {
            return new ItemSelectedUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selected_user is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMDYNAMICEMOJI: {
          if("layout/layout_bottom_dynamic_emoji_0".equals(tag)) {
            return new LayoutBottomDynamicEmojiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_dynamic_emoji is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFORWARDMSG: {
          if("layout/layout_forward_msg_0".equals(tag)) {
            return new LayoutForwardMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_forward_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMSGACTIONPOPUP: {
          if("layout/layout_msg_action_popup_0".equals(tag)) {
            return new LayoutMsgActionPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_msg_action_popup is invalid. Received: " + tag);
        }
      }
    }
    // A null result means this mapper does not own the layout, not that an error occurred.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array is checked first, so views[0] below cannot go out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null or unrecognised tag. Example: "layout/item_conv_0" gives
    // R.layout.item_conv, while "layout/foo_0" gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry. With the table below, 1 gives "avatar"
    // and 5 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters mapper is returned so the runtime can also consult it for layouts and ids
    // that this mapper does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable id to name: index 0 is "_all", and 1 and 2 match the variables of the item_conv
   * binding.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "avatar");
      sKeys.put(2, "username");
    }
  }

  /**
   * Tag to layout resource id, holding the same eight layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed
   * by the root tag strings that getDataBinder checks.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/item_conv_0", R.layout.item_conv);
      sKeys.put("layout/item_dynamic_emoji_0", R.layout.item_dynamic_emoji);
      sKeys.put("layout/item_dynamic_emoji_pager_0", R.layout.item_dynamic_emoji_pager);
      sKeys.put("layout/item_message_content_0", R.layout.item_message_content);
      sKeys.put("layout/item_selected_user_0", R.layout.item_selected_user);
      sKeys.put("layout/layout_bottom_dynamic_emoji_0", R.layout.layout_bottom_dynamic_emoji);
      sKeys.put("layout/layout_forward_msg_0", R.layout.layout_forward_msg);
      sKeys.put("layout/layout_msg_action_popup_0", R.layout.layout_msg_action_popup);
    }
  }
}
