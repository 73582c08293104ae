/*
 * Maps this module's twenty data-binding layouts to their generated binding classes. A layout
 * resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local constant,
 * the switch in getDataBinder picks the case, and the root view's tag must match the expected
 * string before the binding is built. getLayoutId runs the reverse direction, from tag string to
 * resource id, and collectDependencies lists the mappers of other modules. The constants, both
 * lookup tables and the switch cases must stay in step whenever a layout is added or removed.
 */
package com.sohu.businesslibrary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sohu.businesslibrary.databinding.ActivityAccountWriteoutBindingImpl;
import com.sohu.businesslibrary.databinding.ActivityAuthorFilterListBindingImpl;
import com.sohu.businesslibrary.databinding.ActivityAuthorFollowedListBindingImpl;
import com.sohu.businesslibrary.databinding.ActivityMsgBindingImpl;
import com.sohu.businesslibrary.databinding.ActivitySplashBindingImpl;
import com.sohu.businesslibrary.databinding.ActivityVideoBindingImpl;
import com.sohu.businesslibrary.databinding.ActivityVotePublishBindingImpl;
import com.sohu.businesslibrary.databinding.FragmentLikeListBindingImpl;
import com.sohu.businesslibrary.databinding.FragmentMypointsTabBindingImpl;
import com.sohu.businesslibrary.databinding.FragmentReplyListBindingImpl;
import com.sohu.businesslibrary.databinding.ItemAuthorFilterListBindingImpl;
import com.sohu.businesslibrary.databinding.ItemCommunityBindingImpl;
import com.sohu.businesslibrary.databinding.ItemMyvotesBaseBindingImpl;
import com.sohu.businesslibrary.databinding.ItemMyvotesContentOpposeBindingImpl;
import com.sohu.businesslibrary.databinding.ItemMyvotesOpposeBindingImpl;
import com.sohu.businesslibrary.databinding.ItemPublishPicsListBindingImpl;
import com.sohu.businesslibrary.databinding.ItemReplyListBindingImpl;
import com.sohu.businesslibrary.databinding.LayoutVideoNoNetworkBindingImpl;
import com.sohu.businesslibrary.databinding.WidgeCommunityListDialogBindingImpl;
import com.sohu.businesslibrary.databinding.WidgeFeedBackReportDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Layouts not listed in the tables below get null from getDataBinder and 0 from getLayoutId, so
 * this mapper never binds them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because the lookup's missing-key value is 0, which getDataBinder reads as
   * a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTWRITEOUT = 1;

  private static final int LAYOUT_ACTIVITYAUTHORFILTERLIST = 2;

  private static final int LAYOUT_ACTIVITYAUTHORFOLLOWEDLIST = 3;

  private static final int LAYOUT_ACTIVITYMSG = 4;

  private static final int LAYOUT_ACTIVITYSPLASH = 5;

  private static final int LAYOUT_ACTIVITYVIDEO = 6;

  private static final int LAYOUT_ACTIVITYVOTEPUBLISH = 7;

  private static final int LAYOUT_FRAGMENTLIKELIST = 8;

  private static final int LAYOUT_FRAGMENTMYPOINTSTAB = 9;

  private static final int LAYOUT_FRAGMENTREPLYLIST = 10;

  private static final int LAYOUT_ITEMAUTHORFILTERLIST = 11;

  private static final int LAYOUT_ITEMCOMMUNITY = 12;

  private static final int LAYOUT_ITEMMYVOTESBASE = 13;

  private static final int LAYOUT_ITEMMYVOTESCONTENTOPPOSE = 14;

  private static final int LAYOUT_ITEMMYVOTESOPPOSE = 15;

  private static final int LAYOUT_ITEMPUBLISHPICSLIST = 16;

  private static final int LAYOUT_ITEMREPLYLIST = 17;

  private static final int LAYOUT_LAYOUTVIDEONONETWORK = 18;

  private static final int LAYOUT_WIDGECOMMUNITYLISTDIALOG = 19;

  private static final int LAYOUT_WIDGEFEEDBACKREPORTDIALOG = 20;

  /**
   * Keyed by R.layout resource id and valued by the local constants above; 20 is only the initial
   * capacity, matching the twenty entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each put pairs a layout resource with its constant; a layout left out here is never reached
    // by the switch even if a case exists for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_writeout, LAYOUT_ACTIVITYACCOUNTWRITEOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_author_filter_list, LAYOUT_ACTIVITYAUTHORFILTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_author_followed_list, LAYOUT_ACTIVITYAUTHORFOLLOWEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg, LAYOUT_ACTIVITYMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vote_publish, LAYOUT_ACTIVITYVOTEPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_like_list, LAYOUT_FRAGMENTLIKELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mypoints_tab, LAYOUT_FRAGMENTMYPOINTSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reply_list, LAYOUT_FRAGMENTREPLYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_author_filter_list, LAYOUT_ITEMAUTHORFILTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_community, LAYOUT_ITEMCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_myvotes_base, LAYOUT_ITEMMYVOTESBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_myvotes_content_oppose, LAYOUT_ITEMMYVOTESCONTENTOPPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_myvotes_oppose, LAYOUT_ITEMMYVOTESOPPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_publish_pics_list, LAYOUT_ITEMPUBLISHPICSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reply_list, LAYOUT_ITEMREPLYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_no_network, LAYOUT_LAYOUTVIDEONONETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widge_community_list_dialog, LAYOUT_WIDGECOMMUNITYLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widge_feed_back_report_dialog, LAYOUT_WIDGEFEEDBACKREPORTDIALOG);
  }

  /**
   * Returns a new list on every call, holding one new instance each of the androidx base adapters
   * mapper and the com.sohu.commonlibrary and com.sohu.lib_skin mappers; the initial capacity 3
   * matches the three adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sohu.commonlibrary.DataBinderMapperImpl());
    result.add(new com.sohu.lib_skin.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. Example: R.layout.activity_msg maps to 4, the
   * LAYOUT_ACTIVITYMSG case checks that the view's tag equals "layout/activity_msg_0" and returns
   * a new ActivityMsgBindingImpl; an id absent from the table maps to 0 and the method returns
   * null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts this mapper owns reach the tag checks, so for any other layout the view may be
    // untagged without error.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be matched to any case, so it fails
      // at once with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so control leaves the switch only for a
      // local id with no case, which the twenty entries and twenty cases rule out as written.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTWRITEOUT: {
          // equals is called on the literal, so a tag of another type, such as an Integer, just
          // fails the match instead of throwing from a cast.
          if ("layout/activity_account_writeout_0".equals(tag)) {
            return new ActivityAccountWriteoutBindingImpl(bindingComponent, view);
          }
          // A mismatched tag, for example "layout/activity_msg_0" on a view bound as
          // activity_account_writeout, is reported with the layout name and the received tag
          // rather than binding the wrong class.
          throw new IllegalArgumentException("The tag for activity_account_writeout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHORFILTERLIST: {
          if ("layout/activity_author_filter_list_0".equals(tag)) {
            return new ActivityAuthorFilterListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_author_filter_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHORFOLLOWEDLIST: {
          if ("layout/activity_author_followed_list_0".equals(tag)) {
            return new ActivityAuthorFollowedListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_author_followed_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMSG: {
          if ("layout/activity_msg_0".equals(tag)) {
            return new ActivityMsgBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEO: {
          if ("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOTEPUBLISH: {
          if ("layout/activity_vote_publish_0".equals(tag)) {
            return new ActivityVotePublishBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_vote_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIKELIST: {
          if ("layout/fragment_like_list_0".equals(tag)) {
            return new FragmentLikeListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_like_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPOINTSTAB: {
          if ("layout/fragment_mypoints_tab_0".equals(tag)) {
            return new FragmentMypointsTabBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mypoints_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPLYLIST: {
          if ("layout/fragment_reply_list_0".equals(tag)) {
            return new FragmentReplyListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reply_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUTHORFILTERLIST: {
          if ("layout/item_author_filter_list_0".equals(tag)) {
            return new ItemAuthorFilterListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_author_filter_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMUNITY: {
          if ("layout/item_community_0".equals(tag)) {
            return new ItemCommunityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_community is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYVOTESBASE: {
          if ("layout/item_myvotes_base_0".equals(tag)) {
            return new ItemMyvotesBaseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_myvotes_base is invalid. Received: " + tag);
        }
        // item_myvotes_content_oppose and item_myvotes_oppose have separate constants, tags and
        // binding classes; the exact string comparison keeps one from being bound as the other.
        case  LAYOUT_ITEMMYVOTESCONTENTOPPOSE: {
          if ("layout/item_myvotes_content_oppose_0".equals(tag)) {
            return new ItemMyvotesContentOpposeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_myvotes_content_oppose is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYVOTESOPPOSE: {
          if ("layout/item_myvotes_oppose_0".equals(tag)) {
            return new ItemMyvotesOpposeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_myvotes_oppose is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUBLISHPICSLIST: {
          if ("layout/item_publish_pics_list_0".equals(tag)) {
            return new ItemPublishPicsListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_publish_pics_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPLYLIST: {
          if ("layout/item_reply_list_0".equals(tag)) {
            return new ItemReplyListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reply_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEONONETWORK: {
          if ("layout/layout_video_no_network_0".equals(tag)) {
            return new LayoutVideoNoNetworkBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_no_network is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGECOMMUNITYLISTDIALOG: {
          if ("layout/widge_community_list_dialog_0".equals(tag)) {
            return new WidgeCommunityListDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widge_community_list_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGEFEEDBACKREPORTDIALOG: {
          if ("layout/widge_feed_back_report_dialog_0".equals(tag)) {
            return new WidgeFeedBackReportDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widge_feed_back_report_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every mapped id
    // has a case that returns or throws.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: returns the resource id whose expected tag equals
   * the given string, for example "layout/item_community_0" gives R.layout.item_community, and 0
   * for null or any unlisted tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null skips the first use of InnerLayoutIdLookup, whose table is built
    // only when that class is first touched.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a missing entry directly would throw NullPointerException, hence the null test
    // before returning the int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Resolves a binding-variable id to its name through InnerBrLookup; only 0 is registered, giving
   * "_all" in step with BR._all, and any other id yields null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Multi-view overload: null or empty arrays return null, and for a layout this mapper owns the
   * first view must be tagged, but no case follows, so every path that does not throw returns null
   * for all twenty layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Nested holder whose static table is built the first time the class is used, so the work
   * happens only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Same lazy holder pattern for the tag-to-layout table read by getLayoutId; its twenty keys must
   * equal the tag literals checked in getDataBinder, or a tag will resolve here but fail there, or
   * the reverse.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Keys are the exact tag strings and values the R.layout ids, so each line undoes one
      // INTERNAL_LAYOUT_ID_LOOKUP entry together with its switch case.
      sKeys.put("layout/activity_account_writeout_0", R.layout.activity_account_writeout);
      sKeys.put("layout/activity_author_filter_list_0", R.layout.activity_author_filter_list);
      sKeys.put("layout/activity_author_followed_list_0", R.layout.activity_author_followed_list);
      sKeys.put("layout/activity_msg_0", R.layout.activity_msg);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_video_0", R.layout.activity_video);
      sKeys.put("layout/activity_vote_publish_0", R.layout.activity_vote_publish);
      sKeys.put("layout/fragment_like_list_0", R.layout.fragment_like_list);
      sKeys.put("layout/fragment_mypoints_tab_0", R.layout.fragment_mypoints_tab);
      sKeys.put("layout/fragment_reply_list_0", R.layout.fragment_reply_list);
      sKeys.put("layout/item_author_filter_list_0", R.layout.item_author_filter_list);
      sKeys.put("layout/item_community_0", R.layout.item_community);
      sKeys.put("layout/item_myvotes_base_0", R.layout.item_myvotes_base);
      sKeys.put("layout/item_myvotes_content_oppose_0", R.layout.item_myvotes_content_oppose);
      sKeys.put("layout/item_myvotes_oppose_0", R.layout.item_myvotes_oppose);
      sKeys.put("layout/item_publish_pics_list_0", R.layout.item_publish_pics_list);
      sKeys.put("layout/item_reply_list_0", R.layout.item_reply_list);
      sKeys.put("layout/layout_video_no_network_0", R.layout.layout_video_no_network);
      sKeys.put("layout/widge_community_list_dialog_0", R.layout.widge_community_list_dialog);
      sKeys.put("layout/widge_feed_back_report_dialog_0", R.layout.widge_feed_back_report_dialog);
    }
  }
}
