/*
 * Backs the channel-management list, a single RecyclerView whose rows come from a list of
 * ChannelBean. Each bean's type value doubles as the view type: a header with an edit/done button,
 * the user's own channels, a more-channels footer header, and the remaining channels. An edit mode
 * shared by binding, touch handling and drag decides how rows look; switching it restyles only the
 * rows currently attached and leaves the rest to later binds. A long press on an own channel
 * enters edit mode and starts a drag through the attached item touch helper, and onItemMoved
 * clamps the target and reorders the list. The selected channel is tracked by its spm string, and
 * five quick taps on the footer title open a dialog showing a device identifier that can be
 * copied.
 */
package com.sohu.businesslibrary.articleModel.widget.channelManager;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.activity.ChannelManagerActivity;
import com.sohu.businesslibrary.articleModel.widget.channelManager.channelCallback.EditModeHandler;
import com.sohu.businesslibrary.articleModel.widget.channelManager.channelCallback.ItemDragHelperCallback;
import com.sohu.businesslibrary.articleModel.widget.channelManager.channelCallback.ItemDragListener;
import com.sohu.businesslibrary.articleModel.widget.channelManager.channelCallback.ItemDragVHListener;
import com.sohu.businesslibrary.articleModel.widget.channelManager.channelCallback.MyItemTouchHelper;
import com.sohu.businesslibrary.commonLib.bean.ChannelBean;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.uilib.util.DrawableUtils;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;

import java.util.List;

public class RecyclerViewAddAdapter extends RecyclerView.Adapter implements ItemDragListener {

  /**
   * Measured height of a name view, shared by both channel holder types. A value of 0 means not
   * yet measured, so the first channel holder created computes it and also builds the shared
   * backgrounds.
   */
  private int itemHeight;
  /**
   * Built once by whichever channel holder is created first, then reused by every later holder.
   * Both drawables are created with the same color.
   */
  Drawable normalBackground;
  Drawable dragBackground;
  /**
   * Every check compares against VALUE_ONE, so any other value behaves as editing.
   */
  public int editMode = ChannelConstant.VALUE_ONE;  //0编辑态, 1非编辑态
  /**
   * Last state passed to updateMoreFooter; it is replayed whenever the footer row is bound.
   */
  public boolean hasMore = false;
  /**
   * Recomputed on every onItemMoved as the index just before the MORETOP row, which is the last
   * slot an own channel may be moved into.
   */
  public int moreTopPosition;

  RecyclerView channelRecyclerView;
  MyItemTouchHelper itemTouchHelper;
  ViewHolderOne topHolder;
  /**
   * Attached to the edit button each time the header row is bound, so it must be assigned before
   * that bind to take effect.
   */
  public View.OnClickListener topClickListener;
  EditHandler editHandler;
  ViewHolderTow moreTopHolder;
  private Context context;
  /**
   * The spm of the channel to highlight. Rows compare it with getSpm().equals, so a null value
   * here matches no row.
   */
  public String selectedSpm;

  /**
   * Tap counter and timestamp for the five-tap gesture in handleRapidClicks.
   */
  private int clickCount;
  private long lastClickTime;


  /**
   * Holds the caller's list reference itself; onItemMoved reorders it in place.
   */
  private List<ChannelBean> channelList;

  public RecyclerViewAddAdapter(List<ChannelBean> channelBeenList,
      Context context, String selectChannelSpm,
      RecyclerView recyclerViewChannel) {
    this.channelRecyclerView = recyclerViewChannel;
    // The touch helper receives this adapter as its ItemDragListener and is attached here. The
    // RecyclerView passed in should therefore be the one this adapter is set on.
    itemTouchHelper = new MyItemTouchHelper(new ItemDragHelperCallback(this));
    itemTouchHelper.attachToRecyclerView(recyclerViewChannel);
    editHandler = new EditHandler();
    channelList = channelBeenList;
    this.context = context;
    this.selectedSpm = selectChannelSpm;
  }

  /**
   * Leaves edit mode by restyling only the attached own-channel rows. The selected channel gets
   * bold text in y5 color, and every own row hides its badge; rows off screen pick up the normal
   * style when they are next bound.
   */
  private void restoreNormalState() {
    editMode = ChannelConstant.VALUE_ONE;
    int childCount = channelRecyclerView.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View childView = channelRecyclerView.getChildAt(i);
      RecyclerView.ViewHolder itemView = channelRecyclerView.getChildViewHolder(childView);
      if (itemView instanceof ViewHolderMy) {
        // Reads the bean that onBindViewHolder stored as a tag on the row.
        ChannelBean channelBean = (ChannelBean) childView.getTag(R.id.tag_data);
        if (channelBean.getSpm().equals(selectedSpm)) {
          ((ViewHolderMy) itemView).nameView.getPaint().setFakeBoldText(true);
          ((ViewHolderMy) itemView).nameView
              .setTextColor(InfoNewsSkinManager.getSkinColor(R.color.y5));
        }
        ((ViewHolderMy) itemView).badgeView.setVisibility(View.INVISIBLE);
      }
    }
    // Keeps the header button label in step with the new mode.
    updateEditButton();
  }

  /**
   * Enters edit mode and restyles the attached own-channel rows. The selected channel loses its
   * highlight color, the two channels with fixed defSpm values stay bold with no badge, and all
   * others get regular text with the badge visible.
   */
  private void enterEditState() {
    editMode = ChannelConstant.VALUE_ZERO;
    int childCount = channelRecyclerView.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View childView = channelRecyclerView.getChildAt(i);
      RecyclerView.ViewHolder itemView = channelRecyclerView.getChildViewHolder(childView);
      if (itemView instanceof ViewHolderMy) {
        ChannelBean channelBean = (ChannelBean) childView.getTag(R.id.tag_data);
        if (channelBean.getSpm().equals(selectedSpm)) {
          ((ViewHolderMy) itemView).nameView
              .setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
        }
        if ("smzx.home.fd-tjtd".equals(channelBean.getDefSpm()) || "smzx.home.fd-gz"
            .equals(channelBean.getDefSpm())) {
          ((ViewHolderMy) itemView).nameView.getPaint().setFakeBoldText(true);
          ((ViewHolderMy) itemView).badgeView.setVisibility(View.INVISIBLE);
          ((ViewHolderMy) itemView).newBadge.setVisibility(View.INVISIBLE);
        } else {
          ((ViewHolderMy) itemView).nameView.getPaint().setFakeBoldText(false);
          // setTextAppearance(int) exists only from API 23 on; below that the text keeps its
          // current appearance.
          if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            ((ViewHolderMy) itemView).nameView.setTextAppearance(R.style.T4);
            // Names over four characters, for example a five-character name, switch to the f6
            // dimension. The size is set after the appearance so the style cannot override it.
            if (channelBean.getName().length() > 4) {
              ((ViewHolderMy) itemView).nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                  context.getResources().getDimension(R.dimen.f6));
            }
          }
          ((ViewHolderMy) itemView).badgeView.setVisibility(View.VISIBLE);
          ((ViewHolderMy) itemView).newBadge.setVisibility(View.INVISIBLE);
        }
      }
    }
    updateEditButton();
  }

  /**
   * Counts taps that each follow the previous one within 2000 ms; a gap of 2000 ms or more
   * restarts the count at 1. For example, taps at 0, 500, 1000, 1500 and 1900 ms reach a count of
   * 5 and open the dialog. The count then resets to 0, so five more taps are needed.
   */
  private void handleRapidClicks() {
    long currentTime = System.currentTimeMillis();
    if ((currentTime - lastClickTime) < 2000) {
      clickCount++;
    } else {
      clickCount = 1;
    }
    lastClickTime = currentTime;
    if (clickCount >= 5) {
      clickCount = 0;
      showCopyDeviceDialog();
    }
  }

  /**
   * The id is simply the position, so ids follow positions rather than particular channels.
   */
  @Override
  public long getItemId(int i) {
    return i;
  }

  /**
   * 更新列表上方编辑按钮文案，从编辑变为完成，或者从完成变为编辑。
   */
  public void updateEditButton() {
    // topHolder is only set once onBindViewHolder() has bound the top item
    if (topHolder == null) {
      return;
    }
    // Mode 1 shows the edit label. Any other mode shows the done label.
    if (editMode == ChannelConstant.VALUE_ONE) {
      topHolder.editButton.setText("编辑");
    } else {
      topHolder.editButton.setText("完成");
    }
  }

  /**
   * Called with the adapter positions of one drag step. It first locates the MORETOP row, then
   * clamps the target, ignores moves that touch the fixed rows, and finally moves the row in
   * channelList before notifying the RecyclerView.
   */
  @Override
  public void onItemMoved(int from, int to) {
    LogUtil.logInfoWithTag("kami", "" + from + ": " + to);
    ChannelBean channelBean = channelList.get(from);
    //先找出更多的位置
    for (int i = 0; i < channelList.size(); i++) {
      ChannelBean temp = channelList.get(i);
      if (temp.getType() == ChannelBean.BelongChannel.MORETOP.getValue()) {
        moreTopPosition = i - ChannelConstant.VALUE_ONE;
      }
    }
    // Clamps the target into the range from 3 to the slot before MORETOP. For example, with
    // MORETOP at index 10, moreTopPosition is 9, so a drop at 12 becomes 9 and a drop at 1 becomes
    // 3.
    if (to < ChannelConstant.VALUE_THREE) {
      to = ChannelConstant.VALUE_THREE;
    } else if (to > moreTopPosition) {
      to = moreTopPosition;
    }
    // A move from or to position 1 or 2 changes nothing, and neither does a move whose target
    // equals its source after clamping.
    if (from == to
        || from == ChannelConstant.VALUE_ONE
        || to == ChannelConstant.VALUE_ONE
        || from == ChannelConstant.VALUE_TWO
        || to == ChannelConstant.VALUE_TWO) {
      return;
    }
    // Only own channels are reordered. The list changes before notifyItemMoved so the RecyclerView
    // sees the new order.
    if (channelBean.getType() == ChannelBean.BelongChannel.MY.getValue()) {
      channelList.remove(from);
      channelList.add(to, channelBean);
      notifyItemMoved(from, to);
    }
  }

  /**
   * Swipes leave the list unchanged.
   */
  @Override
  public void onItemSwiped(int pos) {
  }

  @Override
  public int getItemCount() {
    return channelList.size();
  }

  /**
   * The bean's type becomes the view type, so it must be one of the four BelongChannel values
   * handled in onCreateViewHolder.
   */
  @Override
  public int getItemViewType(int position) {
    return channelList.get(position).getType();
  }

  /**
   * Either direction restyles only the attached rows and updates the header button.
   */
  public void setEditMode(boolean mode) {
    if (mode) {
      enterEditState();
    } else {
      restoreNormalState();
    }
  }

  public ChannelBean getChannelBean(int position) {
    return channelList.get(position);
  }

  /**
   * 更新频道列表下方更多列表的状态
   * @param moreEnable true显示更多按钮,false显示没有更多
   */
  public void updateMoreFooter(boolean moreEnable) {
    // Remembered first so that a later bind of the footer row shows the same state.
    hasMore = moreEnable;
    if (moreTopHolder == null) {
      return;
    }
    // Exactly one of the two footer texts is visible; the other is GONE so it takes no space.
    if (moreEnable) {
      moreTopHolder.moreHitView.setVisibility(View.VISIBLE);
      moreTopHolder.noMoreView.setVisibility(View.GONE);
    } else {
      moreTopHolder.moreHitView.setVisibility(View.GONE);
      moreTopHolder.noMoreView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Dispatches on the row's type. Binding the header or footer also stores its holder, so later
   * mode or footer updates reach the live views. Own-channel rows get gesture hooks into
   * EditHandler and are styled by mode and selection; remaining-channel rows only get a name and a
   * size.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    ChannelBean channelBean = channelList.get(position);
    if (ChannelBean.BelongChannel.MYTOP.getValue() == getItemViewType(position)) {
      topHolder = (ViewHolderOne) holder;
      if (topClickListener != null) {
        topHolder.editButton.setOnClickListener(topClickListener);
      }
      updateEditButton();
    } else if (ChannelBean.BelongChannel.MY.getValue() == getItemViewType(position)) {
      final ViewHolderMy viewHolderMy = (ViewHolderMy) holder;
      viewHolderMy.itemView.setTag(R.id.tag_data, channelBean);
      // Returns false so the touch is not consumed, and the view's own handling, including
      // long-click detection, still runs.
      viewHolderMy.itemView.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          editHandler.onItemTouch(event, viewHolderMy);
          return false;
        }
      });
      // Through EditHandler, a long press enters edit mode and starts a drag only when not already
      // editing. Returning false leaves the long click unconsumed.
      viewHolderMy.itemView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          editHandler.onItemSelected(viewHolderMy);
          return false;
        }
      });
      bindName(viewHolderMy.nameView, channelBean);
      // Sets the text size. Names over four characters use f6; otherwise API 23 and above apply
      // the T4 appearance, and older versions use f18. For example, a three-character name on API
      // 23 gets T4.
      if (channelBean.getName().length() > 4) {
        viewHolderMy.nameView
            .setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.f6));
      } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
        viewHolderMy.nameView.setTextAppearance(R.style.T4);
      } else {
        viewHolderMy.nameView
            .setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                .getDimension(R.dimen.f18));
      }

      // In normal mode, the selected channel is bold with the H6 appearance and cl_yellow5 color.
      // The two fixed defSpm channels are bold in cl_text_level1, and all others are regular. No
      // row shows a badge.
      if (editMode == ChannelConstant.VALUE_ONE) {
        if (channelBean.getSpm().equals(selectedSpm)) {
          viewHolderMy.nameView.getPaint().setFakeBoldText(true);
          if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            viewHolderMy.nameView.setTextAppearance(R.style.H6);
          }
          viewHolderMy.nameView
              .setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_yellow5));

        } else if (channelBean.getDefSpm().equals("smzx.home.fd-tjtd") || "smzx.home.fd-gz"
            .equals(channelBean.getDefSpm())  ) {
          TextPaint paint = viewHolderMy.nameView.getPaint();
          if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            viewHolderMy.nameView.setTextAppearance(R.style.H6);
          }
          paint.setFakeBoldText(true);
          viewHolderMy.nameView
              .setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
        } else {
          viewHolderMy.nameView.getPaint().setFakeBoldText(false);
          if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            viewHolderMy.nameView.setTextAppearance(R.style.T4);
          }
          viewHolderMy.nameView.setTextColor(
              InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
        }
        viewHolderMy.badgeView.setVisibility(View.INVISIBLE);
      } else if ("smzx.home.fd-tjtd".equals(channelBean.getDefSpm()) ||
          "smzx.home.fd-gz".equals(channelBean.getDefSpm())) {
        // In edit mode, the fixed defSpm channels keep the default text color and show no badge.
        viewHolderMy.nameView
            .setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
        viewHolderMy.badgeView.setVisibility(View.INVISIBLE);
      } else {
        // In edit mode, other channels get regular text and a visible badge, matching
        // enterEditState.
        viewHolderMy.nameView.getPaint().setFakeBoldText(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
          viewHolderMy.nameView.setTextAppearance(R.style.T4);
        }
        viewHolderMy.badgeView.setVisibility(View.VISIBLE);
        viewHolderMy.newBadge.setVisibility(View.INVISIBLE);
        viewHolderMy.nameView
            .setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
      }
      // Applied last so that the appearance styles set above cannot override the size of long
      // names.
      if (channelBean.getName().length() > 4) {
        viewHolderMy.nameView
            .setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.f6));
      }
    } else if (ChannelBean.BelongChannel.MORETOP.getValue() == getItemViewType(position)) {
      // Stores the footer holder and replays the remembered hasMore state onto it.
      moreTopHolder = (ViewHolderTow) holder;
      updateMoreFooter(hasMore);
    } else if (ChannelBean.BelongChannel.MORE.getValue() == getItemViewType(position)) {
      // Remaining-channel rows get no touch or long-click listeners here.
      ViewHolderPinDao viewHolderPinDao = (ViewHolderPinDao) holder;
      bindName(viewHolderPinDao.nameView, channelBean);
      if (channelBean.getName().length() > 4) {
        viewHolderPinDao.nameView
            .setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.f6));
      } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
        viewHolderPinDao.nameView.setTextAppearance(R.style.T4);
      } else {
        viewHolderPinDao.nameView
            .setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                .getDimension(R.dimen.f18));
      }
    }
  }

  /**
   * Inflates one of four layouts by view type. Each type has its own holder class, which
   * onBindViewHolder casts back to.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder baseViewHolder = null;
    View convertView = null;
    if (ChannelBean.BelongChannel.MYTOP.getValue() == viewType) {
      convertView = LayoutInflater.from(context)
          .inflate(R.layout.recyclerview_add_item_one, parent, false);
      baseViewHolder = new ViewHolderOne(convertView);
    } else if (ChannelBean.BelongChannel.MY.getValue() == viewType) {
      convertView = LayoutInflater.from(context)
          .inflate(R.layout.recyclerview_add_item_my, parent, false);
      baseViewHolder = new ViewHolderMy(convertView);
    } else if (ChannelBean.BelongChannel.MORETOP.getValue() == viewType) {
      convertView = LayoutInflater.from(context)
          .inflate(R.layout.recyclerview_add_item_tow, parent, false);
      baseViewHolder = new ViewHolderTow(convertView);
    } else if (ChannelBean.BelongChannel.MORE.getValue() == viewType) {
      convertView = LayoutInflater.from(context)
          .inflate(R.layout.recyclerview_add_item_pindao, parent, false);
      baseViewHolder = new ViewHolderPinDao(convertView);
    }

    return baseViewHolder;
  }

  /**
   * Replaces only the list reference. The caller must notify the adapter for the RecyclerView to
   * show the new data.
   */
  public void setChannelList(List<ChannelBean> channelList) {
    this.channelList = channelList;
  }

  /**
   * Moves the highlight from preSpm to spm on the attached own rows without rebinding. The new
   * channel becomes bold in y5, and the old one returns to cl_text_level1. The old one loses bold
   * unless preSpm is one of the two fixed values. Rows off screen pick up the change on their next
   * bind through selectedSpm.
   */
  public void updateSelectedChannel(String preSpm, String spm) {
    this.selectedSpm = spm;
    int childCount = channelRecyclerView.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View childView = channelRecyclerView.getChildAt(i);
      RecyclerView.ViewHolder itemView = channelRecyclerView.getChildViewHolder(childView);
      if (itemView instanceof ViewHolderMy) {
        ChannelBean channelBean = (ChannelBean) childView.getTag(R.id.tag_data);
        if (channelBean.getSpm().equals(spm)) {
          ((ViewHolderMy) itemView).nameView.getPaint().setFakeBoldText(true);
          ((ViewHolderMy) itemView).nameView
              .setTextColor(InfoNewsSkinManager.getSkinColor(R.color.y5));
        }
        if (channelBean.getSpm().equals(preSpm)) {
          if (!("smzx.home.fd-tjtd".equals(preSpm) || "smzx.home.fd-gz".equals(preSpm))){
            ((ViewHolderMy) itemView).nameView.getPaint().setFakeBoldText(false);
          }
          ((ViewHolderMy) itemView).nameView
              .setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
        }
      }
    }
  }

  /**
   * Unlike updateSelectedChannel, this rebinds every row.
   */
  public void setSelectedChannelSpm(String selectChannelSpm) {
    selectedSpm = selectChannelSpm;
    notifyDataSetChanged();
  }


  /**
   * Header row holder. The text of editButton is set by updateEditButton.
   */
  class ViewHolderOne extends RecyclerView.ViewHolder {

    private TextView editButton;
    private TextView dragHintView;

    public ViewHolderOne(View itemView) {
      super(itemView);
      editButton = (TextView) itemView.findViewById(R.id.textview_recyclerview_add_item_one);
      dragHintView = (TextView) itemView.findViewById(R.id.textview_recyclerview_add_item_one_tuodong);
    }
  }

  /**
   * Footer header row. Its title counts taps toward the device-id dialog, and two texts show
   * whether more channels exist.
   */
  class ViewHolderTow extends RecyclerView.ViewHolder {

    private TextView pinDaoView;
    private TextView moreHitView;
    private TextView noMoreView;

    public ViewHolderTow(View itemView) {
      super(itemView);
      pinDaoView = (TextView) itemView.findViewById(R.id.textview_recyelerview_add_item_pindao);
      moreHitView = (TextView) itemView.findViewById(R.id.textview_recyclerview_add_item_more_hit);
      noMoreView = (TextView) itemView.findViewById(R.id.textview_recyclerview_add_item_no_more);
      // Each tap on the title goes to handleRapidClicks; no other click action is set on it.
      pinDaoView.setOnClickListener(v -> onMoreClick(v));
    }

    private void onMoreClick(View v) {
      handleRapidClicks();
    }
  }

  class ViewHolderPinDao extends RecyclerView.ViewHolder {


    private TextView nameView;
    private ImageView newBadge;

    public ViewHolderPinDao(View itemView) {
      super(itemView);
      nameView = (TextView) itemView.findViewById(R.id.textview_recyelerview_add_item_pindao);
      newBadge = (ImageView) itemView.findViewById(R.id.imageView_recyclerview_add_itme_new);
      // 只需要测量一次就够
      if (itemHeight == 0) {
        // Takes index 1 of the measured size as the height. The corner radius is half of
        // dp2px(itemHeight), giving rounded ends.
        itemHeight = DisplayUtil.measureViewSize(nameView)[1];
        LogUtil.logInfoWithTag("kami", "mHeight = " + DisplayUtil.dp2px(itemHeight));
        int normalBack = R.color.cl_bg_normal;
        normalBackground = DrawableUtils.createRoundedDrawable(
            0, InfoNewsSkinManager.getSkinColor(normalBack), DisplayUtil.dp2px(itemHeight)/2);
        dragBackground = DrawableUtils.createRoundedDrawable(
            0, InfoNewsSkinManager.getSkinColor(normalBack), DisplayUtil.dp2px(itemHeight)/2);
      }
      // Every holder receives the same shared Drawable instance.
      nameView.setBackgroundDrawable(normalBackground);
    }
  }

  private void bindName(TextView textView, ChannelBean channelBean) {
    textView.setText(channelBean.getName());
  }

  /**
   * Turns row gestures into edit mode and dragging. In normal mode a long press enters edit mode
   * and starts a drag. In edit mode, a move more than 100 ms after touch-down starts a drag
   * without any long press.
   */
  private class EditHandler extends EditModeHandler {
    long touchDownTime;
    private static final long dragDelayMillis = 100;

    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {
      if (editMode == ChannelConstant.VALUE_ONE) {
        enterEditState();
        itemTouchHelper.startDrag(viewHolder);
        // Reports the long-press entry to the hosting activity, but only when the context is a
        // ChannelManagerActivity.
        if (context instanceof ChannelManagerActivity) {
          ((ChannelManagerActivity) context).reportClick("1");
        }
      }
    }

    @Override
    public void onItemTouch(MotionEvent event, RecyclerView.ViewHolder viewHolder) {
      // In normal mode touches are ignored, so only a long press can start editing.
      if (editMode == ChannelConstant.VALUE_ONE) {
        return;
      }

      int action = MotionEventCompat.getActionMasked(event);

      switch (action) {
        // 跟上面一样，只能在编辑模式下拖拽
        case MotionEvent.ACTION_DOWN:
          touchDownTime = System.currentTimeMillis();
          break;
        case MotionEvent.ACTION_MOVE:
          long origin = touchDownTime;
          long now = System.currentTimeMillis();
          // For example, a down at time t and a move at t+150 ms give 150 > 100, so the drag
          // starts; a move at t+80 does nothing.
          boolean isLongPressed = (now - origin) > dragDelayMillis;
          if (isLongPressed) {
            itemTouchHelper.startDrag(viewHolder);
          }
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          touchDownTime = 0;
          break;
      }
    }
  }

  /**
   * Own-channel row holder. As an ItemDragVHListener, it swaps in the drag background and scales
   * up while dragged.
   */
  class ViewHolderMy extends RecyclerView.ViewHolder implements ItemDragVHListener {

    public ImageView badgeView;
    public TextView nameView;
    public ImageView newBadge;

    public ViewHolderMy(View itemView) {
      super(itemView);
      badgeView = itemView.findViewById(R.id.imageView_recyclerview_add_itme_my);
      nameView = itemView.findViewById(R.id.textview_recyelerview_add_item_my);
      newBadge = itemView.findViewById(R.id.imageView_recyclerview_add_itme_new);
      // 只需要测量一次就够
      if (itemHeight == 0) {
        itemHeight = DisplayUtil.measureViewSize(nameView)[1];
        LogUtil.logInfoWithTag("kami", "mHeight = " + DisplayUtil.dp2px(itemHeight));
        int normalBack = R.color.cl_bg_normal;

        // Here the corner radius is a fixed 3 dp, unlike the half-height radius in
        // ViewHolderPinDao. Whichever holder is created first decides the radius for both.
        normalBackground = DrawableUtils.createRoundedDrawable(0, InfoNewsSkinManager.getSkinColor(normalBack), DisplayUtil.dp2px(3.0f));
        dragBackground = DrawableUtils.createRoundedDrawable(0, InfoNewsSkinManager.getSkinColor(normalBack), DisplayUtil.dp2px(3.0f));
      }
      nameView.setBackground(normalBackground);
    }

    @Override
    public void onItemSelected() {
      // Switches to edit mode if the drag began while in normal mode.
      if (editMode == ChannelConstant.VALUE_ONE) {
        setEditMode(true);
      }
      //topID不能动先
      if (getLayoutPosition() != ChannelConstant.VALUE_ONE) {
        nameView.setBackgroundDrawable(dragBackground);
        // Scales from 1 to 1.2; onItemClear runs the reverse from 1.2 to 1.
        animateScale(ChannelConstant.VALUE_ONE, 1.2f);
      }
    }

    @Override
    public void onItemClear() {
      //topID不能动先
      if (getLayoutPosition() != ChannelConstant.VALUE_ONE) {
        nameView.setBackgroundDrawable(normalBackground);
        animateScale(1.2f, ChannelConstant.VALUE_ONE);
      }
    }

    /**
     * Animates X and Y scale of the whole row together, linearly over 200 ms, starting a new
     * AnimatorSet on each call.
     */
    public void animateScale(float start, float end) {
      ObjectAnimator animatorX = ObjectAnimator.ofFloat(itemView, "scaleX", start, end);
      ObjectAnimator animatorY = ObjectAnimator.ofFloat(itemView, "scaleY", start, end);
      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.setDuration(200);
      animatorSet.setInterpolator(new LinearInterpolator());
      animatorSet.playTogether(animatorX, animatorY);
      animatorSet.start();
    }
  }

  /**
   * Shows the device's cid2 value from DeviceUtil, with a single button that copies it.
   */
  private void showCopyDeviceDialog() {
    new UINormalDialog.Builder(context)
        .setContent(DeviceUtil.getInstance().getCid2())
        .setSingleBtnResId(R.string.copy_did, true, this::onCopyDialogConfirm)
        .build()
        .show();
  }

  /**
   * Dismisses the dialog first, then copies the same value, fetched again from DeviceUtil, to the
   * clipboard.
   */
  private void onCopyDialogConfirm(BaseUIDialog dialog) {
    dialog.dismiss();
    SystemUtil.copyToClipboard(context, DeviceUtil.getInstance().getCid2());
  }
}
