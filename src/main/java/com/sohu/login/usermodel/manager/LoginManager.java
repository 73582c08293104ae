/*
 * Starts the login module. init first stores the host configuration in LoginLibrary, because
 * initPassportSdk reads it at once. initPassportSdk then sets the PassportSDKUtil environment and
 * registers the app. Last, init fetches a gid from PassportManager and saves it under
 * key_passport_gid, where a later initPassportSdk run will find it.
 */
package com.sohu.login.usermodel.manager;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.login.usermodel.init.ILoginInfo;
import com.sohu.login.usermodel.init.LoginLibrary;
import com.sohu.quicknews.userModel.passport.manager.PassportManager;
import com.sohu.passport.sdk.PassportSDKUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoginManager {


    /**
     * Errors are only logged, and a failed fetch leaves the stored gid unchanged.
     */
    private static void fetchPassportGid() {
        PassportManager.getInstance().getGID().subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String gid) {
                SPUtil.INSTANCE.putString("key_passport_gid", gid);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public static void init(final ILoginInfo info) {
        LoginLibrary loginLibrary = LoginLibrary.getInstance();
        loginLibrary.init(info);
        // Runs before fetchPassportGid subscribes, so it can only see a gid saved on an earlier
        // run.
        initPassportSdk(CommonLibrary.getInstance().getApplication());
        fetchPassportGid();
    }

    private static void initPassportSdk(Context context) {
        String gId = SPUtil.INSTANCE.getStringOrEmpty("key_passport_gid");

        boolean isOnline;
        String url;
        // debug and dev select the test URL with isOnline false. alpha, online and any other host
        // value select the online URL with isOnline true.
        switch (ServerHost.getServerHost()) {
            case "debug":
            case "dev":
                isOnline = false;
                url = LoginLibrary.getInstance().getTestUrl();
                break;
            case "alpha":
            case "online":
                isOnline = true;
                url = LoginLibrary.getInstance().getOnlineUrl();
                break;
            default:
                isOnline = true;
                url = LoginLibrary.getInstance().getOnlineUrl();
                break;
        }
        PassportSDKUtil passportSDKUtil = PassportSDKUtil.getInstance();
        passportSDKUtil.setEnvironment(context, isOnline);
        // With no saved gid the app registers with product id, URL and version only; once a gid is
        // stored, registerAppIdAndKey also passes that gid.
        if (TextUtils.isEmpty(gId)) {
            passportSDKUtil.registerApp(context, String.valueOf(LoginLibrary.getInstance().getProductId()), url, CommonLibrary.getInstance().getAppVersion());
        } else {
            passportSDKUtil.registerAppIdAndKey(context, String.valueOf(LoginLibrary.getInstance().getProductId()), url, CommonLibrary.getInstance().getAppVersion(), gId);
        }
    }

}
