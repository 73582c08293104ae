/*
 * Binds the withdrawal amounts a user can pick and highlights the one matching the selected id
 * kept in the base class's result data. Each option may carry a condition by type: 0 none, 1
 * sign-in days, 2 watching a video. Under a selected conditional option, an animated panel shows
 * that condition until it is met. Tapping a row selects it and asks the parent to refresh. The
 * panel's button either leaves the screen for sign-in or starts a rewarded video through
 * showVideo, and the reward marks the selected option's condition as met.
 */
package com.yd.activity.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;

import androidx.fragment.app.FragmentActivity;

import com.yd.activity.R;
import com.yd.activity.activity.BaseCustomActivity;
import com.yd.activity.adapter.holder.DrawMoneyInfoViewHolder;
import com.yd.base.pojo.deal.DealDrawMoneyInfoPoJo;
import com.yd.base.util.MyLayoutAnimationHelper;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DrawMoneyInfoAdapter extends DealBaseAdapter<DrawMoneyInfoViewHolder> {

    private List<DealDrawMoneyInfoPoJo> drawMoneyInfoPoJos = new ArrayList<>();

    @Override
    public DrawMoneyInfoViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hd_activity_deal_draw_money_info_item, parent, false);
        return new DrawMoneyInfoViewHolder(view);
    }

    @Override
    public void onMyBindViewHolder(final DrawMoneyInfoViewHolder holder, int position) {

        final DealDrawMoneyInfoPoJo drawMoneyInfoPoJo = drawMoneyInfoPoJos.get(position); // 从列表中获取数据

        final String id = drawMoneyInfoPoJo.id;
        String tag = drawMoneyInfoPoJo.tag;
        String moneyNumber = drawMoneyInfoPoJo.num;
        boolean isSelected = drawMoneyInfoPoJo.isSelected;

        String money = moneyNumber + "元";
        int goldNum = drawMoneyInfoPoJo.goldNum;
        String jinbi = new DecimalFormat("#,###").format(goldNum) + currency;
        String des = "" + drawMoneyInfoPoJo.conditionRule;

        // The option's id must be non-null, and a row stays clickable only while it is not the
        // selected one.
        holder.submitRelativeLayout.setEnabled(!id.equals(getSelectedId())); // 未选中时可点

        // Visibility is reset before the check because holders are reused and may still show a
        // previous item's tag.
        holder.tagTextView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(tag)) {
            holder.tagTextView.setVisibility(View.VISIBLE);
            holder.tagTextView.setText(tag);
        }
        if (getSelectedId().equals(id)) {
            holder.submitRelativeLayout.setEnabled(false); // 选中
            // A selected row has an orange amount and description; other rows have a black amount
            // and a grey description.
            holder.moneyTextView.setTextColor(Color.parseColor("#FF7A1A"));
            holder.desTextView.setTextColor(Color.parseColor("#FF7A1A"));
        } else {
            holder.moneyTextView.setTextColor(Color.parseColor("#010101"));
            holder.desTextView.setTextColor(Color.parseColor("#808080"));
        }

        holder.moneyTextView.setText(money);
        holder.desTextView.setText(des);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected row does nothing; otherwise the row is restyled at
                // once, then the selection is stored and the parent refreshed so the other rows
                // rebind.
                if (getSelectedId().equals(id)) {
                    return;
                }
                WeakReference<DrawMoneyInfoViewHolder> holderWeak = new WeakReference<>(holder);
                holderWeak.get().submitRelativeLayout.setEnabled(false); // 选中
                holder.moneyTextView.setTextColor(Color.parseColor("#FF7A1A"));
                holder.desTextView.setTextColor(Color.parseColor("#FF7A1A"));
                setSelectedId(drawMoneyInfoPoJo);
                // 选中后刷新数据
                notifyMasterDataSetChanged();
            }
        });

        /*
         * 提现条件
         */
        final int type = drawMoneyInfoPoJo.type; // 0无条件, 1去签到, 2去看视频
        final int checkInDays = drawMoneyInfoPoJo.checkInDays; // 已签到天数
        int days = drawMoneyInfoPoJo.days; // 需要总天数
        boolean isShowInfo = false; // 是否显示提示信息
        // The condition panel shows for a selected conditional option, or for any option flagged
        // isSelected by the data.
        if (type != 0) {
            if (getSelectedId().equals(id)) {
                isShowInfo = true;
            }
        }
        if (isSelected) {
            isShowInfo = true;
        }
        holder.specialRelativeLayout.setVisibility(isShowInfo ? View.VISIBLE : View.GONE);
        // An isSelected flag selects the option during binding and is then cleared, so it takes
        // effect once rather than on every rebind.
        if (isSelected) {
            WeakReference<DrawMoneyInfoViewHolder> holderWeak = new WeakReference<>(holder);
            holderWeak.get().submitRelativeLayout.setEnabled(false); // 选中
            holder.moneyTextView.setTextColor(Color.parseColor("#FF7A1A"));
            holder.desTextView.setTextColor(Color.parseColor("#FF7A1A"));
            setSelectedId(drawMoneyInfoPoJo);
            drawMoneyInfoPoJo.isSelected = false;
        }
        // Unconditional options have no panel content or button, so binding stops here.
        if (type == 0) {
            return;
        }
        String specialDes = "" + drawMoneyInfoPoJo.rule;
        String submitName = "" + drawMoneyInfoPoJo.buttonValue;
        if (type == 1) { // 签到
            // Example: with days 7, checkInDays 5 leaves the condition unmet and checkInDays 7
            // meets it; the flag is recomputed on every bind.
            if (checkInDays < days) { // 已签到天数不足
                drawMoneyInfoPoJo.isAgreement = false;
            } else {
                drawMoneyInfoPoJo.isAgreement = true;
            }
        } else if (type == 2) { // 看视频
            // The base adapter holds one OnVideo, so each bind of a type-2 option replaces it. On
            // reward, the listener marks the currently selected option's condition met and
            // refreshes the parent.
            setVideoListener(new OnVideo() {
                @Override
                public void onSuccess() {
                    holder.submitRelativeLayout.setEnabled(false); // 选中
                    holder.moneyTextView.setTextColor(Color.parseColor("#FF7A1A"));
                    holder.desTextView.setTextColor(Color.parseColor("#FF7A1A"));
                    setSelectedAgreement();
                    notifyMasterDataSetChanged();
                }

                @Override
                public void onAdClose() {
                }
            });
        }
        holder.specialDescTextView.setText(specialDes);
        holder.submitTextView.setText(submitName);
        // A met condition hides the panel even when the option is selected or flagged, which also
        // skips the animation below.
        if (drawMoneyInfoPoJo.isAgreement == true) {
            holder.specialRelativeLayout.setVisibility(View.GONE); // 条件已满足
        }
        holder.submitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The option is selected before acting, so the agreement flag set on a video
                // reward lands on this option.
                setSelectedId(drawMoneyInfoPoJo);
                if (type == 1) { // 签到
                    WeakReference<FragmentActivity> weak = new WeakReference<>((FragmentActivity) v.getContext());
                    // For sign-in, the button leaves this screen through a back press on the
                    // hosting FragmentActivity.
                    weak.get().onBackPressed();
                } else if (type == 2) { // 看视频
                    showVideo((BaseCustomActivity) v.getContext(), id, drawMoneyInfoPoJo.adPoJo);
                }
            }
        });

        /*
         * 动画
         */
        if (holder.specialRelativeLayout.getVisibility() == View.VISIBLE) {
            // Any running animation is cleared first so each bind restarts the slide-in from the
            // bottom.
            if (holder.specialRelativeLayout.getAnimation() != null) {
                holder.specialRelativeLayout.clearAnimation();
            }
            AnimationSet animSet = MyLayoutAnimationHelper.getInstance().getAnimationSetFromBottom();
            holder.specialRelativeLayout.startAnimation(animSet);
        }

    }

    @Override
    public int getMyItemCount() {
        return drawMoneyInfoPoJos.size();
    }

    /**
     * recyclerView的数据填充
     */
    public void setData(List<DealDrawMoneyInfoPoJo> drawMoneyInfoPoJos) {
        // The caller's list is kept as is rather than copied, and the whole list is redrawn.
        this.drawMoneyInfoPoJos = drawMoneyInfoPoJos;
        notifyDataSetChanged();
    }
}
