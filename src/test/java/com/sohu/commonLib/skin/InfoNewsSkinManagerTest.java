package com.sohu.commonLib.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.sohu.commonLib.base.BaseSlideActivity;
import com.sohu.commonLib.skin.skinLoader.InfoNewsAssetsLoader;
import com.sohu.quicknews.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Dark mode: the start loads assets/skins/dark.skin and skinned views take its colours. */
@RunWith(RobolectricTestRunner.class)
public class InfoNewsSkinManagerTest {

    @After
    public void lightAgain() {
        InfoNewsSkinManager.setDarkMode(false);
    }

    @Test
    public void darkModeLoadsTheDarkSkinAndRecoloursSkinnedViews() throws Exception {
        BaseSlideActivity activity = Robolectric.buildActivity(BaseSlideActivity.class).setup().get();
        View page = LayoutInflater.from(activity).inflate(R.layout.constraint, null);
        page.setBackgroundResource(R.color.cl_bg_normal);
        activity.setContentView(page);
        assertEquals(0xFFF7F7F7, ((ColorDrawable) page.getBackground()).getColor());

        InfoNewsSkinManager.setDarkMode(true);
        InfoNewsSkinManager.init(RuntimeEnvironment.getApplication(), new DarkModeParser());
        final boolean[] loaded = new boolean[1];
        final CountDownLatch done = new CountDownLatch(1);
        InfoNewsSkinManager.addObserver(success -> {
            loaded[0] = success;
            done.countDown();
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(loaded[0]);
        assertTrue(InfoNewsSkinManager.hasSkin());
        assertEquals(0xFF121212, InfoNewsSkinManager.getColor(R.color.cl_bg_normal));
        assertEquals(0xFF121212, ((ColorDrawable) page.getBackground()).getColor());
    }

    /** The dark-mode choice of the app's parser (q-common, not in the build yet). */
    private static class DarkModeParser extends AbsInfonewsParser {
        @Override
        protected void doInit(Application context) {
            skinDir = new File(context.getFilesDir(), "skins");
        }

        @Override
        protected SKinParseMeta getMatchedSkin() {
            return isDarkMode() ? new SKinParseMeta("dark.skin", InfoNewsAssetsLoader.SKIN_LOADER_STRATEGY_INFONEWS_ASSETS)
                    : new SKinParseMeta(null, -1);
        }

        @Override
        protected void checkAndDownloadSkin() {
        }

        @Override
        public boolean isDarkMode() {
            return SkinPrefs.isDarkMode();
        }

        @Override
        public void setDarkMode(boolean value) {
            SkinPrefs.setDarkMode(value);
        }
    }
}
