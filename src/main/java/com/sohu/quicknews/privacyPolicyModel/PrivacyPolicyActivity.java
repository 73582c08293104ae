/*
 * Settings screen with three rows: privacy policy, personalized recommendation and account
 * cancellation. initData builds the row list and sizes the list view to the summed row heights,
 * and setListener routes row taps and switch flips by each row's tag. The recommendation switch is
 * backed by UserPrefs: switching on saves at once, switching off waits for confirmation in a
 * dialog, and both dialog buttons and onResume re-sync the switch from the stored value. Tapping
 * cancellation shows a stored message and logs an analytics event, while the privacy row opens a
 * web page.
 */
package com.sohu.quicknews.privacyPolicyModel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.prefs.BasicPrefs;
import com.sohu.commonLib.utils.prefs.UserPrefs;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.commonLib.utils.DebouncedOnClickListener;
import com.sohu.quicknews.privacyPolicyModel.iPresenter.PrivacyPolicyPresenter;
import com.sohu.quicknews.privacyPolicyModel.iView.IPrivacyPolicyView;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingItem;
import com.sohu.uilib.widget.UISettingList;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.sohu.uilib.widget.toast.UINormalToast;

import java.util.ArrayList;

/**
 * 个人隐私和账号设置
 * 1、隐私政策
 * 2、帐号注销政策
 */
public class PrivacyPolicyActivity extends BaseActivity<PrivacyPolicyPresenter> implements IPrivacyPolicyView {

    private UINavigation mNavigationBar;
    private UISettingList mSettingList;

    /**
     * Row ids stored as each item's tag; the click and switch listeners branch on these values, so
     * they must stay distinct.
     */
    private static final int PRIVACYPOLICY = 8;
    private static final int RECOMMEND = 20;
    private static final int CANCELLATION = 21;

    /**
     * A null context returns without starting anything.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected PrivacyPolicyPresenter createPresenter() {
        return new PrivacyPolicyPresenter(this);
    }

    @Override
    protected void initView() {
        mNavigationBar = (UINavigation) findViewById(R.id.mNavigationBar);
        mSettingList = (UISettingList) findViewById(R.id.mSettingList);
    }

    @Override
    protected void initData() {
        // Heights in pixels: the item height comes from dimens, while the separator lines (0.5dp)
        // and the top span (12dp) are converted by DisplayUtil.
        int itemH = (int) getResources().getDimension(R.dimen.setting_item_height);
        int lineH = DisplayUtil.dip2px(0.5f);
        int spanH = DisplayUtil.dip2px(12);
        // Running sum of every row added below; each add is followed by its matching height
        // increment so the two stay in step.
        int totalH = 0;

        ArrayList<UISettingList.BaseItemData> list = new ArrayList<>();
        list.add(new UISettingList.SpanItemData());
        totalH += spanH;
        String mTitle = getResources().getString(R.string.infonews_privacy_policy);
        list.add(new UISettingList.SettingItemData(PRIVACYPOLICY, mTitle, null, 1));
        totalH += itemH;
        list.add(new UISettingList.LineItemData());
        totalH += lineH;
        String mRecommedTitle = getResources().getString(R.string.personalized_recommend);
        list.add(new UISettingList.SettingItemData(RECOMMEND, mRecommedTitle, null, 4));
        totalH += itemH;
        list.add(new UISettingList.LineItemData());
        totalH += lineH;
        String mCancellationTitle = getResources().getString(R.string.personalized_account_cancellation);
        list.add(new UISettingList.SettingItemData(CANCELLATION, mCancellationTitle, null, 2));
        totalH += itemH;

        mSettingList.setItemData(list);

        // The list gets an explicit height equal to totalH. For example, with an item height of
        // 100px, a span of 24px and lines of 1px, totalH is 24 + 3*100 + 2*1 = 326; adding or
        // removing a row without updating totalH would clip a row or leave a gap.
        ViewGroup.LayoutParams layoutParams = mSettingList.getLayoutParams();
        layoutParams.height = totalH;
        mSettingList.setLayoutParams(layoutParams);
    }

    @Override
    protected void setListener() {
        mNavigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSettingList.setSettingItemClickListener(new DebouncedOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both listeners identify the row by its tag, which is the id passed as the first
                // SettingItemData argument.
                int mId = ((UISettingItem) v).getTag();
                switch (mId) {
                    // The recommendation row is driven by its switch in the listener below, so a
                    // tap on the row itself does nothing here.
                    case RECOMMEND:
                        break;
                    case CANCELLATION:
                        // Shows the cancellation message held in BasicPrefs for 2000 ms, then
                        // records event 9242 with the page's current bury data.
                        UINormalToast.makeText(MApplication.mContext, BasicPrefs.getAccountCancelMsg(), 2000).show();
                        DataAnalysisUtil.event("9242", getCurrentBuryBean());
                        break;
                    case PRIVACYPOLICY:
                        // Opens the privacy URL from string resources, titled with the policy name
                        // wrapped in 《》; the trailing arguments are passed empty.
                        CommonWebViewActivity.start(mContext, mContext.getResources().getString(R.string.privacy_contract_url),
                                "《" + mContext.getResources().getString(R.string.infonews_privacy_policy) + "》", "", "", "", "");
                        break;
                    default:
                        break;
                }
            }
        });

        mSettingList.setSwitchChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int mId = (int) buttonView.getTag();
                if (mId == RECOMMEND) {
                    // Turning on is saved immediately; turning off is not saved until the dialog's
                    // left button confirms it.
                    if (isChecked){
                        UserPrefs.getInstance().setKeyPersonalizedRecommendEnable(true);
                    } else {
                        UINormalDialog dialog = new UINormalDialog.Builder(mContext)
                                .setContentResId(R.string.personalized_recommend_close_content)
                                .setDoubleBtnResIds(R.string.personalized_recommend_close_confirm, R.string.personalized_recommend_close_cancel, new BaseUIDialog.OnDoubleBtnClickListener() {
                                    @Override
                                    public void onLeftBtnClick(BaseUIDialog dialog) {
                                        // Confirm stores false, then re-reads the preference so
                                        // the switch shows what was actually saved.
                                        dialog.dismiss();
                                        UserPrefs.getInstance().setKeyPersonalizedRecommendEnable(false);
                                        mSettingList.setItemSwitchOnByTag(RECOMMEND, UserPrefs.getInstance().isPersonalizedRecommendEnable());
                                    }

                                    @Override
                                    public void onRightBtnClick(BaseUIDialog dialog) {
                                        // Cancel leaves the preference true, so re-syncing from it
                                        // flips the switch back on.
                                        mSettingList.setItemSwitchOnByTag(RECOMMEND, UserPrefs.getInstance().isPersonalizedRecommendEnable());
                                        dialog.dismiss();
                                    }
                                }).build();
                        // Outside touches can't close the dialog, since that path would skip both
                        // buttons and leave the switch off while the stored value is still true.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs the switch from UserPrefs every time the screen resumes, so it shows the stored
        // value rather than a stale one.
        mSettingList.setItemSwitchOnByTag(RECOMMEND, UserPrefs.getInstance().isPersonalizedRecommendEnable());
    }
}
