package com.sohu.quicknews.versionModule.net;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.versionModule.bean.CommonDialogBean;
import com.sohu.quicknews.versionModule.bean.CommonDialogRequest;

import io.reactivex.android.b.a_2;
import io.reactivex.e.b_2;
import io.reactivex.z;

public class CommonDialogNetManager {

    private static CommonDialogApi mCommonDialogApi;

    public static CommonDialogApi getInstance() {

        if (mCommonDialogApi == null) {
            mCommonDialogApi = RetrofitClientX.getInstance().getDefaultRetrofit(ServerHost.host_server).a(CommonDialogApi.class);
        }
        return mCommonDialogApi;
    }
    public static z<BaseResponse<CommonDialogBean>> getLatestVersionX(final CommonDialogRequest request) {
        return getInstance().getLatestVersionX(request).observeOn(a_2.a()).subscribeOn(b_2.b()).unsubscribeOn(b_2.b());
    }
}
