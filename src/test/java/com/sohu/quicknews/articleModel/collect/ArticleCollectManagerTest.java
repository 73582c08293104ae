package com.sohu.quicknews.articleModel.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The favourite state of articles in the app's greenDAO database, as the article bar keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleCollectManagerTest {

    @Test
    public void favouriteIsStoredReadBackOverwrittenAndRemoved() {
        new ArticleCollectManager().saveCollectState("a1001", true);
        new ArticleCollectManager().saveCollectState("a1002", true);

        ArticleCollectManager reader = new ArticleCollectManager();
        assertTrue(reader.getCollectBean("a1001").isCollect());
        assertEquals(2, reader.dao.count());

        reader.saveCollectState("a1001", false);
        assertFalse(new ArticleCollectManager().getCollectBean("a1001").isCollect());
        assertEquals("the row is reused, not added", 2, reader.dao.count());

        reader.removeCollect("a1001");
        assertNull(reader.getCollectBean("a1001"));
        assertTrue(reader.getCollectBean("a1002").isCollect());
    }
}
