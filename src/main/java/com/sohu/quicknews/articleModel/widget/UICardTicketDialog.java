/*
 * A dialog that shows a ticket banner image, an optional action button and a list of card tickets,
 * all taken from one TicketBean. The constructor inflates the layout, sizes the window and wires
 * the close and action clicks. setData stores the bean, lays out the views and gives the list its
 * adapter. The adapter and the view holders read that stored bean, so the list stays empty until
 * setData runs. Every action click opens a link through ActionUtils and then dismisses the dialog.
 */
package com.sohu.quicknews.articleModel.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.userModel.bean.CardTicketBean;
import com.sohu.quicknews.userModel.bean.TicketBean;
import com.sohu.uilib.util.DrawableUtils;
import com.sohu.uilib.widget.button.UIButton;

public class UICardTicketDialog extends Dialog {

    private Context mContext;
    private View mRootView;
    private ImageView activityIv;
    private RecyclerView mRecycleview;
    private RelativeLayout checkActivityRl;
    private TextView checkActivityTv;
    /**
     * Set by setData. The check-activity listener and TicketAdapter read this field when a click
     * happens or an item is bound.
     */
    private TicketBean ticketBean;
    private ImageView cancleDialogIv;
    private LinearLayout rootLayout;

    public UICardTicketDialog(@NonNull Context context) {
        this(context, R.style.ticketDialog);
    }

    /**
     * initView must run before initListener, because the listeners attach to views that initView
     * looks up.
     */
    public UICardTicketDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
        initListener();
    }

    protected void initView() {
        // Tapping outside does not close the dialog. The close icon and the action clicks call
        // dismiss.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        // With a transparent window background, the rounded drawable that setData puts on
        // rootLayout is the visible shape.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_card_ticket, null);
        activityIv = mRootView.findViewById(R.id.ticket_iv);
        mRecycleview = mRootView.findViewById(R.id.card_recycleview);
        checkActivityRl = mRootView.findViewById(R.id.check_activity_layout);
        checkActivityTv = mRootView.findViewById(R.id.check_activity_tv);
        cancleDialogIv = mRootView.findViewById(R.id.cancle_dialog_iv);
        rootLayout = mRootView.findViewById(R.id.root_layout);
        this.setContentView(mRootView);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The dialog leaves 60dp of horizontal margin in total. For example, if dip2px(60) gives
        // 180 on a 1080px screen, the window is 900px wide.
        layoutParams.width = DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(60);
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setWindowAnimations(R.style.ticket_dialog_animation);
        dialogWindow.setAttributes(layoutParams);
    }

    private void initListener() {
        SingleClickHelper.click(cancleDialogIv, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        SingleClickHelper.click(checkActivityTv, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the field at click time. setData later replaces this listener with
                // one bound to its own bean.
                ActionUtils.goTo(mContext, ticketBean.btnActionLink);
                dismiss();
            }
        });
    }

    /**
     * Returns this so calls can chain, as in new UICardTicketDialog(ctx).setData(bean).show().
     */
    public UICardTicketDialog setData(TicketBean bean) {
        this.ticketBean = bean;
        if (bean.bgImgUrl != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityIv.getLayoutParams();
            layoutParams.width = DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(60);
            // This keeps a 152:315 aspect ratio. Multiplying before dividing limits integer loss:
            // a width of 900 gives 136800 / 315 = 434.
            layoutParams.height = layoutParams.width * 152 / 315;
            activityIv.setLayoutParams(layoutParams);
            ImageLoaderUtil.loadImage(mContext, bean.bgImgUrl, activityIv);
        } else {
            activityIv.setVisibility(View.GONE);
        }
        // bgRGB must be a string that Color.parseColor accepts, otherwise it throws
        // IllegalArgumentException.
        Drawable drawable;
        int radius = DisplayUtil.dip2px(8);
        // When the image is shown, two of the four corner radii are zero. Without the image, all
        // four corners are rounded by 8dp.
        if (activityIv.getVisibility() == View.VISIBLE) {
            drawable = DrawableUtils.createCornerDrawable(0, Color.parseColor(bean.bgRGB), 0, 0, radius, radius);
        } else {
            drawable = DrawableUtils.createCornerDrawable(0, Color.parseColor(bean.bgRGB), radius, radius, radius, radius);
        }
        rootLayout.setBackground(drawable);

        // A btnStatus of 0 hides the button row. A status of 1 shows it with btnText and rebinds
        // the click to this bean's link. Any other value leaves the row as it is.
        if (bean.btnStatus == 0) {
            checkActivityRl.setVisibility(View.GONE);
        } else if (bean.btnStatus == 1) {
            checkActivityRl.setVisibility(View.VISIBLE);
            checkActivityTv.setText(bean.btnText);
            SingleClickHelper.click(checkActivityTv, new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionUtils.goTo(mContext, bean.btnActionLink);
                    dismiss();
                }
            });
        }

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mRecycleview.getLayoutParams();
        layoutParams1.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // With one or two cards the list wraps its content. With more it is fixed at 220dp and
        // scrolls. A null or empty list keeps the layout's height.
        if (bean.cards != null && bean.cards.size() > 0) {
            if (bean.cards.size() <= 2) {
                layoutParams1.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams1.height = DisplayUtil.dip2px(220);
            }
        }
        mRecycleview.setLayoutParams(layoutParams1);
        TicketAdapter ticketAdapter = new TicketAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecycleview.setLayoutManager(layoutManager);
        SpacesItemDecoration decoration = new SpacesItemDecoration();
        mRecycleview.addItemDecoration(decoration);
        mRecycleview.setAdapter(ticketAdapter);
        return this;
    }

    /**
     * Adds an 8dp gap below every item except the last. With three cards, positions 0 and 1 get
     * the gap and position 2 does not.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = DisplayUtil.dip2px(8);
            }
        }
    }

    class TicketAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.ticket_adapter_item, parent, false);
            TicketViewHolder holder = new TicketViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TicketViewHolder) {
                ((TicketViewHolder) holder).setData(position);
            }
        }

        @Override
        public int getItemCount() {
            // A null card list counts as zero items, so the list shows no rows.
            return ticketBean.cards == null ? 0 : ticketBean.cards.size();
        }
    }

    class TicketViewHolder extends RecyclerView.ViewHolder {

        ImageView ticketItemIv;
        TextView ticketItemTitleTv;
        TextView tickerItemTimeTv;

        UIButton button;

        public TicketViewHolder(@NonNull View itemView) {
            super(itemView);
            ticketItemIv = itemView.findViewById(R.id.ticket_item_iv);
            ticketItemTitleTv = itemView.findViewById(R.id.ticke_item_title);
            tickerItemTimeTv = itemView.findViewById(R.id.ticke_item_time);
            button = itemView.findViewById(R.id.uibutton);
        }

        /**
         * Binds the card at position from the outer ticketBean. A status of 0 shows style 7 with
         * "查看" and a status of 1 shows style 1 with "使用". Other values keep the style and text the
         * holder already had.
         */
        public void setData(int position) {
            final CardTicketBean cardTicketBean = ticketBean.cards.get(position);
            ticketItemTitleTv.setText(cardTicketBean.name);
            tickerItemTimeTv.setText(cardTicketBean.effectDate);
            ImageLoaderUtil.loadImage(mContext, cardTicketBean.icon, ticketItemIv);
            if (cardTicketBean.status == 0) {
                button.applyStyle(7, 1);
                button.setText("查看");
            } else if (cardTicketBean.status == 1) {
                button.applyStyle(1, 1);
                button.setText("使用");
            }
            // The listener is set on every bind, so a recycled holder opens the link of the card
            // it currently shows.
            SingleClickHelper.click(button, new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionUtils.goTo(mContext, cardTicketBean.actionLink);
                    dismiss();
                }
            });
        }

    }
}
