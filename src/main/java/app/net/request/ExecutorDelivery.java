package app.net.request;

import android.os.Handler;

import com.sohu.mptv.ad.sdk.module.tool.volley.Request;
import com.sohu.mptv.ad.sdk.module.tool.volley.VolleyError;

/**
 * Hands results and errors to their requests on the handler's thread (the main thread for the
 * queues of the SDK). A request cancelled in the meantime gets nothing.
 */
public class ExecutorDelivery implements ResponseDelivery {

    public final Handler handler;

    public ExecutorDelivery(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void deliverResponse(Request<?> request, Response2<?> response) {
        deliverResponseThen(request, response, null);
    }

    @Override
    public void deliverResponseThen(final Request<?> request, final Response2<?> response, final Runnable runnable) {
        request.markDelivered();
        handler.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (request.isCanceled()) {
                    request.finish("canceled-at-delivery");
                    return;
                }
                if (response.isSuccess()) {
                    ((Request<Object>) request).deliverResponse(response.result);
                } else {
                    request.deliverError(response.error);
                }
                if (!response.intermediate) {
                    request.finish("done");
                }
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    @Override
    public void deliverError(Request<?> request, VolleyError error) {
        deliverResponseThen(request, Response2.error(error), null);
    }
}
