/*
 * Shows a pinned hot-topic row: a header picture above a ViewFlipper that holds one text child per
 * non-empty sub-item title. bindItem stores the item and rebuilds the flipper from scratch on each
 * bind. It also wires the row's click to report the holder's adapter position. onResume reports
 * the stored item together with the channel's id.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.commonLib.utils.DebouncedClickListener;
import com.sohu.quicknews.reportModel.factory.ReportUtil;

import java.util.List;

public class HotTopicStickViewHolder extends BaseArticleItemViewHolder
        implements com.sohu.quicknews.commonLib.widget.refresh.LifecycleCallback {

    @BindView(R.id.hot_topic_stick_iv)
    ImageView hotTopicStickIv;
    @BindView(R.id.hot_topic_stick_vf)
    ViewFlipper hotTopicStickVf;
    @BindView(R.id.stick_ll)
    LinearLayout stickLl;

    public HotTopicStickViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_hot_topic_stick);
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void bindItem(ArticleItemBean data, int position, boolean useCache) {
        articleItem = data;
        //加载顶部大图
        List<PicBean> list = articleItem.pics;
        if (list != null && list.size() > 0) {
            // Only the first picture is loaded, as the header image.
            loadImage(context, list.get(0).url, hotTopicStickIv);
        }

        //设置专题
        List<ArticleItemBean> hotSpecialNews = articleItem.hotSpecialNews;
        // The children are cleared before the null check, so an item without sub-items leaves the
        // flipper empty.
        hotTopicStickVf.removeAllViews();
        if (hotSpecialNews != null && hotSpecialNews.size() > 0) {
            int size = hotSpecialNews.size();
            for(int i = 0; i < size; i++) {
                String text = hotSpecialNews.get(i).title;
                // Empty titles are skipped; for example, titles A, empty, B give two children.
                if (!CharSequenceUtils.isEmpty(text)) {
                    View item = LayoutInflater.from(context).inflate(R.layout.hot_topic_stick_item, null);
                    TextView tv = item.findViewById(R.id.stick_tv);
                    // The line spacing is set in code on each inflated label, with no extra
                    // spacing and a 1.15 multiplier.
                    tv.setLineSpacing(0, 1.15f);
                    tv.setText(text);
                    hotTopicStickVf.addView(item);
                }
            }

            // The tag holds the entry count, including entries with skipped titles; for A, empty,
            // B it is 3.
            if (hotSpecialNews.size() == 1) {
                hotTopicStickVf.setTag(1);
                // With one entry the animation is cleared; with more entries, the in and out
                // animations are set for flipping between the titles.
                hotTopicStickVf.clearAnimation();
            } else {
                hotTopicStickVf.setTag(hotSpecialNews.size());
                hotTopicStickVf.setInAnimation(AnimationUtils.loadAnimation(context,R.anim.hot_topic_come_in));
                hotTopicStickVf.setOutAnimation(AnimationUtils.loadAnimation(context,R.anim.hot_topic_come_out));
            }

        }

        // A new listener is set on each bind. It forwards to clickListener4, which passes the view
        // and this holder's adapter position to mItemListener.
        stickLl.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                clickListener4.onDebouncedClick(v);
            }
        });


    }

    @Override
    public void onResume() {
        // The stored item's newsId and the channel's id are reported on each resume.
        ReportUtil.getInstance().reportDyncElementAlt(3, articleItem.newsId,null, ""+channel.id);
    }

    @Override
    public void onPause() {

    }



    private DebouncedClickListener clickListener4 = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            mItemListener.onItemClick(v, getAdapterPosition());
        }
    };
}
