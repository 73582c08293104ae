/*
 * Lets the user pick labels for an article from a grid of checkable text views and returns the
 * picked ids to the caller. initData builds one view per tag from the intent's article and
 * pre-checks the ids passed in "labelSelectedList". Each check change updates selectedLabelIds,
 * toggles the save button and tip, and posts an RxBus event. Save returns the list with
 * RESULT_CODE_SAVE, while back only finishes.
 */
package com.sohu.quicknews.articleModel.activity;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapter.LabelGridAdapter;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.TagInfoBean;
import com.sohu.quicknews.articleModel.widget.QCheckTextView;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.commonLib.utils.SingleClickHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户标签
 */
public class LabelActivity extends BaseActivity {


    @BindView(R.id.label_gridView)
    GridView mLabelGridView;
    /**
     * 返回
     */
    @BindView(R.id.back)
    ImageView mBack;
    /**
     * 保存
     */
    @BindView(R.id.label_save)
    TextView mSaveBtn;
    @BindView(R.id.label_tip)
    TextView mLabelTip;

    public static final int VALUE_ONE = 1;

    public static final int RESULT_CODE_SAVE = 2; //标签保存
    /**
     * Holds tag ids in the order they were checked, starting from the caller's list.
     */
    private ArrayList<Integer> selectedLabelIds; //所选标签
    private ArticleItemBean articleItem;
    /**
     * Keeps first-insertion order, so the grid follows the order of alltags. A repeated id keeps
     * its first position but takes the later name.
     */
    private LinkedHashMap<Integer, String> tagNames;    //所有标签名
    private ArrayList<View> labelViews;
    private int screenWidth;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_label;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Holds the density dpi reported by DeviceUtil, and its only use is the comparison with
        // 320 that picks the text size.
        screenWidth = DeviceUtil.getInstance().getDensityDpi();
        articleItem = (ArticleItemBean) getIntent().getParcelableExtra("articleItem");
        List<TagInfoBean> allTags = null;
        if (articleItem != null && articleItem.rectaginfo != null && articleItem.rectaginfo.alltags != null) {
            allTags = articleItem.rectaginfo.alltags;
        }
        // With no tags the method returns before anything is built, leaving the grid empty and the
        // save button and tip as the layout defines them.
        if (allTags == null || allTags.size() == 0) {
            return;
        }
        selectedLabelIds = getIntent().getIntegerArrayListExtra("labelSelectedList");
        if (selectedLabelIds == null) {
            selectedLabelIds = new ArrayList<>();
        }
        labelViews = new ArrayList<>();
        tagNames = new LinkedHashMap<>();
        for (TagInfoBean tagInfoBean : allTags) {
            tagNames.put(tagInfoBean.id, tagInfoBean.name);
        }

        // Enables saving at once when the caller already had labels, matching the state the check
        // listener would set.
        if(selectedLabelIds.size() > 0) {
            mSaveBtn.setTextAppearance(mContext, R.style.save_btn_selected);
            mSaveBtn.setEnabled(true);
            mLabelTip.setText(R.string.label_down_tip);
        }

        for (final Map.Entry<Integer, String> each : tagNames.entrySet()) {
            QCheckTextView checkTextView = new QCheckTextView(mContext, true);
            checkTextView.setSingleLine();
            checkTextView.setObjectId(each.getKey());
            checkTextView.setText(each.getValue());
            // For example, a value of 320 or more gives 14dp text, while 240 gives 12dp.
            if (screenWidth >= 320) {
                checkTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);     //void setTextSize(int unit, float textSize);
            } else {
                checkTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);     //void setTextSize(int unit, float textSize);
            }
            checkTextView.setTextColor(SkinResources.getColor(R.color.g1));
            checkTextView.setGravity(Gravity.CENTER);
            checkTextView.setNormalBackgroundResId(R.drawable.label_shape_normal);
            checkTextView.setSelectedBackgroundResId(R.drawable.label_shape_selected);
            checkTextView.setHeight(DensityUtils.dpToPx(28));
            // Only ids that are in both the caller's list and the tag map start checked. Caller
            // ids with no matching tag stay in the list and are still returned on save.
            if (selectedLabelIds.size() > 0) {
                if (selectedLabelIds.contains(each.getKey())) {
                    checkTextView.setChecked(true);
                }
            }

            checkTextView.setOnCheckedChangeListener(new QCheckTextView.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    // each is final, so every listener captures its own tag's id.
                    if (isChecked) {
                        selectedLabelIds.add(each.getKey());
                    } else {
                        // getKey returns an Integer, so this calls remove(Object) and drops the
                        // first matching id rather than the element at that index.
                        selectedLabelIds.remove(each.getKey());
                    }

                    // Saving stays enabled while at least one label is selected, and unchecking
                    // the last one disables it and restores the first tip.
                    if(selectedLabelIds.size() > 0) {
                        mSaveBtn.setTextAppearance(mContext, R.style.save_btn_selected);
                        mSaveBtn.setEnabled(true);
                        mLabelTip.setText(R.string.label_down_tip);
                    } else {
                        mSaveBtn.setTextAppearance(mContext, R.style.save_btn);
                        mSaveBtn.setEnabled(false);
                        mLabelTip.setText(R.string.label_tip);
                    }

                    // The type 52 event carries a two-item list: the new checked state first, then
                    // the tag id.
                    EventItem item = new EventItem();
                    item.type = 52;
                    ArrayList<Object> objects = new ArrayList<>();
                    objects.add(isChecked);
                    objects.add(each.getKey());
                    item.children = objects;
                    RxBus.getInstance().post(item);
                }
            });
            labelViews.add(checkTextView);

            // The grid gets a fresh adapter over the shared labelViews list on each pass, so the
            // adapter set on the last pass covers every tag.
            LabelGridAdapter adapter = new LabelGridAdapter(labelViews);
            mLabelGridView.setAdapter(adapter);
        }
    }

    @Override
    protected void setListener() {
        SingleClickHelper.click(mBack, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SingleClickHelper.click(mSaveBtn, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent intent = new Intent();
                    // The ids come back in check order, with any pre-selected ids first.
                    intent.putIntegerArrayListExtra("labelSelectedList", selectedLabelIds);
                    // Back finishes without calling setResult, so this is the only path that
                    // reports a selection.
                    setResult(RESULT_CODE_SAVE, intent);
                    finish();

            }
        });
    }
}
