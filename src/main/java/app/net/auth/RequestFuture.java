/*
 * Lets a caller block until a request's outcome arrives. The object is registered as both the
 * success and the error listener; the callbacks store the outcome and call notifyAll, and get
 * waits on the same monitor in doGet. setRequest must be called first, or cancel and isCancelled
 * cannot act on the request.
 */
package app.net.auth;

import app.net.request.Response2;

import com.sohu.mptv.ad.sdk.module.tool.volley.Request;
import com.sohu.mptv.ad.sdk.module.tool.volley.VolleyError;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** 
 * 实现volley请求引擎的线程安全的Future。
 */
public class RequestFuture<T> implements Future<T>, Response2.SuccessListener<T>, Response2.ErrorListener {
    public Request<?> mRequest;
    /**
     * Kept separate from mResult so that a null response still counts as received.
     */
    public boolean mResultReceived = false;
    public T mResult;
    public VolleyError mException;

    public static <E> RequestFuture<E> newFuture() {
        return new RequestFuture<E>();
    }

    public void setRequest(Request<?> request) {
        mRequest = request;
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (mRequest == null) {
            return false;
        }
        
        if (!isDone()) {
            mRequest.cancel();
            // Wakes any threads blocked in doGet, so they see the cancellation and throw
            // CancellationException.
            notifyAll();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        try {
            return doGet(null);
        } catch (TimeoutException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public T get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // Converts the timeout to milliseconds, so 2 seconds becomes 2000. A zero or negative
        // value makes doGet skip the wait and return only an outcome that has already arrived.
        return doGet(TimeUnit.MILLISECONDS.convert(timeout, unit));
    }

    @Override
    public boolean isCancelled() {
        if (mRequest == null) {
            return false;
        }
        return mRequest.isCanceled();
    }

    @Override
    public synchronized boolean isDone() {
        // Synchronized so that it reads fields the callbacks set under the same lock.
        return mResultReceived || mException != null || isCancelled();
    }

    @Override
    public synchronized void onResponse(T response) {
        mResultReceived = true;
        mResult = response;
        notifyAll();
    }

    @Override
    public synchronized void onErrorResponse(VolleyError error) {
        mException = error;
        notifyAll();
    }

    /**
     * 等待主体方法供外部值开放获取异步执行结果。
     *
     */
    private synchronized T doGet(Long timeoutMs)
            throws InterruptedException, ExecutionException, TimeoutException {
        // The error is checked before the result, so the error wins if both have been set.
        if (mException != null) {
            throw new ExecutionException(mException);
        }
        
        if (mResultReceived) {
            return mResult;
        }

        if (isCancelled()) {
            throw new CancellationException();
        }
        
        if (timeoutMs == null) {
            // wait(0) blocks until onResponse, onErrorResponse or cancel calls notifyAll.
            wait(0);
        } else if (timeoutMs > 0) {
            wait(timeoutMs);
        }

        if (mException != null) {
            throw new ExecutionException(mException);
        }

        // A result that arrives together with a cancel is still returned.
        if (!mResultReceived && isCancelled()) {
            throw new CancellationException();
        }

        // There is only one wait. If it ends without a result, error or cancel, a timeout is reported.
        if (!mResultReceived) {
            throw new TimeoutException();
        }

        return mResult;
    }
}
