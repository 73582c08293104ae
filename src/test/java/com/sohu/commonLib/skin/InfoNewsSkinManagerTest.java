package com.sohu.commonLib.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.commonLib.base.BaseSlideActivity;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.skin.InfoNewsParserImpl;
import com.sohu.quicknews.userModel.activity.UserAboutActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Dark mode: the start after the switch loads assets/skins/dark.skin and skinned views take its colours. */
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
        // a round picture whose image is set in code after the layout is inflated
        ImageView picture = LayoutInflater.from(activity).inflate(R.layout.item_article_ad_bigpic_detail, (ViewGroup) page)
                .findViewById(R.id.article_img);
        picture.setImageResource(R.color.cl_bg_normal);

        InfoNewsSkinManager.setDarkMode(true);
        // what the next start runs (MApplication): the app's parser picks the dark skin
        InfoNewsSkinManager.init(RuntimeEnvironment.getApplication(), new InfoNewsParserImpl());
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
        assertEquals(0xFF121212, ((ColorDrawable) picture.getDrawable()).getColor());
    }

    @Test
    public void layoutTextWithoutOwnColourTakesTheThemesTextViewStyle() {
        UserAboutActivity about = Robolectric.buildActivity(UserAboutActivity.class).setup().get();
        TextView version = about.findViewById(R.id.version_number);

        // the skin's replacement of the layout's TextView draws like a TextView of the same theme
        assertEquals(new TextView(about).getCurrentTextColor(), version.getCurrentTextColor());
    }
}
