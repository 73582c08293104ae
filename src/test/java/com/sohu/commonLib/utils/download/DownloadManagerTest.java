package com.sohu.commonLib.utils.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

    @Test
    public void aRefusedDownloadReportsStartErrorAndCancelOnTheMainThread() throws Exception {
        final List<String> calls = new CopyOnWriteArrayList<>();
        DownloadRequest request = new DownloadRequest.Builder().withUrl("http://127.0.0.1:1/skin").withFileName("skin.tmp").build();
        DownloadManager.getInstance().downloadNoTimeout(request, new DownloadCallBack() {
            private void call(String name) { calls.add(name + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : " off main")); }
            @Override public void onDownloadStart() { call("start"); }
            @Override public void onDownloadError(int error) { call("error"); }
            @Override public void onDownloadUpdate(long downloadSize, long totalSize, int progress) { }
            @Override public void onDownloadFinish() { }
            @Override public void onDownloadPause() { }
            @Override public void onDownloadCancel() { call("cancel"); }
        });
        for (int i = 0; i < 200 && calls.size() < 3; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("start on main", "error on main", "cancel on main"), calls);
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
