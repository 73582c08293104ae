/*
 * Binds OrderPoJo records to rows that show an icon, a name, a time and a status badge, whose
 * text, style and clickability depend on type and status. A tap acts on status. Status 0 opens the
 * order screen. Status 2 with an order id shows a dialog whose button copies the id. Status -2
 * requests an exchange; on success it moves the record to -1 (type 3) or 0, redraws, shows a
 * result dialog and, on dismiss, asks the owning RecordFragment to refresh. Rows pile up through
 * addAllData, clear empties them, and mLastPosition lets a row animate in only when a higher
 * position than any before is bound.
 */
package com.yd.task.lucky.newyear.module.record.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.base.BaseDialogFragment;
import com.yd.base.dialog.TipDialogFragment;
import com.yd.base.pojo.HelpPoJo;
import com.yd.base.util.DensityUtils;
import com.yd.base.util.image.ImageLoadManager;
import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.newyear.Navigator;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.helper.LuckyNewYearHttpDataStorage;
import com.yd.task.lucky.newyear.module.dialog.ExchangeDialogFragment;
import com.yd.task.lucky.newyear.module.dialog.pojo.LuckyExchangePoJo;
import com.yd.task.lucky.newyear.module.record.adapter.holder.RecordViewHolder;
import com.yd.task.lucky.newyear.module.record.fragment.RecordFragment;
import com.yd.task.lucky.newyear.pojo.profile.order.OrderPoJo;

import java.util.List;

import org.json.JSONObject;

public class RecordAdapter extends RecyclerView.Adapter<RecordViewHolder> {


    /**
     * Used for navigation and cast to RecordFragment when the success dialog is dismissed, so the
     * adapter must be built with a RecordFragment.
     */
    private final Fragment fragment;
    /**
     * The first list passed to addAllData is kept as is, and later lists are appended to it, so
     * the caller's list changes along with the adapter.
     */
    private List<OrderPoJo> mData;
    /**
     * Highest position animated so far. It starts at 0, so position 0 never animates, and clear
     * does not reset it.
     */
    private int mLastPosition;

    public RecordAdapter(Fragment activity) {
        this.fragment = activity;
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.lucky_item_record, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        OrderPoJo orderPoJo = mData.get(position);
        // loadImage still runs when the icon is empty; only the visibility hides the view.
        holder.picImageView.setVisibility(TextUtils.isEmpty(orderPoJo.icon) ? View.GONE : View.VISIBLE);
        ImageLoadManager.getInstance().loadImage(orderPoJo.icon, holder.picImageView);

        String desc = orderPoJo.name;
        String otl = "";
        // Type 2 appends the count to the name, for example name "Card" with num 3 gives "Card
        // ×3", and hides a badge that cannot be clicked.
        if (orderPoJo.type == 2) {
            desc = orderPoJo.name + " ×" + orderPoJo.num;
            holder.itemView.setEnabled(false);
            holder.orderStatusTextView.setEnabled(false);
            holder.orderStatusTextView.setVisibility(View.GONE);
        } else if (orderPoJo.type == 4) {
            // Type 4 badge states: -2 and 0 are clickable actions, 1 is a disabled waiting label,
            // and 2 is clickable only when an orderId exists.
            if (orderPoJo.status == -2) {
                //前往兑换
                holder.orderStatusTextView.setBackgroundResource(R.drawable.lucky_order_status_yellow);
                holder.orderStatusTextView.setTextColor(Color.WHITE);
                holder.itemView.setEnabled(true);
                holder.orderStatusTextView.setEnabled(true);
                otl = "去兑换 ＞";
            } else if (orderPoJo.status == 0) {
                //填写收货信息
                holder.orderStatusTextView.setBackgroundResource(R.drawable.lucky_order_status_yellow);
                holder.orderStatusTextView.setTextColor(Color.WHITE);
                holder.itemView.setEnabled(true);
                holder.orderStatusTextView.setEnabled(true);
                otl = "填写收货信息 ＞";
            } else if (orderPoJo.status == 1) {
                //待发货
                holder.orderStatusTextView.setBackgroundResource(R.drawable.lucky_order_status_yellow);
                holder.orderStatusTextView.setTextColor(Color.WHITE);
                holder.itemView.setEnabled(false);
                holder.orderStatusTextView.setEnabled(false);
                otl = "待发货";
            } else if (orderPoJo.status == 2) {
                if (TextUtils.isEmpty(orderPoJo.orderId)) {
                    holder.orderStatusTextView.setTextColor(Color.WHITE);
                    holder.orderStatusTextView.setBackgroundResource(R.drawable.lucky_order_status_red);
                    otl = "订单配送中";
                } else {
                    //已配送
                    holder.itemView.setEnabled(true);
                    holder.orderStatusTextView.setEnabled(true);
                    holder.orderStatusTextView.setTextColor(Color.WHITE);
                    holder.orderStatusTextView.setBackgroundResource(R.drawable.lucky_order_status_yellow);
                    otl = "查看订单号 ＞";
                }
            }
            // Only the four handled statuses show the badge. The 10dp/2dp padding is set again
            // because the type 1/3/7 branch zeroes the padding on recycled holders.
            if (orderPoJo.status == 1 || orderPoJo.status == 2 || orderPoJo.status == 0 || orderPoJo.status == -2) {
                holder.orderStatusTextView.setText(otl);
                holder.orderStatusTextView.setVisibility(View.VISIBLE);
                int dp_10 = DensityUtils.dip2px(10f);
                int dp_2 = DensityUtils.dip2px(2f);
                holder.orderStatusTextView.setPadding(dp_10, dp_2, dp_10, dp_2);
            } else {
                holder.orderStatusTextView.setVisibility(View.GONE);
            }
        } else if (orderPoJo.type == 3 || orderPoJo.type == 1 || orderPoJo.type == 7) {
            // Types 1, 3 and 7 start with an amber "+ num" label on a clear background, for
            // example "+ 50". Type 3 may then replace it below.
            holder.itemView.setEnabled(false);
            holder.orderStatusTextView.setEnabled(false);
            holder.orderStatusTextView.setBackgroundColor(Color.TRANSPARENT);
            holder.orderStatusTextView.setTextColor(Color.parseColor("#F7B500"));
            holder.orderStatusTextView.setText(String.format("+ %s", orderPoJo.num));
            holder.orderStatusTextView.setPadding(0, 0, 0, 0);
            holder.orderStatusTextView.setVisibility(View.VISIBLE);
            if (orderPoJo.type == 3) {
                if (orderPoJo.status == -2) {
                    //前往兑换
                    holder.orderStatusTextView.setBackgroundResource(R.drawable.lucky_order_status_yellow);
                    holder.orderStatusTextView.setTextColor(Color.WHITE);
                    holder.itemView.setEnabled(true);
                    holder.orderStatusTextView.setEnabled(true);
                    otl = "去兑换 ＞";
                } else if (orderPoJo.status == -1) {
                    //已兑换
                    holder.orderStatusTextView.setBackgroundResource(R.drawable.lucky_order_status_yellow);
                    holder.orderStatusTextView.setTextColor(Color.WHITE);
                    holder.itemView.setEnabled(false);
                    holder.orderStatusTextView.setEnabled(false);
                    otl = "已兑换";
                }
                // For type 3, any status other than -2 or -1 hides the badge, so the plain "+ num"
                // label stays only for types 1 and 7.
                if (orderPoJo.status == -2 || orderPoJo.status == -1) {
                    holder.orderStatusTextView.setText(otl);
                    holder.orderStatusTextView.setVisibility(View.VISIBLE);
                    int dp_10 = DensityUtils.dip2px(10f);
                    int dp_2 = DensityUtils.dip2px(2f);
                    holder.orderStatusTextView.setPadding(dp_10, dp_2, dp_10, dp_2);
                } else {
                    holder.orderStatusTextView.setVisibility(View.GONE);
                }

            }
        }
        //奖品名称
        holder.nameTextView.setText(desc);
        //奖品时间
        holder.timeTextView.setText(orderPoJo.createTime);
        // A new listener is made on each bind so it captures the record now shown in this holder.
        // Disabled rows do not fire it.
        holder.itemView.setOnClickListener(clickListener(orderPoJo));
        // Animation runs after binding so the view already holds the new content.
        setAnimation(holder.itemView, position);
    }

    private View.OnClickListener clickListener(OrderPoJo orderPoJo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dispatch uses status alone; type only changes what a successful exchange sets
                // the status to.
                if (orderPoJo.status == 0) {
                    //跳转订单
                    Navigator.getInstance().navigateToOrderActivity(fragment, orderPoJo.productPoJo);
                } else if (orderPoJo.status == 2) {
                    //显示订单号
                    if (!TextUtils.isEmpty(orderPoJo.orderId)) {
                        final TipDialogFragment tipDialogFragment = new TipDialogFragment();
                        HelpPoJo helpPoJo = new HelpPoJo();
                        helpPoJo.button = "复制";
                        helpPoJo.title = "订单号";
                        // The dialog shows the order id and the express text, separated by a
                        // space, but only the id is copied.
                        helpPoJo.desc = orderPoJo.orderId + " " + orderPoJo.express;
                        tipDialogFragment.setOnSubmitClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ClipboardManager clipboard = (ClipboardManager) view.getContext()
                                        .getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("playerId", orderPoJo.orderId);
                                if (clipboard != null) {
                                    clipboard.setPrimaryClip(clip);
                                }
                                tipDialogFragment.dismiss();
                            }
                        });
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("xzDJ82iMCrP&]H", helpPoJo);
                        // The row's context must be a FragmentActivity, or this cast throws.
                        tipDialogFragment.showDialog(((FragmentActivity) view.getContext()).getSupportFragmentManager(), bundle);
                    }
                } else if (orderPoJo.status == -2) {
                    //直接兑换
                    view.setEnabled(false);
                    LuckyNewYearHttpDataStorage.getInstance().requestExchange(orderPoJo.productId, orderPoJo.productPoJo.stage, new LuckyNewYearHttpDataStorage.OnHttpDataListener<String>() {
                        @Override
                        public void resort(String result) {
                            view.setEnabled(true);
                            //兑换成功
                            if (orderPoJo.type == 3) {
                                // The record is changed in place inside mData, so the next bind
                                // shows the new badge.
                                orderPoJo.status = -1;
                            } else {
                                orderPoJo.status = 0;
                            }
                            // Redraws now so the badge changes before the dialog appears.
                            RecordAdapter.this.notifyDataSetChanged();
                            //弹出成功框
                            LuckyExchangePoJo bean = new LuckyExchangePoJo();
                            // The tip comes from the response's "data" field. If parsing fails,
                            // tip is left unset and the dialog still shows.
                            try {
                                bean.tip = new JSONObject(result).optString("data");
                            } catch (Exception e) {
                            }
                            ExchangeDialogFragment dialog = new ExchangeDialogFragment();
                            dialog.showDialog(((FragmentActivity) view.getContext()).getSupportFragmentManager(), bean);
                            dialog.setOnDismissListener(new BaseDialogFragment.OnDismissListener() {
                                @Override
                                public void dismiss() {
                                    // Redraws again and has the fragment reload its data from the
                                    // server.
                                    notifyDataSetChanged();
                                    if (fragment != null) {
                                        ((RecordFragment) fragment).sendRefresh();
                                    }
                                }
                            });
                        }

                        @Override
                        public void error(Exception error) {
                            // On failure the status stays the same, so the row can be tapped to
                            // try again.
                            view.setEnabled(true);
                        }
                    });
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        // Until data is added, a null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * A null list is ignored. The first non-null list becomes the backing list itself.
     */
    public void addAllData(List<OrderPoJo> list) {
        if (list == null) return;
        if (mData == null) {
            mData = list;
        } else {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    //列表item进入动画
    private synchronized void setAnimation(View viewToAnimate, int position) {
        LogUtil.printE(position + " : " + mLastPosition);
        // For example, positions 1, 2 and 3 animate as they first appear, but scrolling back to 2
        // does not, since 2 is not above 3.
        if (position > mLastPosition) {
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.lucky_list_item_bottom_in);
            viewToAnimate.startAnimation(animation);
            mLastPosition = position;
        }
    }

    /**
     * Empties the backing list in place, which is the same list the first addAllData call passed
     * in.
     */
    public void clear() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }
}
