/*
 * Wraps an OkHttp response body so that every read from its stream reports the running byte count
 * for the given url to a ProgressListener. The content type and length come straight from the
 * wrapped body. Only the source is replaced, and it is built just once.
 */
package com.sohu.commonLib.utils.glideprogressloader;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody{

    private final ResponseBody body;
    private final ProgressListener listener;
    private BufferedSource source;
    private String url;

    public ProgressResponseBody(String url, ResponseBody body, ProgressListener listener){
        this.body = body;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is built on the first call and then reused, so the byte counter stays
        // with one stream and later callers don't reset it.
        if(source == null){
            source = Okio.buffer(wrapSource(body.source()));
        }
        return source;
    }

    private Source wrapSource(Source source){
        return new ForwardingSource(source) {
            long totalBytes = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // A read that returns -1 marks the end of the stream and adds nothing to the
                // count. It is the one call that passes isDone as true. contentLength() gives -1
                // when the length is unknown.
                totalBytes += bytesRead != -1 ? bytesRead : 0;
                if(listener != null){
                    listener.onProgress(url, totalBytes, body.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
