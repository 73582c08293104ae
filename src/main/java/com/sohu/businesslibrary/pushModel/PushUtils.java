/*
 * Switches the push SDK's authorization off, or switches it on and then fully initializes the SDK,
 * always using the application from CommonLibrary. On enable, the SDK receives a receiver URI, the
 * set of supported version tags and the debug flag. It also receives a listener that hands each
 * incoming message string to SendMeassageManager and reports device info through
 * MessageNetManager.
 */
package com.sohu.businesslibrary.pushModel;

import android.content.Context;

import com.sohu.businesslibrary.pushModel.manager.SendMeassageManager;
import com.sohu.businesslibrary.reportModel.net.MessageNetManager;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.pushlibrary.pushModel.manager.PushManager;
import com.sohu.pushlibrary.pushModel.protocol.RegisterPushListener;

import java.util.HashSet;
import java.util.Set;

//禁用  启用推送 SDK
public class PushUtils {

    public final static String disablePush = "version_5.0.0";
    public final static String enablePush = "version_5.2.1";

    /**
     * Holds both version tags. The set is built once at class load with an anonymous HashSet
     * subclass and is passed to PushManager.init.
     */
    private static Set<String> supportedVersions = new HashSet<String>() {{
        add(disablePush);
        add(enablePush);
    }};

    public static void disablePushSdk(){

        PushManager.getInstance().setAuthEnabled(CommonLibrary.getInstance().getApplication(), false);

    }

    public static void enablePushSdk(){

        boolean enableAuth = true;
        PushManager.getInstance().setAuthEnabled(CommonLibrary.getInstance().getApplication(), enableAuth);
        PushManager.getInstance().init(CommonLibrary.getInstance().getApplication(), "infonews://news.example/native/push_receiver", supportedVersions, CommonLibrary.getInstance().isDebugMode(), new RegisterPushListener(){
            @Override
            public void onMessageReceived(Context context, String s) {
                SendMeassageManager.getInstance().handleMessage(context, s);
            }

            // Registration and connection both send the same device-info report, so one start can
            // send it more than once.
            @Override
            public void onRegistered(int pushType, String rid) {
                MessageNetManager.reportDeviceInfo();
            }

            @Override
            public void onConnected() {
                MessageNetManager.reportDeviceInfo();
            }

            // SDK errors are ignored.
            @Override
            public void onError(int i, String s) {

            }
        });
    }

}
