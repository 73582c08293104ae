package app.net.request;

import android.os.Handler;
import android.os.Looper;

import com.sohu.mptv.ad.sdk.module.tool.volley.Request;
import com.sohu.mptv.ad.sdk.module.tool.volley.VolleyError;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs requests on a few worker threads, highest priority first. A request that may be cached is
 * answered from the cache while its entry is fresh; otherwise it goes to the network, and a
 * cacheable reply is stored. Results reach the requests through the delivery.
 */
public class RequestQueue {

    public static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 4;

    public interface RequestFilter {
        boolean apply(Request<?> request);
    }

    public final AtomicInteger sequenceGenerator = new AtomicInteger();
    public final Set<Request<?>> currentRequests = new HashSet<Request<?>>();
    public final PriorityBlockingQueue<Request<?>> networkQueue = new PriorityBlockingQueue<Request<?>>();
    public final Cache cache;
    public final Network network;
    public final ResponseDelivery delivery;
    public final Thread[] workers;
    private volatile boolean cacheReady;

    public RequestQueue(Cache cache, Network network, int threadPoolSize, ResponseDelivery delivery) {
        this.cache = cache;
        this.network = network;
        this.workers = new Thread[Math.max(1, threadPoolSize)];
        this.delivery = delivery;
    }

    public RequestQueue(Cache cache, Network network, int threadPoolSize) {
        this(cache, network, threadPoolSize, new ExecutorDelivery(new Handler(Looper.getMainLooper())));
    }

    public RequestQueue(Cache cache, Network network) {
        this(cache, network, DEFAULT_NETWORK_THREAD_POOL_SIZE);
    }

    public void start() {
        stop();
        for (int i = 0; i < workers.length; i++) {
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    loop();
                }
            }, "volley-network-" + i);
            worker.setDaemon(true);
            workers[i] = worker;
            worker.start();
        }
    }

    public void stop() {
        for (int i = 0; i < workers.length; i++) {
            if (workers[i] != null) {
                workers[i].interrupt();
                workers[i] = null;
            }
        }
    }

    public Cache getCache() {
        return cache;
    }

    public int getSequenceNumber() {
        return sequenceGenerator.incrementAndGet();
    }

    public <T> Request<T> add(Request<T> request) {
        request.setRequestQueue(this);
        synchronized (currentRequests) {
            currentRequests.add(request);
        }
        request.setSequence(getSequenceNumber());
        networkQueue.add(request);
        return request;
    }

    public void cancelAll(RequestFilter filter) {
        synchronized (currentRequests) {
            for (Request<?> request : currentRequests) {
                if (filter.apply(request)) {
                    request.cancel();
                }
            }
        }
    }

    public void cancelAll(final Object tag) {
        if (tag == null) {
            throw new IllegalArgumentException("Cannot cancelAll with a null tag");
        }
        cancelAll(new RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return request.getTag() == tag;
            }
        });
    }

    public <T> void finish(Request<T> request) {
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
    }

    private void loop() {
        while (!Thread.currentThread().isInterrupted()) {
            Request<?> request;
            try {
                request = networkQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            process(request);
        }
    }

    private synchronized void initCache() {
        if (!cacheReady && cache != null) {
            cache.initialize();
            cacheReady = true;
        }
    }

    private void process(Request<?> request) {
        if (request.isCanceled()) {
            request.finish("network-discard-cancelled");
            return;
        }
        try {
            if (request.shouldCache() && cache != null) {
                initCache();
                Cache.CacheEntry entry = cache.get(request.getCacheKey());
                if (entry != null && !entry.isExpired()) {
                    Response2<?> cached = request.parseNetworkResponse(new NetworkResponse(entry.data, entry.responseHeaders));
                    if (cached != null && !entry.refreshNeeded()) {
                        delivery.deliverResponse(request, cached);
                        return;
                    }
                    request.setCacheEntry(entry);
                }
            }
            NetworkResponse networkResponse = network.performRequest(request);
            if (networkResponse.notModified && request.hasHadResponseDelivered()) {
                request.finish("not-modified");
                return;
            }
            Response2<?> response = request.parseNetworkResponse(networkResponse);
            if (response == null) {
                delivery.deliverError(request, new VolleyError("no response parsed"));
                return;
            }
            if (request.shouldCache() && cache != null && response.cacheEntry != null) {
                cache.put(request.getCacheKey(), response.cacheEntry);
            }
            delivery.deliverResponse(request, response);
        } catch (VolleyError error) {
            delivery.deliverError(request, request.parseNetworkError(error));
        } catch (Exception e) {
            VolleyLog.e(e, "Unhandled exception %s", e.toString());
            delivery.deliverError(request, new VolleyError(e));
        }
    }
}
