/*
 * Shows a horizontally browsed set of hot-topic sub-items inside one feed row. initViews inflates
 * one of three stubs according to the configured hot-topic style. bindItem stores the item in
 * articleItem and attaches an adapter over its hotSpecialNews. The drag and scroll callbacks from
 * HotTopicLayout, and the lifecycle callbacks, read that stored item. Together they report the
 * group and the visible sub-item, and on drag they open another page with the group's newsId and
 * channel.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapter.HotTopicBigPicAdapter;
import com.sohu.quicknews.articleModel.adapter.HotTopicBigPicAdapterA;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.widget.hotTopic.HotTopicLayout;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.DebouncedClickListener;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.reportModel.bean.OperationFeedLogBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;

import java.util.ArrayList;
import java.util.List;

public class HotTopicBigPicViewHolder extends BaseArticleItemViewHolder
        implements HotTopicLayout.OnHotTopicDragListener,
        com.sohu.quicknews.commonLib.widget.refresh.LifecycleCallback {

    public static final String TAG = "HotTopicBigPicVH";

    HotTopicLayout hotTopicLayout;
    private HotTopicBigPicAdapter adapter;
    private String newsIdCache = "";
    /**
     * The field is static, so every instance shares one value: the sub-item index that
     * onScrollItem last accepted in any instance.
     */
    public static int currentPosition;
    private static final int STYLE_A = 1;
    private static final int STYLE_B = 2;

    public HotTopicBigPicViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_hot_topic_big_pic);
    }

    @Override
    protected void initViews() {

        // initViews and bindItem read this style separately, so the layout and the adapter match
        // only while the configured value does not change between the two calls. Any value other
        // than the two styles uses the default stub.
        int style = ConfigurationUtil.getInstance().getHotTopicStyle();
        switch (style) {
            case STYLE_A:
                hotTopicLayout = ((ViewStub)itemView.findViewById(R.id.layout_hot_topic_a_stub))
                        .inflate().findViewById(R.id.layout_hot_topic);
                hotTopicLayout.setOnHotTopicDragListener(this);
                break;
            case STYLE_B:
                hotTopicLayout = ((ViewStub)itemView.findViewById(R.id.layout_hot_topic_b_stub))
                        .inflate().findViewById(R.id.layout_hot_topic);
                hotTopicLayout.setOnHotTopicDragListener(this);
                break;
            default:
                hotTopicLayout = ((ViewStub)itemView.findViewById(R.id.layout_hot_topic_stub))
                        .inflate().findViewById(R.id.layout_hot_topic);
                hotTopicLayout.setOnHotTopicDragListener(this);
                break;
        }


    }

    @Override
    public void bindItem(ArticleItemBean data, int position, boolean useCache) {
        articleItem = data;
        int style = ConfigurationUtil.getInstance().getHotTopicStyle();
        switch (style) {
            case STYLE_A:
                // STYLE_A gets the A adapter; STYLE_B and any other value get the plain adapter.
                adapter = new HotTopicBigPicAdapterA(context, data.hotSpecialNews);
                break;
            case STYLE_B:
                adapter = new HotTopicBigPicAdapter(context, data.hotSpecialNews);
                break;
            default:
                adapter = new HotTopicBigPicAdapter(context, data.hotSpecialNews);
                break;
        }
        // The inner click position is dropped. clickListener3 reports this holder's adapter
        // position instead, so mItemListener sees the outer row.
        adapter.setOnItemClickListener(new HotTopicBigPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickListener3.onDebouncedClick(view);
            }
        });

        // A new adapter is built on every bind, but it is attached only when the list's tag is not
        // this same item object, compared by reference. Rebinding the same item therefore keeps
        // the attached adapter and its state.
        if (hotTopicLayout.getmRecycleview().getTag() != data) {
            hotTopicLayout.getmRecycleview().setAdapter(adapter);
        }
        // The tag is refreshed after the check so that the next bind compares against this item.
        hotTopicLayout.getmRecycleview().setTag(data);

        // onPicsLoaded runs only when the item has at least one picture.
        if (data.pics != null && data.pics.size() > 0) {
            onPicsLoaded(data);
        }
    }

    public void onPicsLoaded(final ArticleItemBean data) {

    }


    @Override
    public void onDragHtDrag() {
        // A bound item with a newsId is required, because the newsId is both reported and passed
        // to the opened page.
        if (articleItem == null || TextUtils.isEmpty(articleItem.newsId)) {
            return;
        }

        Bundle bundle = new Bundle();
        // The channel is reported by its id, or by 0 when it is absent, and it goes into the
        // bundle only when present.
        if (channel != null) {
            ReportUtil.getInstance().reportDyncElement(5,articleItem.newsId,null,
                    new String[]{""+channel.id});
            bundle.putParcelable("channelBean", channel);
        } else {
            ReportUtil.getInstance().reportDyncElement(5,articleItem.newsId,null,
                    new String[]{""+0});
        }

        // The bundle always carries newsId, and it carries channelBean only when a channel is set.
        bundle.putString("newsId", articleItem.newsId);
        UriRouter.openPageWithBundle(context, 31, bundle);
    }

    @Override
    public void onScrollItem(final int position) {

        // For example, with 3 sub-items, positions 0 to 2 proceed, while 3 or -1 is logged and
        // ignored.
        int size = articleItem.hotSpecialNews.size();
        if (position < 0 || position >= size) {
            LogUtil.info(TAG, " onScrollItem return ,for the index out of bounds. position : " + position + " size : " + size);
            return;
        }
        // This is written before the contentType filter, so a sub-item that sends no report still
        // updates it.
        currentPosition = position;
        final ArticleItemBean itemBean = articleItem.hotSpecialNews.get(position);
        int mChannelId = 0;
        int recommendRegionId = 0;
        if (channel != null) {
            mChannelId = channel.id;
        }
        if (channel != null) {
            recommendRegionId  = channel.regionSwitch;
        }
        // Sub-items with contentType -100 update currentPosition but send no report.
        if (itemBean.contentType != -100) {
            OperationFeedLogBean feedBean = new OperationFeedLogBean();
            feedBean.groupType = 2;
            feedBean.contenttype = itemBean.contentType;
            feedBean.contentGroupId = this.articleItem.newsId;
            feedBean.contentId = itemBean.newsId;
            feedBean.operationStrategy = itemBean.recommendEvent;
            feedBean.whichFeeds = mChannelId;
            feedBean.rdztBigpicSeq = position;
            feedBean.tabId = 1;
            feedBean.subtype = itemBean.getSubtype();

            ArrayList<String> recDetail = new ArrayList<>();
            // Each entry takes the form "newsId#exts"; for example, newsId a1 and exts x give
            // "a1#x".
            recDetail.add(itemBean.newsId + "#" + itemBean.exts);
            feedBean.recDetails = recDetail;
            ReportUtil.getInstance().reportOperationFeedExtra(feedBean, null);
        }
    }

    @Override
    public void onResume() {
        int mChannelId = 0;
        int recommendRegionId = 0;
        if (channel == null) {
            mChannelId = 0;
        } else {
            mChannelId = channel.id;
        }
        if (channel != null) {
            recommendRegionId  = channel.regionSwitch;
        }
        // The group itself is reported on every resume, before the current sub-item is checked.
        ReportUtil.getInstance().reportDyncElementAlt(2, articleItem.newsId,null, ""+mChannelId);
        // This uses the layout's own current position, not the static currentPosition.
        final int  currentIndex = hotTopicLayout.getCurrentPosition();

        // An out-of-range index or a null sub-item ends the method after the group report.
        if (currentIndex < 0 || currentIndex >= articleItem.hotSpecialNews.size()) {
            return;
        }
        ArticleItemBean itemBean = articleItem.hotSpecialNews.get(currentIndex);
        if (itemBean == null) {
            return;
        }
        // Unlike onScrollItem, this report applies no contentType filter and sets no subtype or
        // recDetails.
        OperationFeedLogBean feedBean = new OperationFeedLogBean();
        feedBean.contentGroupId = this.articleItem.newsId;
        feedBean.groupType = 2;
        feedBean.contentId = itemBean.newsId;
        feedBean.operationStrategy = itemBean.recommendEvent;
        feedBean.whichFeeds = mChannelId;
        feedBean.rdztBigpicSeq = currentIndex;
        feedBean.tabId = 1;
        ReportUtil.getInstance().reportOperationFeedBean(feedBean, null);
    }

    @Override
    public void onPause() {

    }

    /**
     * Repeated taps within the debounce window reach mItemListener only once.
     */
    private DebouncedClickListener clickListener3 = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // getAdapterPosition is read at click time, so it reflects the holder's current place
            // in the list.
            mItemListener.onItemClick(v, getAdapterPosition());
        }
    };
}
