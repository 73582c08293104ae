/*
 * Hosts the profile page: a RecyclerView with NewUserAdapter that NewUserPresenter fills through
 * the INewUserView callbacks, each forwarding its data to one adapter setter. initArguments builds
 * the list and seeds the friend count with 0. initListeners may trigger the home activity's
 * new-person dialog and requests the friend count. Every fragment resume refreshes the presenter
 * and the status bar, and resetState runs the update check once, guarded by a stored flag.
 */
package com.sohu.businesslibrary.newUserModel;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.NewFriendCountBean;
import com.sohu.businesslibrary.commonLib.bean.UserBannerBean;
import com.sohu.businesslibrary.commonLib.bean.UserIdiotBean;
import com.sohu.businesslibrary.commonLib.bean.request.KingKongBean;
import com.sohu.businesslibrary.homeModel.activity.HomeActivity;
import com.sohu.businesslibrary.newUserModel.iPresenter.NewUserPresenter;
import com.sohu.businesslibrary.newUserModel.iView.INewUserView;
import com.sohu.businesslibrary.versionModule.CommonDialogUtil;
import com.sohu.commonLib.base.BaseFragment;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import java.util.List;

public class NewUserFragment extends BaseFragment<NewUserPresenter> implements INewUserView {

    private RecyclerView recyclerView;
    private NewUserAdapter adapter;
    /**
     * Last bean from showNewFriendCount; showError can only reset it once one has arrived.
     */
    private NewFriendCountBean friendCount;

    @Override
    protected void loadData() {

    }

    @Override
    public void showError() {
        // On error the count falls back to 0 in both the kept bean and the adapter. Before any
        // bean arrives nothing changes and the adapter keeps its seeded 0.
        if (null != friendCount) {
            friendCount.setCount(0);
            adapter.setFriendCount(friendCount.getCount());
        }
    }

    @Override
    public void showKingKong(KingKongBean kingKongBeans) {
        // Like the other show methods this uses adapter directly, so it relies on initArguments
        // having run first.
        adapter.setKingKong(kingKongBeans);
    }

    @Override
    public void showIdiots(List<UserIdiotBean> idiotBeans) {
        adapter.setIdiots(idiotBeans);
    }

    @Override
    public void showNewFriendCount(NewFriendCountBean bean) {
        this.friendCount = bean;
        adapter.setFriendCount(friendCount.getCount());
    }

    @Override
    public void showUserInfo(UserEntity userEntity) {
        adapter.setUser(userEntity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initListeners() {
        // The dialog call needs a live HomeActivity, so it is skipped when the fragment is
        // detached, the activity is finishing, or the host is another activity.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).handleNewPersonDialog("mine");
        }
        presenter.loadNewFriendCount();
    }

    @Override
    protected void initArguments() {
        recyclerView = rootView.findViewById(R.id.mMineRv);
        // deviceId serves as the adapter's pvId and is also handed to the presenter in
        // createPresenter.
        adapter = new NewUserAdapter(deviceId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Seeds the friend-count item with 0 so that section has a value before the server count
        // arrives.
        adapter.setFriendCount(0);
    }

    @Override
    public void dispatchFragmentResume(boolean isActivityResume) {
        super.dispatchFragmentResume(isActivityResume);
        // loadData is empty, so refreshing on every resume is what reloads the page data each time
        // it is shown again.
        presenter.refresh();
        ImmersionBar.e3(this).v2(InfoNewsSkinManager.getSkinColor(R.color.cl_bg_separate)).C2(true).P0();
        MessageCountManager.INSTANCE.manualUpdate2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        CommonDialogUtil.getInstance().releaseUINormalDialog();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // pageSpmC and pageInfo are inherited fields; this page uses "my" and a PageInfoBean of
        // four empty strings.
        pageSpmC = "my";
        pageInfo = new PageInfoBean("", "", "", "");
    }

    @Override
    protected NewUserPresenter createPresenter() {
        return new NewUserPresenter(this, deviceId);
    }

    @Override
    public void showBanners(List<UserBannerBean> userBannerBeans) {
        adapter.setBanners(userBannerBeans);
    }

    /**
     * 仅首次调用时检查更新
     */
    @Override
    public void resetState() {
        // The flag defaults to true. The first call registers the context, starts autoUpdate with
        // 1500L and 1, then stores false so later calls do nothing.
        if (SPUtil.INSTANCE.getBoolean("key_get_gray_test_first", true)) {
            CommonDialogUtil.getInstance().registerActivityContent(context);
            CommonDialogUtil.getInstance().autoUpdate(1500L, 1);
            SPUtil.INSTANCE.putBoolean("key_get_gray_test_first", false);
        }
    }
}
