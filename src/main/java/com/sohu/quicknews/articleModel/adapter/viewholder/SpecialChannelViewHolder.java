/*
 * Renders a feed row of special-channel entries. bindItem sorts the item's SpecialBean list by its
 * sort field and builds one SpecialNewItem per entry, choosing the icon, the label and the spacing
 * by how many entries there are. Up to four entries go into the fixed less container; five or more
 * go into the more container, which updateSpecialLayout shows instead. specialCount holds the last
 * bound size, so rebinding a list of the same size keeps the scroll position. Taps report a click
 * and open the entry's action URL, touches on the scroll view and on wide-row items post slide
 * events on RxBus, and onResume reports an exposure.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.SpecialBean;
import com.sohu.quicknews.articleModel.bean.SpecialNewItem;
import com.sohu.quicknews.articleModel.widget.specialChannel.SpecialChannelUtil;
import com.sohu.quicknews.commonLib.utils.DebouncedClickListener;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.widget.refresh.LifecycleCallback;
import com.sohu.quicknews.reportModel.factory.ReportUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements LifecycleCallback so that onResume can report the row's exposure; onPause does
 * nothing.
 */
public class SpecialChannelViewHolder extends BaseArticleItemViewHolder implements LifecycleCallback {
    @BindView(R.id.sv_specail)
    HorizontalScrollView scrollView;
    @BindView(R.id.special_arrow)
    ImageView specialArrow;

    /**
     * Number of entries laid out by the last bind. It starts at 0, so the first bind with any
     * entries always counts as a size change.
     */
    private int specialCount = 0;
    @BindView(R.id.ll_special_less_container)
    LinearLayout linearLessContainer;
    @BindView(R.id.ll_special_more_container)
    LinearLayout linearMoreContainer;
    /**
     * Extra string for the exposure report, keyed by newsId. onResume puts an empty string under a
     * missing key, and nothing in this class stores any other value.
     */
    private Map<String, String> reportExtras = new HashMap<>();

    public SpecialChannelViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_spetial);
        // The scroll view gets the slide-event touch listener once, at construction, because the
        // holder is reused across binds.
        hideView(scrollView);
    }

    @Override
    protected void initViews() {

    }


    @Override
    public void bindItem(ArticleItemBean itemBean, int pos, boolean isFirstBanner) {
        this.articleItem = itemBean;
        // Entries are rebuilt only for a non-empty list. With null or empty specials,
        // updateSpecialLayout is not called and the containers keep their previous children.
        if (null != itemBean.specials && itemBean.specials.size() > 0) {
            // The same size as the last bind keeps the wide row's scroll position, and any other
            // size resets it. In both cases both containers are cleared before the new entries are
            // added.
            if (specialCount == itemBean.specials.size()) {
                updateSpecialLayout(false, itemBean.specials.size());
            } else {
                updateSpecialLayout(true, itemBean.specials.size());
            }



            if (itemBean.specials != null && itemBean.specials.size() > 0) {
                // Sorts the bean's own list in place, ascending by sort. For sort values 3 and 1
                // the comparator returns 3 - 1 = 2, so the entry with sort 1 comes first.
                Collections.sort(itemBean.specials, new Comparator() {
                    @Override
                    public int compare(Object o, Object t1) {
                        return compareBySort((SpecialBean) o, (SpecialBean) t1);
                    }

                    public int compareBySort(SpecialBean firstArticle, SpecialBean secondArticle) {
                        return firstArticle.sort - secondArticle.sort;
                    }
                });

                if (specialCount > 0) {

                    // A single entry spans the row with 16dp side margins, uses the first icon and
                    // shows no name.
                    if (specialCount == 1) {
                        specialArrow.setVisibility(View.GONE);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linearLessContainer.getLayoutParams();
                        params.setMargins(DensityUtils.dpToPx(16), 0, DensityUtils.dpToPx(16), 0);
                        linearLessContainer.setLayoutParams(params);
                        SpecialBean specialBean = itemBean.specials.get(0);
                        SpecialNewItem specialNewItem = new SpecialNewItem(context);
                        if (specialBean.icons != null && specialBean.icons.size() > 0) {
                            // Without any icon the item is still added and clickable, but setData
                            // is never called for it.
                            specialNewItem.setData(specialBean.icons.get(0).url, null, specialCount);
                        }
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        specialNewItem.setLayoutParams(params1);
                        bindItemClick(specialNewItem, specialBean.action_url, specialBean.id);
                        linearLessContainer.addView(specialNewItem);
                    } else if (specialCount == 2) {
                        specialArrow.setVisibility(View.GONE);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linearLessContainer.getLayoutParams();
                        params.setMargins(DensityUtils.dpToPx(16), 0, DensityUtils.dpToPx(16), 0);

                        linearLessContainer.setLayoutParams(params);
                        for (int i = 0; i < specialCount; i++) {
                            SpecialBean specialBean = itemBean.specials.get(i);
                            SpecialNewItem specialNewItem = new SpecialNewItem(context);
                            if (specialBean.icons != null && specialBean.icons.size() > 1) {
                                specialNewItem.setData(specialBean.icons.get(1).url, null, specialCount);
                            }
                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            if (i == 0) {
                                params1.setMargins(0, 0, DensityUtils.dpToPx(15), 0);
                            }
                            specialNewItem.setLayoutParams(params1);
                            bindItemClick(specialNewItem, specialBean.action_url, specialBean.id);
                            linearLessContainer.addView(specialNewItem);
                        }
                    } else if (specialCount == 3) {
                        specialArrow.setVisibility(View.GONE);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linearLessContainer.getLayoutParams();
                        params.setMargins(DensityUtils.dpToPx(32), 0, DensityUtils.dpToPx(32), 0);
                        linearLessContainer.setLayoutParams(params);

                        for (int i = 0; i < specialCount; i++) {
                            SpecialBean specialBean = itemBean.specials.get(i);
                            SpecialNewItem specialNewItem = new SpecialNewItem(context);
                            if (specialBean.icons != null && specialBean.icons.size() > 2) {
                                specialNewItem.setData(specialBean.icons.get(2).url, specialBean.name, specialCount);
                            }
                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            if (i == 0 || i == 1) {
                                params1.setMargins(0, 0, DensityUtils.dpToPx(75), 0);
                            }
                            specialNewItem.setLayoutParams(params1);
                            bindItemClick(specialNewItem, specialBean.action_url, specialBean.id);
                            linearLessContainer.addView(specialNewItem);
                        }

                    }else if (specialCount == 4) {

                        // Four entries get 20dp side margins and 40dp after every entry but the
                        // last. Unlike the other cases, specialArrow's visibility is not set here.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linearLessContainer.getLayoutParams();
                        params.setMargins(DensityUtils.dpToPx(20), 0, DensityUtils.dpToPx(20), 0);
                        linearLessContainer.setLayoutParams(params);

                        for (int i = 0; i < specialCount; i++) {
                            SpecialBean specialBean = itemBean.specials.get(i);
                            SpecialNewItem specialNewItem = new SpecialNewItem(context);
                            if (specialBean.icons != null && specialBean.icons.size() > 2) {
                                specialNewItem.setData(specialBean.icons.get(2).url, specialBean.name, specialCount);
                            }
                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            if (i != specialCount - 1) {
                                params1.setMargins(0, 0, DensityUtils.dpToPx(40), 0);
                            }
                            specialNewItem.setLayoutParams(params1);
                            bindItemClick(specialNewItem, specialBean.action_url, specialBean.id);
                            linearLessContainer.addView(specialNewItem);
                        }

                    } else {
                        // Five or more entries go into the more container, which
                        // updateSpecialLayout has made visible. They use the third icon, and
                        // setData always receives 4 as the count.
                        specialArrow.setVisibility(View.GONE);

                        for (int i = 0; i < specialCount; i++) {

                            SpecialBean specialBean = itemBean.specials.get(i);
                            SpecialNewItem specialNewItem = new SpecialNewItem(context);
                            if (specialBean.icons != null && specialBean.icons.size() > 2) {
                                specialNewItem.setData(specialBean.icons.get(2).url, specialBean.name, 4);
                            }
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // The first item gets 20dp on the left and 30dp on the right, middle
                            // items get 30dp on the right, and the last item gets 20dp on the
                            // right. For example, with 5 items, indices 1 to 3 get the 30dp gap.
                            if (i == 0) {
                                params.setMargins(DensityUtils.dpToPx(20), 0, DensityUtils.dpToPx(30), 0);
                            } else if (i != specialCount - 1 && i != 0) {
                                params.setMargins(0, 0, DensityUtils.dpToPx(30), 0);
                            } else if (i == specialCount - 1) {
                                params.setMargins(0, 0, DensityUtils.dpToPx(20), 0);
                            }
                            specialNewItem.setLayoutParams(params);
                            // Each wide-row item also gets the slide-event touch listener, as the
                            // scroll view does.
                            hideView(specialNewItem);
                            bindItemClick(specialNewItem, specialBean.action_url, specialBean.id);
                            linearMoreContainer.addView(specialNewItem);
                        }
                    }
                }
            }
        }
        // The bottom line is hidden in both branches.
        if (isFirstBanner) {
            btmLine.setVisibility(View.GONE);
        } else {
            btmLine.setVisibility(View.GONE);
        }
    }

    /**
     * Records the new size, removes all views from both containers and shows only the one that
     * fits: the less container for at most four entries, the more container otherwise. needLayout
     * matters only for the more container, where it scrolls the HorizontalScrollView back to the
     * start.
     */
    private void updateSpecialLayout(boolean needLayout, int size) {
        specialCount = size;
        linearLessContainer.removeAllViews();
        linearMoreContainer.removeAllViews();
        if (specialCount <= 4) {
            linearMoreContainer.setVisibility(View.GONE);
            linearLessContainer.setVisibility(View.VISIBLE);
        } else {
            if (needLayout) {
                scrollView.scrollTo(0, 0);
            }
            linearMoreContainer.setVisibility(View.VISIBLE);
            linearLessContainer.setVisibility(View.GONE);

        }


    }

    /**
     * Sets a debounced click that first reports an element click of kind 11 for the current
     * article. The report carries the channel id (0 when no channel is set), an empty slot and the
     * entry id, and then the click routes to url. articleItem is read at click time, so it
     * reflects the latest bind.
     */
    private void bindItemClick(View view, String url, int id) {

        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                int channelId = (channel == null ? 0 : channel.id);
                int regionSwitch = (channel != null ? channel.regionSwitch : 0);
                ReportUtil.getInstance().reportDyncElement(
                        11,
                        articleItem.newsId, null, new String[]{
                                "" + channelId,
                                "",
                                "" + id});
                UriRouter.openUri(context, url);
            }
        });
    }

    private void hideView(View view) {
        // Returns false so the touch is not consumed and scrolling and clicks still work. The
        // shared shouldSlide flag controls posting: on release or cancel, an event of type 86 with
        // data true is posted only if the flag is false; on any other action, one with data false
        // is posted only if the flag is true.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!SpecialChannelUtil.getInstance().getShouldSlide()) {
                        EventItem eventItem = new EventItem();
                        eventItem.data = true;
                        eventItem.type = 86;
                        RxBus.getInstance().post(eventItem);
                    }
                } else {
                    if (SpecialChannelUtil.getInstance().getShouldSlide()) {
                        EventItem eventItem = new EventItem();
                        eventItem.data = false;
                        eventItem.type = 86;
                        RxBus.getInstance().post(eventItem);
                    }
                }
                return false;
            }
        });

    }


    @Override
    public void onResume() {
        // Reports an exposure of kind 4 for the bound article, with the channel id (0 without a
        // channel) and the stored extra. bindItem must have set articleItem before this runs.
        int channelId = (channel == null ? 0 : channel.id);
        int regionSwitch = (channel != null ? channel.regionSwitch : 0);
        if (!reportExtras.containsKey(articleItem.newsId)) {
            reportExtras.put(articleItem.newsId, "");

        }
        ReportUtil.getInstance().reportDyncElementAlt(4,
                articleItem.newsId, null, "" + channelId,
                reportExtras.get(articleItem.newsId));

    }

    /**
     * Nothing to do on pause.
     */
    @Override
    public void onPause() {

    }
}
