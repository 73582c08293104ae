/*
 * Renders the comment section header with a count label and a hot/newest sort toggle. bindData
 * stores the CommentTitleData, sets the label, shows the toggle only for two or more comments, and
 * restyles it silently. A tap on either toggle label calls updateSortType with notification on.
 * That call reports an analytics event when the sort type changes, writes the new type back into
 * the bound data, restyles both labels and posts RxBus event 122 or 123 for the list to re-sort.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.utils.BuryUtil;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.SingleClickHelper;

public class DetailCommentTitleViewHolder extends BaseViewHolder<DetailCommentTitleViewHolder.CommentTitleData> {

    /**
     * These values are stored in CommentTitleData.sortType, and updateSortType styles and posts
     * only for these two.
     */
    private static final int SORT_HOT = 0;
    private static final int SORT_NEWEST = 1;

    private Context context;
    private TextView countView;

    private LinearLayout sortLayout;
    private TextView hotSortView;
    private TextView newestSortView;

    /**
     * Used only to build the analytics payload when the sort type changes.
     */
    private ResourceBean resourceBean;

    public DetailCommentTitleViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, ResourceBean resourceBean) {
        super(inflater, parent, R.layout.item_comment_title_view);
        this.resourceBean = resourceBean;
        context = parent.getContext();
        countView = (TextView) itemView.findViewById(R.id.comment_tv_num);
        sortLayout = (LinearLayout) itemView.findViewById(R.id.comment_ll_sort);
        hotSortView = itemView.findViewById(R.id.comment_tv_sort_hot);
        newestSortView = itemView.findViewById(R.id.comment_tv_sort_newest);

        // The initial styling matches SORT_HOT, the same as the default sortType of 0 in
        // CommentTitleData.
        hotSortView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
        hotSortView.setTextAppearance(context,R.style.H6);

        newestSortView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level3));
        newestSortView.setTextAppearance(context,R.style.T6);

        SingleClickHelper.setDefaultSingleClickListener(hotSortView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSortType(SORT_HOT, true);
            }
        });

        SingleClickHelper.setDefaultSingleClickListener(newestSortView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSortType(SORT_NEWEST, true);
            }
        });
    }

    /**
     * The posted event carries only its type and no other payload.
     */
    private void postSortEvent(final int eventTag) {
        BaseEvent event = new BaseEvent();
        event.eventType = eventTag;
        RxBus.getInstance().post(event);
    }

    /**
     * Taps pass notifySortType true, so an event is posted. bindData passes false, so rebinding a
     * row never triggers another reload.
     */
    private void updateSortType(final int sortByType, boolean notifySortType) {

        // If no data is bound, the choice is neither recorded nor reported, but the labels are
        // still restyled and the event is still posted.
        if (data != null) {
            int preSortType = data.getSortType();
            // Analytics fires only on a real change. Tapping "hot" while sortType is already 0
            // sends nothing but still posts event 122.
            if (preSortType != sortByType) {
                DataAnalysisUtil.sendEventExt("9263", DataAnalysisUtil.createBuryPoint("content", "0", "0", ""), BuryUtil.buildResourceJson(resourceBean));
            }

            // This changes the bound object itself, so a later bind of the same object keeps the
            // user's choice.
            data.setSortType(sortByType);
        }

        // Any other value matches no case, so nothing is restyled and no event is posted.
        switch (sortByType) {
            case SORT_HOT:
                hotSortView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
                hotSortView.setTextAppearance(context,R.style.H6);
                newestSortView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level3));
                newestSortView.setTextAppearance(context,R.style.T6);
                if (notifySortType) {
                    // event for sorting comments by popularity
                    postSortEvent(122);
                }
                break;
            case SORT_NEWEST:
                hotSortView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level3));
                hotSortView.setTextAppearance(context,R.style.T6);
                newestSortView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
                newestSortView.setTextAppearance(context,R.style.H6);
                if (notifySortType) {
                    // event for sorting comments by time
                    postSortEvent(123);
                }
                break;
        }
    }

    @Override
    public void bindData(CommentTitleData data) {

        // A null argument keeps the previous data and leaves the views as they were.
        if (data == null) {
            return;
        }

        this.data = data;
        final int commentCount = data.getCommentCount();
        // Example: a count of 0 shows the plain label. A count of 1 shows the formatted count with
        // the toggle hidden. A count of 5 shows the formatted count with the toggle visible and
        // restyled.
        if (commentCount == 0) {
            countView.setText("评论");
            sortLayout.setVisibility(View.GONE);
        } else if (commentCount == 1) {
            countView.setText(String.format(context.getString(R.string.comment_num), String.valueOf(commentCount)));
            sortLayout.setVisibility(View.GONE);
        } else {
            countView.setText(String.format(context.getString(R.string.comment_num), String.valueOf(commentCount)));
            sortLayout.setVisibility(View.VISIBLE);

            // Here preSortType equals the requested type, so no analytics is sent and, with
            // notification off, no event is posted.
            updateSortType(data.getSortType(), false);
        }
    }

    /**
     * Mutable header state that the holder shares with whoever supplies it. updateSortType writes
     * the user's sort choice back into it.
     */
    public static class CommentTitleData {

        private int commentCount;
        private int sortType;

        /**
         * Defaults to no comments and sortType 0, which is SORT_HOT.
         */
        public CommentTitleData() {
            this(0, 0);
        }

        public CommentTitleData(int commentCount, int sortType) {
            this.commentCount = commentCount;
            this.sortType = sortType;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getSortType() {
            return sortType;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setSortType(int sortType) {
            this.sortType = sortType;
        }
    }
}
