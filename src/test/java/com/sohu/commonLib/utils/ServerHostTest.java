package com.sohu.commonLib.utils;

import static org.junit.Assert.assertEquals;

import com.sohu.commonLib.init.AppLibraryInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server switch of the debug tools, and the hosts that the build type picks. */
@RunWith(RobolectricTestRunner.class)
public class ServerHostTest {

    @After
    public void forgetSwitch() {
        SPUtil.INSTANCE.putString("server_host", "");
    }

    @Test
    public void switchedHostSurvivesARestart() {
        AppLibraryInfo.init();
        ServerHost.setServerHost(ServerHost.HOST_ALPHA);
        assertEquals("https://alpha-portal.example/api/", ServerHost.API_HOST);

        // a restart: the library init runs again with the release build
        AppLibraryInfo.init();
        assertEquals(ServerHost.HOST_ALPHA, ServerHost.getServerHost());
        assertEquals("https://alpha-portal.example/api/", ServerHost.apiHost);
        assertEquals("http://alpha-portal.example", ServerHost.APP_HOST);
        assertEquals(3, ServerHost.getBuildType());
    }

    @Test
    public void devBuildWithNoSwitchUsesTheDevHosts() {
        SPUtil.INSTANCE.putString("server_host", "");
        AppLibraryInfo.init("dev", false);
        assertEquals(ServerHost.HOST_DEV, ServerHost.getServerHost());
        assertEquals("http://debug-portal.example/api/", ServerHost.host_server);
        assertEquals("http://dev-portal.example", ServerHost.SHARE_HOST);
        assertEquals(1, ServerHost.getBuildType());
    }
}
