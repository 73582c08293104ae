/*
 * Runs each DefaultHttpClient POST on a new single-thread executor under a 15-second Guava
 * SimpleTimeLimiter while the caller blocks. If the request overruns, the limiter cancels it and
 * the caller gets a TimeoutException. The form overload reaches this class's string overload
 * through DefaultHttpClient's virtual call, so a form request runs on two such threads, each with
 * its own 15-second limit.
 */
package com.sohu.passport.utils.http;

import com.google.common.util.concurrent.SimpleTimeLimiter;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class TimeoutHttpClient extends DefaultHttpClient
{
    @Override
    public String sendPostRequestSync(final String strUrl, final Map<String, String> params, final String post_data)
            throws Exception
    {
        // A fresh executor per call means no request waits behind another, at the cost of one
        // thread each.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try
        {
            SimpleTimeLimiter pool = SimpleTimeLimiter.create(executor);
            return pool.callWithTimeout(new Callable<String>()
            {
                @Override
                public String call() throws Exception
                {
                    return TimeoutHttpClient.super.sendPostRequestSync(strUrl, params, post_data);
                }
            }, 15, TimeUnit.SECONDS);
        }
        finally
        {
            // shutdown refuses further work and lets the thread end once the task is done; it does
            // not wait for it.
            executor.shutdown();
        }
    }

    @Override
    public String sendPostRequestSync(final String strUrl, final Map<String, String> params, final Map<String, String> headers) throws Exception
    {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try
        {
            SimpleTimeLimiter pool = SimpleTimeLimiter.create(executor);
            return pool.callWithTimeout(new Callable<String>()
            {
                @Override
                public String call() throws Exception
                {
                    // Arguments keep their positions, so the second map still reaches
                    // DefaultHttpClient's headers parameter and the third its form fields,
                    // whatever they are called here.
                    return TimeoutHttpClient.super.sendPostRequestSync(strUrl, params, headers);
                }
            }, 15, TimeUnit.SECONDS);
        }
        finally
        {
            executor.shutdown();
        }
    }
}
