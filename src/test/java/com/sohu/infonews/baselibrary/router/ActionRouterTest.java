package com.sohu.infonews.baselibrary.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * A route matches its path whatever the query, and reads the query decoded. (The app's start
 * registers its routes, the old actions' catch-all last; RouterInitTest routes through them.)
 */
@RunWith(RobolectricTestRunner.class)
public class ActionRouterTest {

    @Test
    public void routeMatchesItsPathWithoutTheQueryAndReadsItDecoded() {
        ActionRouter.AbsRoute article = new ActionRouter.AbsRoute() {
            @Override
            public boolean route(Context context, String url, String... extra) {
                return true;
            }

            @Override
            public String path() {
                return "infonews://test.example/native/article";
            }
        };
        String url = "infonews://test.example/native/article?id=42&title=a%20b";

        assertTrue(article.match(url));
        assertEquals("42", article.getDecodedParameters(url).get("id"));
        assertEquals("a b", article.getDecodedParameters(url).get("title"));
        assertFalse(article.match("infonews://test.example/native/unknown?id=1"));
        assertFalse(article.match(null));
        assertFalse(ActionRouter.route(RuntimeEnvironment.getApplication(), null));
    }
}
