/*
 * Renders notice entries from a list that grows one page at a time through addAllData. Each row's
 * background and text are coloured from the hex strings on its item. Rows whose position passes a
 * high-water mark slide in with an animation, and that animation is cancelled when a row leaves
 * the window.
 */
package com.yd.task.lucky.newyear.module.notice.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.module.notice.adapter.holer.NoticeViewHolder;
import com.yd.task.lucky.newyear.pojo.notice.NoticePoJo;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeViewHolder> {
    private List<NoticePoJo> noticePoJos;

    @NonNull
    @Override
    public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NoticeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lucky_new_year_item_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeViewHolder holder, int position) {
        NoticePoJo noticePoJo = noticePoJos.get(position);
        try {
            // An invalid colour string, or a background that is not a GradientDrawable, aborts the
            // whole colour block. The row then keeps the colours its view already had, and the
            // text below is still set.
            GradientDrawable gradientDrawable = (GradientDrawable) holder.noticeContainerView.getBackground();
            gradientDrawable.setColor(Color.parseColor(noticePoJo.backgroundColor));
            String textColor = noticePoJo.textColor;
            // The text colour falls back to black when it is missing or empty.
            if (TextUtils.isEmpty(textColor)) {
                textColor = "#000000";
            }
            holder.timeTextView.setTextColor(Color.parseColor(textColor));
            holder.descTextView.setTextColor(Color.parseColor(textColor));
        } catch (Exception e) {
        }
        // Concatenating with "" turns a null field into the text "null" instead of throwing.
        holder.timeTextView.setText("" + noticePoJo.createTime);
        holder.descTextView.setText("" + noticePoJo.desc);
        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        // Zero until the first page arrives.
        if (noticePoJos == null) return 0;
        return noticePoJos.size();
    }

    /**
     * A null argument is ignored. The first call keeps the caller's list instance, and later pages
     * are appended into that same list. Every accepted call refreshes the whole list.
     */
    public void addAllData(List<NoticePoJo> noticePoJos) {
        if (noticePoJos == null) return;
        if (this.noticePoJos == null) {
            this.noticePoJos = noticePoJos;
        } else {
            this.noticePoJos.addAll(noticePoJos);
        }
        notifyDataSetChanged();
    }

    /**
     * High-water mark for the slide-in, starting at 6, so rows 0 to 6 never animate. For example,
     * binding position 7 animates and raises the mark to 7, and scrolling back to position 5 does
     * not animate.
     */
    private int lastPosition = 6;

    private void setAnimation(View viewToAnimate, int position) {
        LogUtil.printE(position + " : " + lastPosition);
        if (position > lastPosition) {//只有位置超过已记录位置的 Item 才执行加载动画
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.lucky_list_item_bottom_in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull NoticeViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Cancelling here keeps a half-finished slide-in from carrying over when the view is
        // recycled.
        if (holder.itemView.getAnimation() != null) {
            holder.itemView.getAnimation().cancel();
        }
    }
}
