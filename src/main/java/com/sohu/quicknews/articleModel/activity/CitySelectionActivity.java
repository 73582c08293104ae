/*
 * Shows a city-picking fragment under a navigation bar whose title reflects the city already
 * stored for the requested channel. initData reads the "channel" extra, looks up the saved city
 * name through SpUtil, sets the bar title, and then places a CitySelectionFragment for that
 * channel into the container. The bar's back button and the system back key both finish the
 * activity directly. createPresenter returns null, so this page has no presenter.
 */
package com.sohu.quicknews.articleModel.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.KeyboardUtils;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.fragment.CitySelectionFragment;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.DebouncedClickListener;
import com.sohu.quicknews.commonLib.utils.TabManager;
import com.sohu.uilib.widget.UINavigation;

/**
 *  开通城市选择页面
 */

public class CitySelectionActivity extends BaseActivity {

    private static final String pageTag = "cityselection";

    @BindView(R.id.navigation_bar)
    UINavigation navigationBar;

    private TabManager networkHelper;
    SingleClickHelper.OnClickListener clickListener;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_city_selection;
    }

    @Override
    protected void initView() {
        // The last argument is true only when no skin pack is loaded, so the light status-bar
        // style is applied only to the default look.
        KeyboardUtils.setLightStatusBar(mContext, ((Activity) mContext).getWindow(), !SkinResources.isLoaded());
    }

    @Override
    protected void initData() {
        // When the caller passes no "channel" extra, the page works with channel 1.
        int cityType = getIntent().getIntExtra("channel", 1);
        // 100 为本地频道，城市名取自本地存储
        if (100 == cityType) {
            // For the local channel the name is read from the single key local_city_name, and an
            // empty stored value selects the no-city title.
            if ("".equals(SpUtil.getInstance().getString("local_city_name"))) {
                navigationBar.setTitle(getResources().getString(R.string.select_no_city));
            } else {
                navigationBar.setTitle(String.format(getResources().getString(R.string.select_has_city), SpUtil.getInstance().getString("local_city_name")));
            }
        } else {
            // Other channels keep their city under "city_name" plus the channel number. For
            // example, channel 3 reads the key city_name3.
            String cityName = SpUtil.getInstance().getString("city_name" + cityType);
            if (TextUtils.isEmpty(cityName)) {
                navigationBar.setTitle(getResources().getString(R.string.select_no_city));
            } else {
                navigationBar.setTitle(String.format(getResources().getString(R.string.select_has_city), cityName));
            }
        }
        CitySelectionFragment cityFragment = new CitySelectionFragment();
        // The fragment gets the same channel value that was used to build the title.
        cityFragment.setCityType(cityType);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.city_fragment_layout, cityFragment);
        // The back key is overridden below to finish the activity, so it never pops this
        // back-stack entry.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected void setListener() {
        navigationBar.setBackListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the fragment back stack is not popped first and a single press
        // closes the page.
        finish();
    }
}
