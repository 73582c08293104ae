/*
 * Hosts the "my" page: a vertical RecyclerView backed by NewUserAdapter, filled by a
 * NewUserPresenter through the INewUserView callbacks. Each show callback hands its data to the
 * matching adapter setter. The king-kong data is requested once when data is first set up. The
 * presenter's initData runs on every resume, which also re-applies the status bar colour. A
 * gray-test update check is shown at most once, guarded by a stored flag.
 */
package com.sohu.quicknews.newUserModel;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.sohu.commonLib.base.BaseFragment;
import com.sohu.commonLib.bean.NewFriendCountBean;
import com.sohu.commonLib.bean.UserBannerBean;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.UserIdiotBean;
import com.sohu.commonLib.bean.request.KingKongBean;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.newUserModel.iPresenter.NewUserPresenter;
import com.sohu.quicknews.newUserModel.iView.INewUserView;
import com.sohu.quicknews.versionModule.CommonDialogUtil;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import java.util.List;

public class NewUserFragment extends BaseFragment<NewUserPresenter> implements INewUserView {

    private RecyclerView mMineRv;
    private NewUserAdapter mNewUserAdapter;

    @Override
    protected NewUserPresenter createPresenter() {
        // The presenter gets the same pvId as the adapter, so requests and view holders share one
        // page id.
        return new NewUserPresenter(this, pvId);
    }

    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        mMineRv = rootView.findViewById(R.id.mMineRv);

        mNewUserAdapter = new NewUserAdapter(pvId);
        mMineRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mMineRv.setAdapter(mNewUserAdapter);

        // Seeds the settings entry with a count of zero until showNewUserCount gives the real
        // value.
        mNewUserAdapter.setSettingInfo(0);
    }

    @Override
    protected void initData() {
        // Requests only the king-kong data here; the other sections load from the presenter's
        // initData on resume.
        mPresenter.getKingKongInfo();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets the page's "my" tracking code and a page info bean with four empty fields after the
        // base class has built the view.
        spmB = "my";
        pageInfoBean = new PageInfoBean("", "", "", "");
    }

    @Override
    public void onFragmentResume(boolean isFragmentVisible) {
        super.onFragmentResume(isFragmentVisible);
        // Runs on every resume, so the user detail and the other sections are requested again each
        // time the page comes back.
        mPresenter.initData();
        // The status bar takes the separator background colour from the current skin, with dark
        // icons.
        ImmersionBar.with(this).statusBarColorInt(InfoNewsSkinManager.getColor(R.color.cl_bg_separate)).statusBarDarkFont(true).init();
    }

    @Override
    public void showUserDetail(UserEntity userEntity) {
        mNewUserAdapter.setUserDetail(userEntity);
    }

    @Override
    public void showThreeIdiots(List<UserIdiotBean> userIdiotBeans) {
        mNewUserAdapter.setThreeIdiots(userIdiotBeans);
    }

    @Override
    public void showKingKong(KingKongBean kingKongBean) {
        mNewUserAdapter.setKingKongInfo(kingKongBean);
    }

    @Override
    public void showBanner(List<UserBannerBean> userBannerBeans) {
        mNewUserAdapter.setBanner(userBannerBeans);
    }

    @Override
    public void showNewUserCount(NewFriendCountBean newFriendCountBean) {
        // The count from the bean becomes the settings entry's data.
        mNewUserAdapter.setSettingInfo(newFriendCountBean.getCount());
    }

    @Override
    public void showGrayTestDialog() {
        // The flag defaults to true, so the dialog shows on the first call and never again once it
        // has been stored as false.
        boolean showDialog = SPUtil.INSTANCE.getBoolean("key_get_gray_test_first", true);
        if (!showDialog) {
            return;
        }
        // The dialog helper is given this fragment's context before the update check runs. The
        // check is called with true, a 1500 ms value and 1.
        CommonDialogUtil.getInstance().registerActivityContent(mContext);
        CommonDialogUtil.getInstance().checkUpdate(true, 1500L, 1);
        //存入本地 以后不用弹出
        SPUtil.INSTANCE.putBoolean("key_get_gray_test_first",false);
    }
}
