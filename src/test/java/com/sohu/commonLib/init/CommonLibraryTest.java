package com.sohu.commonLib.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.ServerHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The library inits that the app's start makes, with the app's values. */
@RunWith(RobolectricTestRunner.class)
public class CommonLibraryTest {

    @Test
    public void savedHostWinsOverTheReleaseBuildAndLogsOnlyWithTheMarkerFile() throws Exception {
        // the release build type names the online hosts; the host switch saved before the start
        // (StandInHostApplication: dev) wins
        assertEquals(ServerHost.HOST_DEV, ServerHost.getServerHost());
        assertEquals("http://debug-portal.example/api/", ServerHost.API_HOST);
        assertEquals(1, ServerHost.getBuildType());
        assertFalse(LogUtil.enabled);

        File marker = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "debug4321_true.txt");
        assertTrue(marker.createNewFile());
        CommonLibrary.getInstance().initLogLevel();
        assertTrue(LogUtil.enabled);
        marker.delete();
        CommonLibrary.getInstance().initLogLevel();
        assertFalse(LogUtil.enabled);
    }
}
