package com.sohu.infonews.baselibrary.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Deep links reach the route registered for their path, with the query decoded. */
@RunWith(RobolectricTestRunner.class)
public class ActionRouterTest {

    @Test
    public void routesUrlToTheRouteOfItsPathWithDecodedParameters() {
        final Map<String, String>[] seen = new Map[1];
        ActionRouter.register(new ActionRouter.AbsRoute() {
            @Override
            public boolean route(Context context, String url, String... extra) {
                seen[0] = getDecodedParameters(url);
                return true;
            }

            @Override
            public String path() {
                return "infonews://test.example/native/article";
            }
        });
        Context context = RuntimeEnvironment.getApplication();

        assertTrue(ActionRouter.route(context, "infonews://test.example/native/article?id=42&title=a%20b"));
        assertEquals("42", seen[0].get("id"));
        assertEquals("a b", seen[0].get("title"));

        assertFalse(ActionRouter.route(context, "infonews://test.example/native/unknown?id=1"));
        assertFalse(ActionRouter.route(context, null));
        assertNull(ActionRouter.match("infonews://test.example/native"));
    }
}
