package com.sohu.commonLib.utils.download;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The start's clean-up of downloaded APKs: a day at most, and the three newest. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private static final long HOUR = 60 * 60 * 1000L;

    @Test
    public void clearOldApksKeepsTheThreeNewestOfTheLastDay() throws Exception {
        long now = System.currentTimeMillis();
        File stale = apk("stale", now - 25 * HOUR);
        File fourth = apk("fourth", now - 4 * HOUR);
        File[] newest = {apk("third", now - 3 * HOUR), apk("second", now - 2 * HOUR), apk("first", now - HOUR)};

        DownloadManager.clearOldApks();

        assertFalse(stale.exists());
        assertFalse(fourth.exists());
        for (File file : newest) {
            assertTrue(file.getName(), file.exists());
        }
    }

    /** Where an APK download (InstallManager's request, folder "apk") lands. */
    private static File apk(String name, long modified) throws Exception {
        File file = DownloadManager.getInstance().getFileInFolder(DownloadManager.apkFolder, name + ".apk");
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        assertTrue(file.setLastModified(modified));
        return file;
    }
}
