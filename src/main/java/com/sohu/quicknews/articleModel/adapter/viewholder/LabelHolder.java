/*
 * Renders a feed card that lets the user pick from a grid of tag labels, with a confirm button and
 * a tip line. bindItem compares the card's tag ids and selected ids with copies cached from the
 * previous bind. If neither changed it does nothing. If only the selection changed it refreshes
 * the button and tip. Otherwise it rebuilds one QCheckTextView per tag, plus a trailing entry
 * keyed -2, and hands them to a fresh LabelGridAdapter. Label toggles and confirm taps are not
 * handled here; they are posted as EventItem objects on RxBus.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.KeyboardUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapter.LabelGridAdapter;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.TagInfoBean;
import com.sohu.quicknews.articleModel.widget.QCheckTextView;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.uilib.widget.UIGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LabelHolder extends BaseArticleItemViewHolder {

    @BindView(R.id.feed_label_gridView)
    UIGridView mFeedLabelGridView;

    @BindView(R.id.feed_label_confirm)
    Button mFeedLabelConfirm;

    @BindView(R.id.feed_label_tip)
    TextView mFeedLabelTip;

    /**
     * Label views handed to the grid. The list is cleared and refilled on each rebuild, and the
     * same list object is passed to every new LabelGridAdapter.
     */
    private ArrayList<View> viewList;
    private LabelGridAdapter gridAdapter;
    /**
     * Sorted copies of the tag ids and selected ids seen at the last bind, used to tell what
     * changed. Both start empty, so the first bind that has any tags always rebuilds.
     */
    private ArrayList<Integer> feedTagIds;
    private ArrayList<Integer> selectedTagIds;
    /**
     * Holds the density dpi, not a pixel width: labels get 14dp text when it is at least 320 and
     * 12dp otherwise.
     */
    private int screenWidth;


    public LabelHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_label);
    }

    @Override
    protected void initViews() {
        viewList = new ArrayList<>();
        feedTagIds = new ArrayList<>();
        selectedTagIds = new ArrayList<>();
        screenWidth = DeviceUtil.getInstance().getDensityDpi();
    }

    @Override
    public void bindItem(ArticleItemBean item, int position, boolean isNeedL) {
        // With no tags the method returns before touching any view, so a recycled holder keeps
        // showing whatever it showed last.
        if (item.rectaginfo == null || item.rectaginfo.feedstags == null || item.rectaginfo.feedstags.size() == 0) {
            return;
        }
        // Created here so the later size and contains checks never see null; the new empty list is
        // stored on the item itself.
        if (item.selectedTagInfo == null) {
            item.selectedTagInfo = new LinkedList<>();
        }

        ArrayList<Integer> newFeedTagIds = new ArrayList<>();
        for (TagInfoBean bean : item.rectaginfo.feedstags) {
            newFeedTagIds.add(bean.id);
        }
        // Order is ignored: feed ids [3, 1] match a cache of [1, 3], so reordered tags alone do
        // not trigger a rebuild.
        boolean isNeedFormatFeedtag = !isSameIdList(newFeedTagIds, feedTagIds);
        if (isNeedFormatFeedtag) {
            feedTagIds.clear();
            feedTagIds.addAll(newFeedTagIds);
        }
        boolean isNeedFormatSelectedtag = !isSameIdList(item.selectedTagInfo, selectedTagIds);
        if (isNeedFormatSelectedtag) {
            selectedTagIds.clear();
            selectedTagIds.addAll(item.selectedTagInfo);
        }
        if (!isNeedFormatFeedtag && !isNeedFormatSelectedtag) {
            return;
        }
        //只改变被选中状态这里不需要重新创建对象
        if (!isNeedFormatFeedtag && isNeedFormatSelectedtag) {
            // Selection-only path. An empty selection disables confirm and shows the plain tip,
            // while any selected id enables it with the other background and tip. The checked
            // state of the existing label views is left as it is.
            if (item.selectedTagInfo.size() > 0) {
                mFeedLabelConfirm.setEnabled(true);
                mFeedLabelConfirm.setBackgroundResource(R.drawable.home_tab_button_pressed);
                mFeedLabelTip.setText(R.string.label_feed_down_tip);
            } else {
                mFeedLabelConfirm.setEnabled(false);
                mFeedLabelConfirm.setBackgroundResource(R.drawable.home_tab_button_normal);
                mFeedLabelTip.setText(R.string.label_tip);
            }
            return;
        }
        // Full rebuild path, reached whenever the tag id set differs from the cache.
        viewList.clear();
        // LinkedHashMap keeps the feed order and drops repeated ids; a repeat keeps its first
        // position but takes the later name. Key -2 is put in last, so it ends up last.
        LinkedHashMap<Integer, String> labels = new LinkedHashMap<>();
        for (TagInfoBean bean : item.rectaginfo.feedstags) {
            labels.put(bean.id, bean.name);
        }
        labels.put(-2, "查看更多");

        // Same button and tip rule as the selection-only path above.
        if (item.selectedTagInfo.size() > 0) {
            mFeedLabelConfirm.setEnabled(true);
            mFeedLabelConfirm.setBackgroundResource(R.drawable.home_tab_button_pressed);
            mFeedLabelTip.setText(R.string.label_feed_down_tip);
        } else {
            mFeedLabelConfirm.setEnabled(false);
            mFeedLabelConfirm.setBackgroundResource(R.drawable.home_tab_button_normal);
            mFeedLabelTip.setText(R.string.label_tip);
        }
        for (final Map.Entry<Integer, String> entry : labels.entrySet()) {
            // A new view is made for each label on every rebuild; the old views were dropped by
            // viewList.clear() above.
            QCheckTextView qCheckTextView = new QCheckTextView(context, true);
            qCheckTextView.setSingleLine();
            qCheckTextView.setObjectId(entry.getKey());
            qCheckTextView.setText(entry.getValue());
            if (screenWidth >= 320) {
                qCheckTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            } else {
                qCheckTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            }
            qCheckTextView.setTextColor(SkinResources.getColor(R.color.g1));
            qCheckTextView.setGravity(Gravity.CENTER);
            // The -2 entry has no background in either state, and a right-hand arrow icon 5.5dp by
            // 10dp with a 4dp gap.
            if (entry.getKey() == -2) {
                qCheckTextView.setNormalBackgroundResId(R.color.transparent);
                qCheckTextView.setSelectedBackgroundResId(R.color.transparent);
                Drawable frontIcon = ContextCompat.getDrawable(context, R.drawable.home_tab_ic_more);
                int wPx = DensityUtils.dp2px(5.5f);
                int hPx = DensityUtils.dp2px(10f);
                frontIcon.setBounds(0, 0, wPx, hPx);
                qCheckTextView.setCompoundDrawables(null, null, frontIcon, null);
                qCheckTextView.setCompoundDrawablePadding(DensityUtils.dp2px(4));
                // The needed width is the text width plus 9.5dp, which is the 5.5dp icon plus the
                // 4dp drawable padding. The free space is a third of (screen width minus 132dp),
                // less that need, and half of it goes on each side. At density 2 on a 720px
                // screen: (720 - 264) / 3 = 152. With 96px of text the need is 115 and the free
                // space is 37, so each side gets 18px. If the free space is zero or negative, the
                // default padding stays.
                float needWidth = qCheckTextView.getPaint().measureText(qCheckTextView.getText().toString()) + DensityUtils.dp2px(9.5f);
                float freeWidth = (KeyboardUtils.getScreenWidth()- DensityUtils.dp2px(132f)) / 3 - needWidth;
                float hPadding = freeWidth / 2f;
                if (hPadding > 0) {
                    qCheckTextView.setPadding((int) hPadding, 0, (int) hPadding, 0);
                }
                qCheckTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                qCheckTextView.setNormalBackgroundResId(R.drawable.label_shape_normal);
                qCheckTextView.setSelectedBackgroundResId(R.drawable.label_shape_selected);
            }
            // Checked before the listener below is attached, so restoring the saved selection
            // posts no event.
            if (item.selectedTagInfo.contains(entry.getKey())) {
                qCheckTextView.setChecked(true);
            }
            // Each toggle posts an EventItem of type 52 whose children are [isChecked, tag id].
            // This holder never edits item.selectedTagInfo itself, so the next bind shows whatever
            // selection the receiver stored there.
            qCheckTextView.setOnCheckedChangeListener(new QCheckTextView.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    EventItem eventItem = new EventItem();
                    eventItem.type = 52;
                    ArrayList<Object> children = new ArrayList<>();
                    children.add(isChecked);
                    children.add(entry.getKey());
                    eventItem.children = children;
                    RxBus.getInstance().post(eventItem);
                }
            });
            qCheckTextView.setHeight(DensityUtils.dp2px(28));
            viewList.add(qCheckTextView);
        }
        // A new adapter is built on every rebuild rather than updating the old one. The confirm
        // listener is also registered again each time; a confirm tap posts an EventItem of type 1
        // with no children.
        itemView.setEnabled(false);
        gridAdapter = new LabelGridAdapter(viewList);
        mFeedLabelGridView.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();
        SingleClickHelper.click(mFeedLabelConfirm, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventItem eventItem = new EventItem();
                eventItem.type = 1;
                RxBus.getInstance().post(eventItem);
            }
        });
    }

    /**
     * Returns true only when both lists are non-null, the same length and equal element by element
     * after sorting, so repeats count: [1, 1, 2] and [1, 2, 2] differ. Both arguments are sorted
     * in place, which also reorders the caller's lists, including item.selectedTagInfo.
     */
    private boolean isSameIdList(List<Integer> list1, List<Integer> list2) {
        if (list1 == null || list2 == null || list1.size() != list2.size()) {
            return false;
        }
        Collections.sort(list1);
        Collections.sort(list2);
        for (int i = 0; i < list1.size(); i++) {
            if (!list1.get(i).equals(list2.get(i))) {
                return false;
            }
        }
        return true;
    }
}
