package com.sohu.shdataanalysis.pub;

import static org.junit.Assert.assertEquals;

import com.sohu.shdataanalysis.bean.CommonConfig;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The spm segments: site code first, the page session last. */
@RunWith(RobolectricTestRunner.class)
public class BuryPointUtilsTest {

    @Test
    public void pathsTakeTheSiteCodeAndTheCurrentSession() {
        CommonConfig.siteCode = "smzx";
        String session = CommonConfig.defaultSegment;

        BuryPointBean page = BuryPointUtils.createBeanFromPath("h5.home.feed.3", "scm-1", "pv-1");
        assertEquals("smzx.home.feed.3." + session, page.deviceInfo);
        assertEquals("home", page.eventName);
        assertEquals("smzx.home.feed.3." + session, BuryPointUtils.createBeanFromPath("h5.home.feed.3.old", "", "").deviceInfo);
        assertEquals("", BuryPointUtils.createBeanFromPath("h5.home.feed", "", "").deviceInfo);

        BuryPointBean child = BuryPointUtils.createChildBean(page, "nav", "7");
        assertEquals("smzx.home.nav.7." + session, child.deviceInfo);
        assertEquals("pv-1", child.extraInfo);
    }
}
