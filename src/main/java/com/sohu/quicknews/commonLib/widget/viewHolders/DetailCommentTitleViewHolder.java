/*
 * Header of the comment section: it shows the comment count and a hot/newest sort switch.
 * CommentTitleData carries the count and the selected sort type, and the holder writes the user's
 * choice back into that same object. A tap calls setSortTvStyle with needPost true: it logs an
 * analytics event if the type changed, stores the type, restyles both tabs, and posts requestTag
 * 122 for hot or 123 for newest. bindData restores the saved style with needPost false, so
 * rebinding never posts a sort event.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.quicknews.R;
import com.sohu.commonLib.utils.SingleClickHelper;

/**
 * Description:资讯详情页的评论区域评论Title
 */

public class DetailCommentTitleViewHolder extends BaseViewHolder<DetailCommentTitleViewHolder.CommentTitleData> {

    private TextView mTvComment;
    private LinearLayout mLlCommentSort;
    private TextView mTvNewest;
    private TextView mTvHot;
    private Context mContext;
    /**
     * Passed to assembleExt to build the analytics extras for the sort-change event.
     */
    private ResourceBean mResourceBean;

    /**
     * These values live in CommentTitleData.sortType; the default constructor gives 0, which is
     * hot.
     */
    private static final int SORT_BY_TYPE_HOT = 0;
    private static final int SORT_BY_TYPE_NEWEST = 1;

    public DetailCommentTitleViewHolder(LayoutInflater inflater, ViewGroup parent, ResourceBean resourceBean) {
        super(inflater, parent, R.layout.item_comment_title_view);
        mResourceBean = resourceBean;
        mContext = parent.getContext();
        mTvComment = itemView.findViewById(R.id.comment_tv_num);
        mLlCommentSort = itemView.findViewById(R.id.comment_ll_sort);
        mTvHot = itemView.findViewById(R.id.comment_tv_sort_hot);
        mTvNewest = itemView.findViewById(R.id.comment_tv_sort_newest);
        /* 初始化状态样式 */
        mTvHot.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
        // Hot starts selected, which matches a default sortType of 0.
        mTvHot.setTextAppearance(mContext, R.style.H6);
        mTvNewest.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
        mTvNewest.setTextAppearance(mContext, R.style.T6);
        // Tapping the tab that is already selected still posts its event; only the analytics call
        // is skipped.
        SingleClickHelper.click(mTvHot, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSortTvStyle(SORT_BY_TYPE_HOT, true);
            }
        });

        SingleClickHelper.click(mTvNewest, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSortTvStyle(SORT_BY_TYPE_NEWEST, true);
            }
        });
    }

    /**
     * 设置排序样式
     *
     * @param sortType 排序类型
     * @param needPost 是否发送排序切换事件
     */
    private void setSortTvStyle(int sortType, boolean needPost) {

        // Before the first bind, itemData is null: nothing is logged or stored, but the tabs are
        // still restyled.
        if (itemData != null) {
            // The event is logged only on a real change. During bindData the type comes from
            // itemData itself, so a bind never logs.
            if (itemData.getSortType() != sortType) {
                DataAnalysisUtil.event("9263", DataAnalysisUtil.getBury("content", "", "", ""),
                        DataAnalysisUtil.assembleExt(mResourceBean));
            }
            itemData.setSortType(sortType);
        }
        // A type other than 0 or 1 is still stored, but it restyles nothing and posts nothing.
        switch (sortType) {
            case SORT_BY_TYPE_HOT:
                mTvHot.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                mTvHot.setTextAppearance(mContext, R.style.H6);

                mTvNewest.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
                mTvNewest.setTextAppearance(mContext, R.style.T6);
                // needPost is false when called from bindData.
                if (needPost) {
                    postRxBusEvent(122);
                }
                break;
            case SORT_BY_TYPE_NEWEST:
                mTvHot.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
                mTvHot.setTextAppearance(mContext, R.style.T6);

                mTvNewest.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                mTvNewest.setTextAppearance(mContext, R.style.H6);
                if (needPost) {
                    postRxBusEvent(123);
                }
                break;
        }
    }

    /**
     * Shared by both sort tabs; the receiver tells them apart only by the tag.
     */
    private void postRxBusEvent(int eventTag) {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.requestTag = eventTag;
        RxBus.getDefault().post(baseEvent);
    }


    @Override
    public void bindData(CommentTitleData data) {
        if (data == null) {
            return;
        }
        itemData = data;
        int commentCount = data.getCommentCount();
        // With no comments the title is a plain label, and the sort switch is hidden.
        if (commentCount == 0) {
            mTvComment.setText("评论");
            mLlCommentSort.setVisibility(View.GONE);
        } else if (commentCount == 1) {
            mTvComment.setText(String.format(mContext.getString(R.string.comment_num), String.valueOf(commentCount)));
            mLlCommentSort.setVisibility(View.GONE);
        } else {
            mTvComment.setText(String.format(mContext.getString(R.string.comment_num), String.valueOf(commentCount)));
            mLlCommentSort.setVisibility(View.VISIBLE);
            // The tab styles are restored only on this branch. For counts of 0 or 1 the tabs are
            // hidden and keep the style they had before.
            setSortTvStyle(data.getSortType(), false);

        }
    }

    /**
     * Plain mutable state shared with the caller. setSortType is called by the holder, so the
     * caller's object keeps the user's choice across rebinds.
     */
    public static class CommentTitleData {
        private int commentCount;
        private int sortType;

        public CommentTitleData() {
            // Defaults to a count of 0 and sort type 0 (hot).
            this(0, 0);
        }

        public CommentTitleData(int commentCount, int sortType) {
            this.commentCount = commentCount;
            this.sortType = sortType;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getSortType() {
            return sortType;
        }

        public void setSortType(int sortType) {
            this.sortType = sortType;
        }
    }
}
