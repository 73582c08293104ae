/*
 * Row that shows an article's abstract, an expression bar with like and dislike counts, and a
 * dislike button. bindData fills the shared fields, then passes the counts to the bar under the
 * keys "8" and "11". It registers a listener that copies changed counts back into the bean. A
 * click on the dislike icon posts an AppEvent with id 3 through EventBus.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.event.AppEvent;
import com.sohu.commonLib.event.EventBus;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.widget.QExpressionBar;
import com.sohu.commonLib.utils.SingleClickHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 文章标题摘要形式
 */


public class SummaryHolder extends BaseArticleItemViewHolder {
    @BindView(R.id.article_title)
    TextView mtitle;
    @BindView(R.id.emotion_bar)
    QExpressionBar mExpressionBar;
    @BindView(R.id.summary_dislike)
    ImageView mDisLikeView;

    public SummaryHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_summary);
    }

    @Override
    protected void adjustHeight() {
    }

    @Override
    public void bindData(final ArticleItemBean bean) {
        bindCommonData(bean);

        // The TextView named mtitle shows the abstract from getAbs, not a title.
        mtitle.setText(bean.getAbs());

        // LinkedHashMap keeps the entries in insertion order, "8" first and "11" second.
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        data.put("8", bean.getLike());
        data.put("11", bean.getDislike());
        mExpressionBar.setData(bean.newsId, data);

        // Each bind replaces the listener, so only the bean bound last receives updates.
        mExpressionBar.setDataChangeListener(new QExpressionBar.OnDataChangeListener() {
            @Override
            public void onDataChange(String articleId, HashMap<String, String> data) {
                // Counts are copied back only when the reported id equals this bean's news id. An
                // empty or missing value keeps the old count: {"8":"12","11":""} sets like to "12"
                // and leaves dislike as it was.
                if (articleId.equals(bean.getNewsId())) {
                    if(!TextUtils.isEmpty(data.get("8"))){
                        bean.like = data.get("8");
                    }
                    if(!TextUtils.isEmpty(data.get("11"))){
                        bean.dislike = data.get("11");
                    }
                }
            }
        });

        // 不喜欢ImageView点击事件
        if (mDisLikeView != null) {
            // The event carries the holder's extraData, the bean and the clicked view, so handlers
            // can tell which row was dismissed.
            SingleClickHelper.click(mDisLikeView, new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppEvent event = new AppEvent();
                    event.id = 3;
                    event.extra = SummaryHolder.this.extraData;
                    event.data = bean;
                    event.view = view;
                    EventBus.getInstance().post(event);
                }
            });
        }
    }
}
