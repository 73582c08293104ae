package com.sohu.commonLib.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sohu.action_core.Actions;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.infonews.baselibrary.router.ActionRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The library inits that the app makes at start, with the app's values. */
@RunWith(RobolectricTestRunner.class)
public class CommonLibraryTest {

    @Test
    public void initPicksTheReleaseHostsAndJoinsActionsToTheRouter() {
        final String[] routed = new String[1];
        ActionRouter.register(new ActionRouter.AbsRoute() {
            @Override
            public boolean route(Context context, String url, String... extra) {
                routed[0] = getDecodedParameters(url).get("from");
                return true;
            }

            @Override
            public String path() {
                return "infonews://test.example/native/init_check";
            }
        });

        AppLibraryInfo.init();

        assertEquals(ServerHost.HOST_ONLINE, ServerHost.getServerHost());
        assertEquals("https://portal.example/api/", ServerHost.API_HOST);
        assertEquals(4, ServerHost.getBuildType());
        assertFalse(LogUtil.enabled);
        Actions.build("infonews://test.example/native/init_check?from=lib").navigationWithoutResult();
        assertEquals("lib", routed[0]);
    }

    @Test
    public void logsInDebugBuildsOrWhenTheMarkerFileExists() throws Exception {
        AppLibraryInfo.init("release", true);
        assertTrue(LogUtil.enabled);

        AppLibraryInfo.init();
        assertFalse(LogUtil.enabled);
        File marker = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "debug4321_true.txt");
        assertTrue(marker.createNewFile());
        CommonLibrary.getInstance().initLogLevel();
        assertTrue(LogUtil.enabled);
        marker.delete();
    }
}
