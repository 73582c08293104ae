/*
 * Binds a list of OrderPoJo prize records into rows showing icon, name, time and a status label.
 * The label's look and the row's enabled state depend on type and status. Type 2 shows the name
 * with a quantity and hides the label. Type 4 turns its status into an action or progress text.
 * Types 1 and 3 show an amber "+ num". A row click opens the order screen for status 0, or a
 * copy-order-number dialog for status 2 with an order id. Data is appended with addAllData and
 * emptied with clear, and rows slide in the first time a position beyond the highest one already
 * animated is bound.
 */
package com.yd.task.lucky.module.record.adapter;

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

import com.yd.base.dialog.TipDialogFragment;
import com.yd.base.pojo.HelpPoJo;
import com.yd.base.util.DensityUtils;
import com.yd.base.util.image.ImageLoadManager;
import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.Navigator;
import com.yd.task.lucky.R;
import com.yd.task.lucky.module.record.adapter.holder.RecordViewHolder;
import com.yd.task.lucky.pojo.profile.order.OrderPoJo;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordViewHolder> {
    /**
     * Null until the first addAllData, which adopts the caller's list itself; later appends and
     * clear change that same list.
     */
    private List<OrderPoJo> orderPoJos;
    /**
     * Highest position animated so far; it starts at 0, so row 0 never animates.
     */
    private int lastPosition;

    /**
     * Passed to the navigator when opening the order screen.
     */
    private final Fragment fragment;

    public RecordAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lucky_item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder viewHolder, int i) {
        final OrderPoJo orderPoJo = orderPoJos.get(i);
        // The image view is hidden for an empty icon, yet loadImage is still called with it.
        viewHolder.picImageView.setVisibility(TextUtils.isEmpty(orderPoJos.get(i).icon) ? View.GONE : View.VISIBLE);
        ImageLoadManager.getInstance().loadImage(orderPoJos.get(i).icon, viewHolder.picImageView);
        String name = orderPoJo.name;

        // Rows are recycled, so each branch sets enabled state and label visibility itself; for
        // example name "Cup" with num 3 becomes "Cup ×3", and the label is hidden.
        if (orderPoJo.type == 2) {
            name = orderPoJo.name + " ×" + orderPoJo.num;
            viewHolder.itemView.setEnabled(false);
            viewHolder.orderStatusTextView.setEnabled(false);
            viewHolder.orderStatusTextView.setVisibility(View.GONE);
        } else if (orderPoJo.type == 4) {
            // Stays empty for any status other than 0, 1 or 2, leaving a blank but visible label.
            String statusText = "";
            if (orderPoJo.status == 0) {
                viewHolder.orderStatusTextView.setBackgroundResource(R.drawable.lucky_order_status_yellow);
                viewHolder.orderStatusTextView.setTextColor(Color.WHITE);
                viewHolder.itemView.setEnabled(true);
                viewHolder.orderStatusTextView.setEnabled(true);
                statusText = "填写收货信息 ＞";
            } else if (orderPoJo.status == 1) {
                viewHolder.orderStatusTextView.setBackgroundResource(R.drawable.lucky_order_status_yellow);
                viewHolder.orderStatusTextView.setTextColor(Color.WHITE);
                viewHolder.itemView.setEnabled(false);
                viewHolder.orderStatusTextView.setEnabled(false);
                statusText = "待发货";
            } else if (orderPoJo.status == 2) {
                if (TextUtils.isEmpty(orderPoJo.orderId)) {
                    viewHolder.orderStatusTextView.setTextColor(Color.WHITE);
                    viewHolder.orderStatusTextView.setBackgroundResource(R.drawable.lucky_order_status_red);
                    statusText = "订单配送中";
                } else {
                    viewHolder.itemView.setEnabled(true);
                    viewHolder.orderStatusTextView.setEnabled(true);
                    viewHolder.orderStatusTextView.setTextColor(Color.WHITE);
                    viewHolder.orderStatusTextView.setBackgroundResource(R.drawable.lucky_order_status_yellow);
                    statusText = "查看订单号 ＞";
                }
            }
            viewHolder.orderStatusTextView.setText(statusText);
            viewHolder.orderStatusTextView.setVisibility(View.VISIBLE);
            // A 10dp horizontal and 2dp vertical padding, converted to pixels, sizes the coloured
            // badge; the type 1/3 branch resets it to 0.
            int ps = DensityUtils.dip2px(10);
            int ps1 = DensityUtils.dip2px(2);
            viewHolder.orderStatusTextView.setPadding(ps, ps1, ps, ps1);
        } else if (orderPoJo.type == 3 || orderPoJo.type == 1) {
            viewHolder.itemView.setEnabled(false);
            viewHolder.orderStatusTextView.setEnabled(false);

            viewHolder.orderStatusTextView.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.orderStatusTextView.setTextColor(Color.parseColor("#F7B500"));
            viewHolder.orderStatusTextView.setText(String.format("+ %s", orderPoJo.num));
            viewHolder.orderStatusTextView.setPadding(0, 0, 0, 0);
            viewHolder.orderStatusTextView.setVisibility(View.VISIBLE);
        }
        viewHolder.nameTextView.setText(name);
        viewHolder.timeTextView.setText(orderPoJo.createTime);
        // A disabled itemView does not deliver clicks, so the enabled flags set above gate this
        // listener, which checks status again itself.
        viewHolder.itemView.setOnClickListener(clickListener(orderPoJo));
        setAnimation(viewHolder.itemView, i);
    }

    /**
     * Builds the row action from the record alone: status 0 opens the order screen with its
     * product, and status 2 with a non-empty orderId shows the order-number dialog; anything else
     * does nothing.
     */
    private View.OnClickListener clickListener(final OrderPoJo orderPoJo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderPoJo.status == 0) {
                    Navigator.getInstance().navigateToOrderActivity(fragment, orderPoJo.productPoJo);
                } else if (orderPoJo.status == 2 && !TextUtils.isEmpty(orderPoJo.orderId)) {
                    final TipDialogFragment tipDialogFragment = new TipDialogFragment();
                    HelpPoJo helpPoJo = new HelpPoJo();
                    helpPoJo.button = "复制";
                    helpPoJo.title = "订单号";
                    // The dialog shows the order id followed by the express value.
                    helpPoJo.desc = orderPoJo.orderId + " " + orderPoJo.express;

                    tipDialogFragment.setOnSubmitClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only orderId goes to the clipboard, not the express text; a null
                            // ClipboardManager skips the copy, but the dialog still closes.
                            ClipboardManager cm = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("playerId", orderPoJo.orderId);
                            if (cm != null) {
                                cm.setPrimaryClip(clipData);
                            }
                            tipDialogFragment.dismiss();
                        }
                    });
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("xzDJ82iMCrP&]H", helpPoJo);
                    // The cast requires the row's context to be a FragmentActivity.
                    tipDialogFragment.showDialog(((FragmentActivity) v.getContext()).getSupportFragmentManager(), bundle);
                }
            }
        };
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return orderPoJos == null ? 0 : orderPoJos.size();
    }

    /**
     * Null input is ignored; the first list is adopted and later ones are appended, and each call
     * redraws the whole list.
     */
    public void addAllData(List<OrderPoJo> poJos) {
        if (poJos == null) return;

        if (this.orderPoJos == null)
            this.orderPoJos = poJos;
        else {
            this.orderPoJos.addAll(poJos);
        }
        notifyDataSetChanged();
    }

    /**
     * For example binding rows 0, 1, 2 animates 1 and 2; scrolling back and rebinding 1 does not
     * animate it again, since 1 is not above lastPosition 2.
     */
    private synchronized void setAnimation(View viewToAnimate, int position) {
        LogUtil.printE(position + " : " + lastPosition);
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.lucky_list_item_bottom_in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Empties the held list in place, which may be the list first passed to addAllData; it does
     * nothing if no data was ever loaded.
     */
    public void clear() {
        if (this.orderPoJos != null) {
            this.orderPoJos.clear();
            notifyDataSetChanged();
        }
    }
}
