package com.sohu.infonews.standin;

import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.commonLib.MApplication;
import com.tencent.mmkv.MMKV;

/**
 * The app as the start command and the tests run it (robolectric.properties names this class in
 * place of the manifest's): MApplication, started with its own host switch already set to the dev
 * host type — the "server_host" setting that ServerHost reads at start, kept where SPUtil keeps it —
 * whose host names the stand-in hosts file resolves to this machine. Nothing else differs.
 */
public class StandInHostApplication extends MApplication {
    @Override
    public void onCreate() {
        MMKV.initialize(this);
        MMKV.defaultMMKV().encode("server_host", ServerHost.HOST_DEV);
        super.onCreate();
    }
}
