package com.sohu.commonLib.net;

import static org.junit.Assert.assertTrue;

import com.sohu.commonLib.utils.ServerHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The task center's https API, built after its plain-http one (TaskApiProvider). */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    @Test
    public void httpsRetrofitStaysOnHttpsAfterThePlainOneWasBuilt() {
        HttpManager.getInstance().getHttpRetrofit(ServerHost.appHost);

        assertTrue(HttpManager.getInstance().getHttpsRetrofit(ServerHost.appHost).baseUrl().isHttps());
    }
}
