/*
 * Holds two ad-related pieces: AdvMap, a plain bean that pairs a category code with a list of slot
 * id and position pairs, and submitUserBehavior, which gathers identifiers from an article detail
 * screen. submitUserBehavior asks the presenter for its recommendation list, filtered by a
 * timestamp read from shared preferences, and joins the news ids of that list into one
 * slash-separated string. It then joins the article's keywords the same way.
 */
package com.sohu.quicknews.adModel;

import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.presenter.ArticleDetailPresenter2;

import java.util.List;

public interface SohuVideoAd {

    /**
     * Bean for ad slot placement: cateCode names the category, and each SlotMapPosition in the
     * list ties one slotId to one position.
     */
    class AdvMap{

        private String cateCode;
        private List<SlotMapPosition> slotPositionMapList;

        public String getCateCode() {
            return cateCode;
        }

        public void setCateCode(String cateCode) {
            this.cateCode = cateCode;
        }

        public List<SlotMapPosition> getSlotPositionMapList() {
            return slotPositionMapList;
        }

        public void setSlotPositionMapList(List<SlotMapPosition> slotPositionMapList) {
            this.slotPositionMapList = slotPositionMapList;
        }

        public static class SlotMapPosition{

            private int slotId;
            private int position;

            public int getSlotId() {
                return slotId;
            }

            public void setSlotId(int slotId) {
                this.slotId = slotId;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }

    }

    /**
     * @param articleBean       文章bean
     * @param articleDetailView 文章详情
     */
    static void submitUserBehavior(ArticleDetailBean articleBean, ArticleDetailPresenter2 articleDetailView) {
        // The timestamp stored under "clean_collect_time_stamp" is passed to the presenter, with 0
        // used when nothing is stored.
        List<ArticleItemBean> list =
                articleDetailView.getRecommendList(SpUtil.getInstance().getLongWithDefault("clean_collect_time_stamp", 0L));
        //新闻id
        StringBuilder newsId = new StringBuilder();
        // A slash goes after every id except the last, so ids 11, 22 and 33 become "11/22/33" and
        // a single id gets no slash.
        for (int i = 0; i < list.size(); i++) {
            newsId.append(list.get(i).getNewsId());
            if (i != list.size() - 1) {
                newsId.append("/");
            }
        }
        //标签
        StringBuilder tags = new StringBuilder();
        List<String> tmpTags = articleBean.getKeywords();
        // Null keywords leave tags empty; otherwise they are joined like the ids, so ["a","b"]
        // becomes "a/b".
        if (tmpTags != null) {
            for (int i = 0; i < tmpTags.size(); i++) {
                tags.append(tmpTags.get(i));
                if (i != tmpTags.size() - 1) {
                    tags.append("/");
                }
            }
        }

    }
}
