/*
 * Dialog showing a ticket banner image, a list of cards and an optional action button. The
 * constructors inflate the layout, size the window to the screen width minus 60dp and attach close
 * and action listeners. bindTicket must then be called with a TicketBean. It stores the bean in
 * the ticket field that the action listener, adapter and view holders read. Each card row and the
 * action button open their link through ActionUtils and then dismiss the dialog.
 */
package com.sohu.businesslibrary.articleModel.widget;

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

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.utils.actionutils.ActionUtils;
import com.sohu.businesslibrary.userModel.bean.CardTicketBean;
import com.sohu.businesslibrary.userModel.bean.TicketBean;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.uilib.util.DrawableUtils;
import com.sohu.uilib.widget.button.UIButton;

/**
 * @function:领券卡片弹窗
 */
public class UICardTicketDialog extends Dialog {
    private View rootView;
    private Context context;
    private LinearLayout rootLayout;
    private ImageView closeImage, ticketImage;
    private RelativeLayout checkActivityLayout;
    private TextView checkActivityText;
    private RecyclerView cardRecyclerView;
    /**
     * Set by bindTicket and read by the action listener, the adapter and every view holder, so
     * bindTicket must run before the list lays out or the button is clicked.
     */
    private TicketBean ticket;

    public UICardTicketDialog(@NonNull Context context) {
        super(context, R.style.ticketDialog);
        this.context = context;
        initView();
        setClickListeners();
    }

    /**
     * Both listeners go through SingleClickHelper's default single-click handling. The action
     * listener reads ticket at click time, and bindTicket registers a new one when btnStatus is 1.
     */
    private void setClickListeners() {
        //关闭按钮点击
        SingleClickHelper.setDefaultSingleClickListener(closeImage, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //查看活动/立即领取
        SingleClickHelper.setDefaultSingleClickListener(checkActivityText, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtils.handleUrl(context, ticket.btnActionLink);
                dismiss();
            }
        });
    }

    protected void initView() {
        // Touches outside the window do not dismiss the dialog.
        setCanceledOnTouchOutside(false);
        // A transparent window background leaves visible only the rounded background that
        // bindTicket sets on rootLayout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_card_ticket, null);
        ticketImage = rootView.findViewById(R.id.ticket_iv);
        cardRecyclerView = rootView.findViewById(R.id.card_recycleview);
        checkActivityLayout = rootView.findViewById(R.id.check_activity_layout);
        checkActivityText = rootView.findViewById(R.id.check_activity_tv);
        closeImage = rootView.findViewById(R.id.cancle_dialog_iv);
        rootLayout = rootView.findViewById(R.id.root_layout);
        setContentView(rootView);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Example: on a 1080px screen at density 3, the window is 1080 - 180 = 900px wide.
        int width = (DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(60));
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.ticket_dialog_animation);
        window.setAttributes(params);
    }

    public UICardTicketDialog bindTicket(final TicketBean ticketBean) {
        this.ticket = ticketBean;
        //背景图片展示
        if (ticketBean.bgImgUrl != null) {
            // The banner keeps a 315:152 width-to-height ratio at the window width. For example,
            // 900px wide gives 900 * 152 / 315 = 434px tall after integer division.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ticketImage.getLayoutParams();
            layoutParams.width = (DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(60));
            layoutParams.height = (layoutParams.width * 152) / 315;
            ticketImage.setLayoutParams(layoutParams);
            ImageLoaderUtil.displayUrlDefault(context, ticketBean.bgImgUrl, ticketImage);
        } else {
            // Without a URL the banner is removed from the layout, and the next step checks its
            // visibility to choose the background's corner radii.
            ticketImage.setVisibility(View.GONE);
        }
        Drawable drawable;
        // With the banner visible, the first two corner arguments are 0; without it, all four are
        // 8dp. Color.parseColor throws IllegalArgumentException if bgRGB is not a color string it
        // understands.
        if (ticketImage.getVisibility() == View.VISIBLE) {
            drawable = DrawableUtils.createCornerDrawable(Color.TRANSPARENT, Color.parseColor(ticketBean.bgRGB), 0, 0, DisplayUtil.dp2px(8), DisplayUtil.dp2px(8));
        } else {
            drawable = DrawableUtils.createCornerDrawable(Color.TRANSPARENT, Color.parseColor(ticketBean.bgRGB), DisplayUtil.dp2px(8), DisplayUtil.dp2px(8), DisplayUtil.dp2px(8), DisplayUtil.dp2px(8));
        }
        rootLayout.setBackground(drawable);
        //btnStatus:按钮状态（0：隐藏，1：显示）
        if (ticketBean.btnStatus == 0) {
            checkActivityLayout.setVisibility(View.GONE);
        } else if (ticketBean.btnStatus == 1) {
            checkActivityLayout.setVisibility(View.VISIBLE);
            checkActivityText.setText(ticketBean.btnText);
            SingleClickHelper.setDefaultSingleClickListener(checkActivityText, new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionUtils.handleUrl(context, ticketBean.btnActionLink);
                    dismiss();
                }
            });
        }
        // Up to two cards let the list wrap its content; three or more cap it at 220dp so the list
        // scrolls. With a null or empty list, the height stays as the layout set it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardRecyclerView.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        //当卡券总数量>2时，卡券显示高度使用固定值
        if (ticketBean.cards != null && ticketBean.cards.size() > 0) {
            if (ticketBean.cards.size() <= 2) {
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.height = DisplayUtil.dp2px(220);
            }
        }
        cardRecyclerView.setLayoutParams(layoutParams);
        // A new adapter and layout manager are created on each bind. Both read ticket.cards when
        // the list lays out.
        TicketAdapter adapter = new TicketAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        cardRecyclerView.setLayoutManager(layoutManager);
        SpacesItemDecoration decoration = new SpacesItemDecoration();
        cardRecyclerView.addItemDecoration(decoration);
        cardRecyclerView.setAdapter(adapter);
        // Returns the dialog so creation, binding and show can be chained.
        return this;
    }

    class TicketViewHolder extends RecyclerView.ViewHolder {
        ImageView ticketIcon;
        TextView titleText, timeText;
        UIButton actionButton;

        public TicketViewHolder(View view) {
            super(view);
            ticketIcon = view.findViewById(R.id.ticket_item_iv);
            titleText = view.findViewById(R.id.ticke_item_title);
            timeText = view.findViewById(R.id.ticke_item_time);
            actionButton = view.findViewById(R.id.uibutton);
        }

        public void bind(int position) {
            // Reads the card at this position straight from the ticket field, so it reflects the
            // most recent bindTicket.
            final CardTicketBean card = ticket.cards.get(position);
            titleText.setText(card.name);
            timeText.setText(card.effectDate);
            ImageLoaderUtil.displayUrlDefault(context, card.icon, ticketIcon);
            // Status 0 shows a view button (style 7, 1) and status 1 a use button (style 1, 1).
            // Other statuses leave the button's style and text as they already were.
            if (card.status == 0) {
                // 查看按钮
                actionButton.applyStyle(7, 1);
                actionButton.setText("查看");
            } else if (card.status == 1) {
                // 使用按钮
                actionButton.applyStyle(1, 1);
                actionButton.setText("使用");
            }
            // Bound on each bind call, so the click opens the link and dismisses for the card at
            // this position.
            SingleClickHelper.setDefaultSingleClickListener(actionButton, new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionUtils.handleUrl(context, card.actionLink);
                    dismiss();
                }
            });
        }
    }

    class TicketAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            // Returns 0 when cards is null, so a ticket without cards shows an empty list.
            return ticket.cards == null ? 0 : ticket.cards.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TicketViewHolder) {
                ((TicketViewHolder) holder).bind(position);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against parent without attaching it, so the item layout's own layout params
            // are kept.
            View view = LayoutInflater.from(context).inflate(R.layout.ticket_adapter_item, parent, false);
            return new TicketViewHolder(view);
        }
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            //最后一项不设置底部间距
            if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = DisplayUtil.dp2px(8);
            }
        }
    }

    /**
     * Same setup as the single-argument constructor, but with a caller-chosen theme instead of
     * ticketDialog.
     */
    public UICardTicketDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
        setClickListeners();
    }

}
