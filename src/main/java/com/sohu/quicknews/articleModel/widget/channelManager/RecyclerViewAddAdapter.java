/*
 * Backs a channel-management RecyclerView whose flat list of ChannelBean rows mixes four row
 * kinds, chosen by each bean's type: a header for the user's channels, the user's channels, a
 * header for further channels, and the further channels. The adapter keeps a view mode in isEdit
 * (1 browsing, 0 editing) and the spm of the selected channel. Binding reads both, while
 * changeEditState, setSelectChanged and hasMoreChanged patch the rows already on screen instead of
 * rebinding. An ItemTouchHelper built on this adapter reports drags back through onItemMove, which
 * reorders the shared list. The inner EditHandler starts drags from touch and long-press events on
 * the user's channel rows, and a long press also switches into edit mode.
 */
package com.sohu.quicknews.articleModel.widget.channelManager;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.activity.ChannelManagerActivity;
import com.sohu.quicknews.articleModel.widget.channelManager.channelCallback.EditModeHandler;
import com.sohu.quicknews.articleModel.widget.channelManager.channelCallback.ItemDragHelperCallback;
import com.sohu.quicknews.articleModel.widget.channelManager.channelCallback.ItemDragListener;
import com.sohu.quicknews.articleModel.widget.channelManager.channelCallback.ItemDragVHListener;
import com.sohu.uilib.util.DrawableUtils;

import java.util.List;

public class RecyclerViewAddAdapter extends RecyclerView.Adapter implements ItemDragListener {
    /**
     * Highest index a dragged channel may land on. Every onItemMove recomputes it as the index
     * just above the last more-channels header row.
     */
    public int maxToPosition;
    private List<ChannelBean> channelBeenList;
    private Context context;
    public View.OnClickListener stateChangeListener;
    /**
     * Hold the most recently bound header holders so header text can change without a rebind. Both
     * are null until a header of that kind is bound.
     */
    ViewHolderOne viewHolderOne;
    ViewHolderTow viewHolderTow;
    /**
     * 1 means browsing and 0 means editing. The header text, row styling and whether touches start
     * drags all branch on it.
     */
    public int isEdit = 1;
    /**
     * Starts false, so a more-channels header bound before any hasMoreChanged call shows the
     * no-more text.
     */
    public boolean hasMore = false;
    /**
     * Measured height of the first channel text view created. While it is 0, the next holder
     * constructed measures its text and builds the shared backgrounds.
     */
    private int mHeight;
    Drawable channelBgPressed;
    Drawable channelBg;
    public String selectChannelSpm;
    /**
     * Used to walk the currently attached rows when the edit mode or selection changes.
     */
    RecyclerView recyclerViewChannel;
    ItemTouchHelper mItemTouchHelper;
    EditHandler editHandler;

    /**
     * Attaches the drag helper to the given RecyclerView straight away, so it must be the view
     * this adapter feeds. The list is held by reference, and onItemMove reorders it in place.
     */
    public RecyclerViewAddAdapter(List<ChannelBean> channelBeenList, Context context,
                                  String selectChannelSpm, RecyclerView recyclerViewChannel) {

        this.recyclerViewChannel = recyclerViewChannel;
        // The callback receives this adapter as its ItemDragListener, so drag moves come back to
        // onItemMove.
        mItemTouchHelper = new ItemTouchHelper(new ItemDragHelperCallback(this));
        mItemTouchHelper.attachToRecyclerView(recyclerViewChannel);
        editHandler = new EditHandler();
        this.channelBeenList = channelBeenList;
        this.context = context;
        this.selectChannelSpm = selectChannelSpm;
    }

    /**
     * Rebinds every row so the highlight moves; setSelectChanged does the same for on-screen rows
     * without a full rebind.
     */
    public void setSelectChannel(String spm) {
        this.selectChannelSpm = spm;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list without notifying RecyclerView. The caller must issue a notify call
     * afterwards, or the shown rows and counts may not match the new list.
     */
    public void setData(List<ChannelBean> channelBeenList) {
        this.channelBeenList = channelBeenList;
    }

    //在这里可以判断，当itemType不同的时候，创建不同的View
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // A viewType outside the four BelongChannel values leaves holder null.
        RecyclerView.ViewHolder holder = null;
        if (ChannelBean.BelongChannel.MYTOP.getValue() == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_add_item_one, parent, false);
            holder = new ViewHolderOne(view);
        } else if (ChannelBean.BelongChannel.MY.getValue() == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_add_item_my, parent, false);
            holder = new ViewHolderMy(view);
        } else if (ChannelBean.BelongChannel.MORETOP.getValue() == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_add_item_tow, parent, false);
            holder = new ViewHolderTow(view);
        } else if (ChannelBean.BelongChannel.MORE.getValue() == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_add_item_pindao, parent, false);
            holder = new ViewHolderPinDao(view);
        }
        return holder;
    }

    //在这里可以对每个Item的数据进行赋值
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelBean bean = channelBeenList.get(position);
        if (ChannelBean.BelongChannel.MYTOP.getValue() == getItemViewType(position)) {
            viewHolderOne = (ViewHolderOne) holder;
            // The header gets the click listener only if stateChangeListener was set before this
            // bind; its text then follows isEdit.
            if (stateChangeListener != null) {
                viewHolderOne.textView_one.setOnClickListener(stateChangeListener);
            }
            viewHolderOneChange();
        } else if (ChannelBean.BelongChannel.MY.getValue() == getItemViewType(position)) {
            ViewHolderMy viewHolderMy = (ViewHolderMy) holder;
            // The bean tag lets the edit-mode and selection loops find the channel for each
            // attached row.
            viewHolderMy.itemView.setTag(R.id.tag_data, bean);

            viewHolderMy.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    editHandler.touchMyChannel(event, viewHolderMy);
                    // Returning false lets the row still receive the long click below.
                    return false;
                }
            });
            viewHolderMy.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    editHandler.clickLongMyChannel(viewHolderMy);
                    return false;
                }
            });
            setChannelName(viewHolderMy.textView_my, bean);
            // Names longer than 4 characters get the smaller f6 size. Shorter ones use the T4
            // style on API 23 and up, where setTextAppearance(int) exists, and the f18 size below
            // that.
            if (bean.getName().length() > 4) {
                viewHolderMy.textView_my.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.f6));
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewHolderMy.textView_my.setTextAppearance(R.style.T4);
                } else {
                    viewHolderMy.textView_my.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.f18));
                }
            }
            // While browsing, the selected channel is bold in the highlight colour and the channel
            // whose default spm is "smzx.home.fd-tjtd" is bold in the normal colour. Others are
            // plain, and imageView_my is hidden in every case.
            if (isEdit == 1) {
                if (bean.getSpm().equals(selectChannelSpm)) {
                    viewHolderMy.textView_my.getPaint().setFakeBoldText(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        viewHolderMy.textView_my.setTextAppearance(R.style.H6);
                    }
                    viewHolderMy.textView_my.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_yellow5));
                } else {
                    if (bean.getDefSpm().equals("smzx.home.fd-tjtd")) {
                        TextPaint textPaint = viewHolderMy.textView_my.getPaint();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            viewHolderMy.textView_my.setTextAppearance(R.style.H6);
                        }
                        textPaint.setFakeBoldText(true);
                        viewHolderMy.textView_my.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                    } else {
                        viewHolderMy.textView_my.getPaint().setFakeBoldText(false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            viewHolderMy.textView_my.setTextAppearance(R.style.T4);
                        }
                        viewHolderMy.textView_my.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                    }
                }
                viewHolderMy.imageView_my.setVisibility(View.INVISIBLE);
            } else {
                // While editing, the channel with that default spm shows no imageView_my. Every
                // other channel is plain, shows imageView_my and hides imageView_new.
                if ("smzx.home.fd-tjtd".equals(bean.getDefSpm())) {
                    viewHolderMy.textView_my.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                    viewHolderMy.imageView_my.setVisibility(View.INVISIBLE);
                } else {
                    viewHolderMy.textView_my.getPaint().setFakeBoldText(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        viewHolderMy.textView_my.setTextAppearance(R.style.T4);
                    }
                    viewHolderMy.imageView_my.setVisibility(View.VISIBLE);
                    viewHolderMy.imageView_new.setVisibility(View.INVISIBLE);
                    viewHolderMy.textView_my.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                }

            }
            // The setTextAppearance calls above apply the style's text size, which overrides the
            // f6 size set earlier, so long names get it again here.
            if (bean.getName().length() > 4) {
                viewHolderMy.textView_my.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.f6));
            }
        } else if (ChannelBean.BelongChannel.MORETOP.getValue() == getItemViewType(position)) {
            viewHolderTow = (ViewHolderTow) holder;
            // Applies the stored hasMore flag to the freshly bound header.
            hasMoreChanged(hasMore);
        } else if (ChannelBean.BelongChannel.MORE.getValue() == getItemViewType(position)) {
            ViewHolderPinDao viewHolderPin = (ViewHolderPinDao) holder;
            setChannelName(viewHolderPin.textView_pin, bean);
            if (bean.getName().length() > 4) {
                viewHolderPin.textView_pin.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.f6));
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewHolderPin.textView_pin.setTextAppearance(R.style.T4);
                } else {
                    viewHolderPin.textView_pin.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.f18));
                }
            }
        }
    }

    private void setChannelName(TextView view, ChannelBean bean) {
        view.setText(bean.getName());
    }

    public void hasMoreChanged(boolean has) {
        // Stores has first so a MORETOP header bound later reapplies it.
        hasMore = has;
        // Before a header is bound, only the flag is kept.
        if (viewHolderTow == null) return;
        if (has) {
            viewHolderTow.textView_hit.setVisibility(View.VISIBLE);
            viewHolderTow.textView_no_more.setVisibility(View.GONE);
        } else {
            viewHolderTow.textView_hit.setVisibility(View.GONE);
            viewHolderTow.textView_no_more.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates only attached rows; rows bound later pick up the new selectChannelSpm in
     * onBindViewHolder. Example: moving from spm A to B makes B bold in y5 and returns A to the
     * normal colour. A stays bold only when its spm is "smzx.home.fd-tjtd".
     */
    public void setSelectChanged(String preSpm, String currentSpm) {
        selectChannelSpm = currentSpm;
        int count = recyclerViewChannel.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = recyclerViewChannel.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = recyclerViewChannel.getChildViewHolder(childView);
            if (viewHolder instanceof ViewHolderMy) {
                ChannelBean bean = (ChannelBean) childView.getTag(R.id.tag_data);
                if (bean.getSpm().equals(currentSpm)) {
                    ((ViewHolderMy) viewHolder).textView_my.getPaint().setFakeBoldText(true);
                    ((ViewHolderMy) viewHolder).textView_my.setTextColor(InfoNewsSkinManager.getColor(R.color.y5));
                }
                if (bean.getSpm().equals(preSpm)) {
                    if (!"smzx.home.fd-tjtd".equals(preSpm)) {
                        ((ViewHolderMy) viewHolder).textView_my.getPaint().setFakeBoldText(false);
                    }
                    ((ViewHolderMy) viewHolder).textView_my.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                }
            }
        }
    }

    /**
     * Both branches walk only the attached rows and then refresh the header text.
     */
    public void changeEditState(boolean start) {
        if (start) {
            doStartEditMode();
        } else {
            doCancelEditMode();
        }
    }

    private void doStartEditMode() {
        // Set first so the header text refreshed at the end reads "完成" (Done) and touch events
        // start driving drags.
        isEdit = 0;

        int count = recyclerViewChannel.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = recyclerViewChannel.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = recyclerViewChannel.getChildViewHolder(childView);
            if (viewHolder instanceof ViewHolderMy) {
                ChannelBean bean = (ChannelBean) childView.getTag(R.id.tag_data);
                // The selected channel loses its highlight colour while editing, matching how
                // onBindViewHolder styles rows in edit mode.
                if (bean.getSpm().equals(selectChannelSpm)) {
                    ((ViewHolderMy) viewHolder).textView_my.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                }
                if ("smzx.home.fd-tjtd".equals(bean.getDefSpm())) {
                    ((ViewHolderMy) viewHolder).textView_my.getPaint().setFakeBoldText(true);
                    ((ViewHolderMy) viewHolder).imageView_my.setVisibility(View.INVISIBLE);
                    ((ViewHolderMy) viewHolder).imageView_new.setVisibility(View.INVISIBLE);
                } else {
                    ((ViewHolderMy) viewHolder).textView_my.getPaint().setFakeBoldText(false);
                    // setTextAppearance resets the size to the style's, so long names get f6
                    // again. Below API 23 the bound size is left alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ((ViewHolderMy) viewHolder).textView_my.setTextAppearance(R.style.T4);
                        if (bean.getName().length() > 4) {
                            ((ViewHolderMy) viewHolder).textView_my.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    context.getResources().getDimension(R.dimen.f6));
                        }
                    }
                    ((ViewHolderMy) viewHolder).imageView_my.setVisibility(View.VISIBLE);
                    ((ViewHolderMy) viewHolder).imageView_new.setVisibility(View.INVISIBLE);
                }
            }
        }
        viewHolderOneChange();
    }

    private void doCancelEditMode() {
        // Restores the bold highlight on the selected channel and hides imageView_my on attached
        // user rows. The bold state of the other rows is left as editing set it.
        isEdit = 1;

        int count = recyclerViewChannel.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = recyclerViewChannel.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = recyclerViewChannel.getChildViewHolder(childView);
            if (viewHolder instanceof ViewHolderMy) {
                ChannelBean bean = (ChannelBean) childView.getTag(R.id.tag_data);
                if (bean.getSpm().equals(selectChannelSpm)) {
                    ((ViewHolderMy) viewHolder).textView_my.getPaint().setFakeBoldText(true);
                    ((ViewHolderMy) viewHolder).textView_my.setTextColor(InfoNewsSkinManager.getColor(R.color.y5));
                }
                ((ViewHolderMy) viewHolder).imageView_my.setVisibility(View.INVISIBLE);
            }
        }
        viewHolderOneChange();
    }

    /**
     * Shows "编辑" (Edit) while browsing and "完成" (Done) while editing. Does nothing before a header
     * has been bound.
     */
    public void viewHolderOneChange() {
        if (viewHolderOne == null) return;
        if (isEdit == 1) {
            viewHolderOne.textView_one.setText("编辑");
        } else {
            viewHolderOne.textView_one.setText("完成");
        }
    }

    @Override
    public int getItemCount() {
        return channelBeenList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the bean's own type value, so list order alone decides where headers
        // appear.
        return channelBeenList.get(position).getType();
    }

    public ChannelBean getItem(int position) {
        return channelBeenList.get(position);
    }

    @Override
    public void onItemMove(int from, int to) {
        LogUtil.d("kami", from + ": " + to);
        ChannelBean bean = channelBeenList.get(from);
        for (int i = 0; i < channelBeenList.size(); i++) {
            if (channelBeenList.get(i).getType() == ChannelBean.BelongChannel.MORETOP.getValue()) {
                maxToPosition = i - 1;
            }
        }
        if (to < 2) {
            to = 2;
        } else {
            if (to > maxToPosition) {
                to = maxToPosition;
            }
        }
        // Only user-channel beans move, and row 1 can neither move nor be displaced. The list is
        // changed before notifyItemMoved so data and animation stay in step.
        if (from != to && from != 1 && to != 1 && bean.getType() == ChannelBean.BelongChannel.MY.getValue()) {
            channelBeenList.remove(from);
            channelBeenList.add(to, bean);
            notifyItemMoved(from, to);
        }


    }

    @Override
    public void onItemSwiped(int position) {

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Header holder for the user's channels; textView_one is the edit/done toggle text.
     */
    class ViewHolderOne extends RecyclerView.ViewHolder {

        private TextView textView_one;
        private TextView textView_tuodong;

        public ViewHolderOne(View itemView) {
            super(itemView);
            textView_one = (TextView) itemView.findViewById(R.id.textview_recyclerview_add_item_one);
            textView_tuodong = (TextView) itemView.findViewById(R.id.textview_recyclerview_add_item_one_tuodong);
        }
    }

    /**
     * Header holder for further channels; it shows either the hint text or the no-more text,
     * depending on hasMore.
     */
    class ViewHolderTow extends RecyclerView.ViewHolder {

        private TextView textView_hit;
        private TextView textView_no_more;

        public ViewHolderTow(View itemView) {
            super(itemView);
            textView_hit = (TextView) itemView.findViewById(R.id.textview_recyclerview_add_item_more_hit);
            textView_no_more = (TextView) itemView.findViewById(R.id.textview_recyclerview_add_item_no_more);
        }
    }

    class ViewHolderMy extends RecyclerView.ViewHolder implements ItemDragVHListener {

        public ImageView imageView_my;
        public TextView textView_my;
        public ImageView imageView_new;

        public ViewHolderMy(View itemView) {
            super(itemView);
            imageView_my = (ImageView) itemView.findViewById(R.id.imageView_recyclerview_add_itme_my);
            textView_my = (TextView) itemView.findViewById(R.id.textview_recyelerview_add_item_my);
            imageView_new = (ImageView) itemView.findViewById(R.id.imageView_recyclerview_add_itme_new);
            // The first channel holder of either kind built while mHeight is 0 measures its text
            // and creates both shared backgrounds. This kind uses a fixed 3dp radius, while the
            // other kind uses half the measured height. Later holders of both kinds reuse
            // whichever pair was built first, and the two drawables share one colour and radius.
            if (mHeight == 0) {
                mHeight = DisplayUtil.unDisplayViewSize(textView_my)[1];
                LogUtil.d("kami", "mHeight = " + DisplayUtil.dip2px(mHeight));
                channelBg = DrawableUtils.createRoundedDrawable(
                        0, InfoNewsSkinManager.getColor(R.color.cl_bg_normal), DisplayUtil.dip2px(3));
                channelBgPressed = DrawableUtils.createRoundedDrawable(
                        0, InfoNewsSkinManager.getColor(R.color.cl_bg_normal), DisplayUtil.dip2px(3));
            }
            textView_my.setBackground(channelBg);

        }

        @Override
        public void onItemSelected() {
            if (isEdit == 1) {
                changeEditState(true);
            }

            if (getLayoutPosition() != 1) {
                textView_my.setBackgroundDrawable(channelBgPressed);
                scaleItem(1, 1.2f);
            }
        }

        @Override
        public void onItemFinished() {
            // Reverses onItemSelected: normal background and a scale from 1.2 back to 1, again
            // skipping row 1.
            if (getLayoutPosition() != 1) {
                textView_my.setBackgroundDrawable(channelBg);
                scaleItem(1.2f, 1);
            }
        }

        /**
         * Scales both axes together over 200 ms at a linear rate; selection grows 1 to 1.2, and
         * finishing shrinks back.
         */
        public void scaleItem(float start, float end) {
            ObjectAnimator scaleHox = ObjectAnimator.ofFloat(itemView, "scaleX", new float[]{start, end});
            ObjectAnimator scaleHoy = ObjectAnimator.ofFloat(itemView, "scaleY", new float[]{start, end});

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(200);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.playTogether(scaleHox, scaleHoy);
            animatorSet.start();
        }
    }

    /**
     * Holder for further-channel rows; binding attaches no touch or long-click listener to them,
     * so they are never dragged from here.
     */
    class ViewHolderPinDao extends RecyclerView.ViewHolder {
        private TextView textView_pin;
        private ImageView imageView_new;

        public ViewHolderPinDao(View itemView) {
            super(itemView);
            textView_pin = (TextView) itemView.findViewById(R.id.textview_recyelerview_add_item_pindao);
            imageView_new = (ImageView) itemView.findViewById(R.id.imageView_recyclerview_add_itme_new);

            if (mHeight == 0) {
                mHeight = DisplayUtil.unDisplayViewSize(textView_pin)[1];
                LogUtil.d("kami", "mHeight = " + DisplayUtil.dip2px(mHeight));
                channelBg = DrawableUtils.createRoundedDrawable(
                        0, InfoNewsSkinManager.getColor(R.color.cl_bg_normal),
                        DisplayUtil.dip2px(mHeight) / 2);
                channelBgPressed = DrawableUtils.createRoundedDrawable(
                        0, InfoNewsSkinManager.getColor(R.color.cl_bg_normal),
                        DisplayUtil.dip2px(mHeight) / 2);
            }
            textView_pin.setBackgroundDrawable(channelBg);
        }
    }

// ============================================ 编辑模式 ===========================================

    private class EditHandler extends EditModeHandler {

        /**
         * Move events within the first 100 ms after a press do not start a drag.
         */
        private static final long SPACE_TIME = 100;
        /**
         * Time of the last press, reset to 0 on up or cancel.
         */
        long startTime;

        @Override
        public void touchMyChannel(MotionEvent event, RecyclerView.ViewHolder vh) {
            // Touches drive dragging only in edit mode; while browsing, the long-press path is
            // what enters editing.
            if (isEdit == 1) return;
            int action = MotionEventCompat.getActionMasked(event);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    startTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Every move event past the threshold calls startDrag again.
                    if (System.currentTimeMillis() - startTime > SPACE_TIME) {
                        mItemTouchHelper.startDrag(vh);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startTime = 0;
                    break;
                default:
                    break;
            }

        }

        @Override
        public void clickLongMyChannel(RecyclerView.ViewHolder vh) {
            // Acts only while browsing: it switches to edit mode directly, starts dragging the
            // pressed row and, inside ChannelManagerActivity, reports the edit with "1". In edit
            // mode a long press does nothing here, so touchMyChannel handles drags.
            if (isEdit == 1) {
                doStartEditMode();

                mItemTouchHelper.startDrag(vh);
                if (context instanceof ChannelManagerActivity) {
                    ((ChannelManagerActivity) context).reportEditChannel("1");
                }
            }
        }
    }
}
