package com.sohu.infonews.standin;

import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.commonLib.MApplication;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;

/**
 * The app as the start command and the tests run it (robolectric.properties names this class in
 * place of the manifest's): MApplication, started with its own host switch already set to the dev
 * host type — the "server_host" setting that ServerHost reads at start, kept where SPUtil keeps it —
 * whose host names the stand-in hosts file resolves to this machine, and with the stand-in servers
 * already up, as a device finds its servers: they run on the data file that the system property
 * "standin.data" names (default: the start command's standin-data.json), unless a test started them
 * on data of its own before the app. Nothing else differs.
 */
public class StandInHostApplication extends MApplication {
    public static final String DATA_FILE = System.getProperty("standin.data", "stubs/com/sohu/infonews/standin/standin-data.json");

    @Override
    public void onCreate() {
        try {
            if (StandInServer.get() == null) {
                StandInServer.start(new File(DATA_FILE));
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in servers on " + DATA_FILE, e);
        }
        MMKV.initialize(this);
        MMKV.defaultMMKV().encode("server_host", ServerHost.HOST_DEV);
        super.onCreate();
    }
}
