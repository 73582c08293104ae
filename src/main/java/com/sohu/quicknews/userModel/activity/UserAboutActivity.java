package com.sohu.quicknews.userModel.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriber;
import com.sohu.quicknews.commonLib.utils.DebouncedOnClickListener;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.debugModel.DebugViewUtils;
import com.sohu.quicknews.userModel.bean.DidAllowedBean;
import com.sohu.quicknews.userModel.iInteractor.ConfigInteractor;
import com.sohu.quicknews.userModel.iPersenter.UserSettingPresenter;
import com.sohu.quicknews.userModel.iView.BaseUserView;
import com.sohu.quicknews.userModel.utils.ContinuousClickHandler;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingItem;
import com.sohu.uilib.widget.UISettingList;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于界面
 */
public class UserAboutActivity extends BaseActivity implements BaseUserView {

    @BindView(R.id.app_name)
    TextView appName;
    @BindView(R.id.version_number)
    TextView versionNumber;
    @BindView(R.id.navigation_bar)
    UINavigation navigationBar;
    @BindView(R.id.about_list)
    UISettingList aboutList;

    @BindView(R.id.head_icon)
    ImageView mHeadIcon;

    @BindView(R.id.about_panel)
    LinearLayout aboutPanel;

    @BindView(R.id.copy_right_layout)
    LinearLayout copyrightLayout;


    /**
     * The head icon and navigation bar listeners both use these two fields, so taps on either view
     * count toward the same five-tap threshold.
     */
    long lastClickTime = 0; //上次点击时间
    int clickCount = 0;  //点击次数
    /**
     * Overwritten in initData before it is shown.
     */
    private String vsersionCode = "0";

    SingleClickHelper.OnClickListener singleOnClick;
    /**
     * doClick compares the clicked item's tag with these constants, so they must match the ids
     * given to SettingItemData when the list is built.
     */
    private static final int DISCLAIMER = 0;
    private static final int PRIVACTEXT = 1;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_user_about;
    }

    @Override
    protected UserSettingPresenter createPresenter() {
        // There is no presenter; the only server call, in checkPermissionOfDebugView, goes through
        // interactor directly.
        return null;
    }
    private ContinuousClickHandler continuousClickHandler;

    /**
     * Collects the Disposable of each request started here so onDestroy can clear them; interactor
     * is built around the same controller.
     */
    private RXCallController rxCallController = new RXCallController();
    private ConfigInteractor interactor = new ConfigInteractor(rxCallController);
    @Override
    protected void initView() {
        // Insertion order is display order: disclaimer, divider, privacy policy, divider.
        ArrayList<UISettingList.BaseItemData> itemDatas = new ArrayList<>();
        itemDatas.add(new UISettingList.SettingItemData(DISCLAIMER, getResources().getString(R.string.disclaimer), null,
                1));
        itemDatas.add(new UISettingList.LineItemData());
        itemDatas.add(new UISettingList.SettingItemData(PRIVACTEXT, getResources().getString(R.string.privacy_contract), null,
                1));
        itemDatas.add(new UISettingList.LineItemData());
        aboutList.setItemData(itemDatas);
        aboutList.setSettingItemClickListener(new DebouncedOnClickListener() {
            @Override
            public void doClick(View v) {
                // The cast assumes the list reports clicks only from UISettingItem views.
                UISettingItem settingItem = (UISettingItem) v;
                int tag = settingItem.getTag();
                switch (tag) {
                    case DISCLAIMER: //APP使用免责声明
                        Intent intent = new Intent(UserAboutActivity.this, CommonWebViewActivity.class);
                        // Both cases open the same web activity and pass the page address and
                        // title as the "url" and "title" extras.
                        intent.putExtra("url", mContext.getResources().getString(R.string.disclaimer_url));
                        intent.putExtra("title", "免责声明");
                        startActivity(intent);
                        break;
                    // This is the last case, so no break is needed; any other tag does nothing.
                    case PRIVACTEXT:
                        Intent toContract = new Intent(UserAboutActivity.this, CommonWebViewActivity.class);
                        toContract.putExtra("url", mContext.getResources().getString(R.string.privacy_contract_url));
                        toContract.putExtra("title", "隐私政策");
                        startActivity(toContract);
                }
            }
        });

        //连续点击15次后检查调试入口权限
        continuousClickHandler = new ContinuousClickHandler(15, new Runnable() {
            @Override
            public void run() {
                checkPermissionOfDebugView();
            }
        }, copyrightLayout);

    }

    @Override
    protected void initData() {
        vsersionCode = "5.3.6";
        // With these values the label reads the version_title_update string followed by "5.3.6
        // #1593".
        versionNumber.setText(StringUtil.getString(R.string.version_title_update) + vsersionCode + " #" + "1593");
    }

    @Override
    protected void setListener() {
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        versionNumber.setOnClickListener(new VersionClickListener(this));

        mHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long curClickTime = System.currentTimeMillis();
                // A tap within 2000 ms of the previous one raises the count; a slower tap only
                // moves the timer and keeps the count. From a fresh state, the first tap is too
                // far from time 0 to count, so the fifth count comes on the sixth tap.
                if (curClickTime - lastClickTime <= 2000) {
                    clickCount++;
                }

                //更新上次点击时间
                lastClickTime = curClickTime;

                if (clickCount >= 5) {
                    //重置点击次数
                    clickCount = 0;
                    // Resetting to 0 makes the next tap too far from lastClickTime to count, so a
                    // new cycle again needs six taps.
                    lastClickTime = 0;

                    ClipboardManager cmb = (ClipboardManager) MApplication.mContext.getSystemService(MApplication.mContext.CLIPBOARD_SERVICE);
                    // Copies the device id from DeviceUtil as plain text; the first argument is
                    // only the clip's label.
                    cmb.setPrimaryClip(ClipData.newPlainText("信息已拷贝到剪切板", DeviceUtil.getInstance().getDid()));
                    UINormalToast.makeText(mContext, "DID信息已拷贝到剪切板", 2000).show();
                }
            }
        });
        navigationBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long curClickTime = System.currentTimeMillis();
                // Same counting as the head icon listener on the same fields, so mixed taps on
                // both views add up toward one threshold.
                if (curClickTime - lastClickTime <= 2000) {
                    clickCount++;
                }

                //更新上次点击时间
                lastClickTime = curClickTime;

                if (clickCount >= 5) {
                    //重置点击次数
                    clickCount = 0;
                    lastClickTime = 0;
                    UINormalToast.makeText(mContext, "渠道号是：" + DeviceUtil.getInstance().getChannel(mContext), 2000).show();

                }
            }
        });
    }

    /**
     * Owned by VersionClickListener; -1 in versionLastClickTime marks that no counting cycle is in
     * progress.
     */
    int versionClickCount = 0;
    long versionLastClickTime = -1;



    @Override
    public void showPrompt(String content) {

    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the calls registered with rxCallController in checkPermissionOfDebugView.
        rxCallController.cleanRxCalls();
    }

    @Override
    public void showProgressDialog(String content) {

    }

    @Override
    public void onTokenOverdue(String token) {

    }

    private void checkPermissionOfDebugView() {
        interactor.didAllowed().subscribe(new BaseResponseSubscriber<DidAllowedBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered so that onDestroy clears it along with the controller's other calls.
                rxCallController.addRxCall(d);
            }

            @Override
            public void onSuccess(DidAllowedBean response) {
                // allowed == 0 is the granted case here; any other value shows the no-permission
                // toast.
                if (response.allowed == 0) {
                    if (continuousClickHandler != null) {
                        continuousClickHandler.disable(StringUtil.getString(R.string.debug_has_triggered));
                    }

                    // Adds the debug entries into aboutPanel.
                    DebugViewUtils.setDebugItem(UserAboutActivity.this, aboutPanel);
                } else {
                    UINormalToast.makeText(UserAboutActivity.this, StringUtil.getString(R.string.debug_has_no_permission), 0).show();
                }
            }

            @Override
            public void onFailed(int errorCode, String msg, Throwable throwable) {
                // Request errors and weak failures show the returned message; onTokenOverdue does
                // nothing on this screen.
                UINormalToast.makeText(UserAboutActivity.this, msg, 0).show();
            }

            @Override
            public void onFailedWeak(String weakMsg, DidAllowedBean weakData) {
                UINormalToast.makeText(UserAboutActivity.this, weakMsg, 0).show();
            }

            @Override
            public void onTokenOverdue(String token) {

            }
        });

    }

}
