/*
 * Binds notice records to rows. Each row gets a background chosen by the record's type, its time
 * and description text, and a bottom-in animation. addAllData grows the backing list and redraws
 * every row. setAnimation uses lastPosition so that only rows beyond the highest position animated
 * so far play the animation.
 */
package com.yd.task.lucky.module.notice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.R;
import com.yd.task.lucky.module.notice.adapter.holer.NoticeViewHolder;
import com.yd.task.lucky.pojo.notice.NoticePoJo;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeViewHolder> {
    /**
     * Highest position already animated; starting at 6 means positions 0 to 6 never animate here,
     * and the first row to animate is position 7.
     */
    private int lastPosition = 6;
    /**
     * Null until the first addAllData; the first list passed becomes the backing list, and later
     * lists are appended to it.
     */
    private List<NoticePoJo> noticePoJos;

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoticeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lucky_item_notice, parent, false));
    }


    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        NoticePoJo mNoticePoJo = noticePoJos.get(position);
        //公告类型对应背景 1：积分 2：碎片 3：金币 4：商品，其他：积分
        int backgroundId;
        // Types 1 to 4 each pick their own drawable, and any other value falls back to the type 1
        // drawable.
        switch (mNoticePoJo.type) {
            case 1:
                backgroundId = R.drawable.lucky_item_notice_integral;
                break;
            case 2:
                backgroundId = R.drawable.lucky_item_notice_debris;
                break;
            case 3:
                backgroundId = R.drawable.lucky_item_notice_gold;
                break;
            case 4:
                backgroundId = R.drawable.lucky_item_notice_product;
                break;
            default:
                backgroundId = R.drawable.lucky_item_notice_integral;
                break;
        }
        holder.noticeContainerView.setBackgroundResource(backgroundId);

        holder.timeTextView.setText(mNoticePoJo.createTime + "");
        holder.descTextView.setText(mNoticePoJo.desc + "");
        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        if (noticePoJos == null) return 0;
        return noticePoJos.size();
    }

    public void addAllData(List<NoticePoJo> noticePoJos) {
        if (noticePoJos == null) return;
        if (this.noticePoJos == null) this.noticePoJos = noticePoJos;
        else this.noticePoJos.addAll(noticePoJos);
        notifyDataSetChanged();
    }


    private synchronized void setAnimation(View view, int position) {
        LogUtil.printE(position + " : " + lastPosition);
        // Scrolling back does not replay the animation: after position 9 animates, rebinding
        // position 8 returns here.
        if (position <= lastPosition) return;
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.lucky_list_item_bottom_in));
        lastPosition = position;
    }


}
