/*
 * Base for passport request descriptors. A subclass fixes one ApiSet.Api entry and one result bean
 * type. Callers chain param() and headers() and get the subclass back, prepare() checks that every
 * name in api.args was set, and parse() turns response text into the bean through its String
 * constructor. The getters return the live instance maps.
 */
package com.sohu.passport.core.api;

import android.text.TextUtils;
import android.util.Log;

import com.sohu.passport.common.ApiBaseBean;
import com.sohu.passport.common.ApiSet;
import com.sohu.passport.exception.ParamsException;
import com.sohu.passport.exception.ResultException;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class ApiBase<T extends ApiBase<?, ?>, B extends ApiBaseBean> {

    protected ApiSet.Api api;
    private HashMap<String, String> params = new HashMap<>();
    private HashMap<String, String> headers = new HashMap<>();
    private final T self;
    private final Constructor<B> beanConstructor;

    protected ApiBase(Class<T> t, Class<B> b, ApiSet.Api api) throws NoSuchMethodException {
        // Throws ClassCastException unless t is this object's own class, which is what lets the
        // setters return self typed as T.
        this.self = t.cast(this);
        // Resolved once for parse(); a bean with no public String constructor makes construction
        // fail with NoSuchMethodException.
        this.beanConstructor = b.getConstructor(String.class);
        this.api = api;
    }

    public String getUrl() {
        return api.url;
    }

    /**
     * Every passport api takes its params as a form POST.
     */
    public String getMethod() {
        return "POST";
    }

    public void prepare() throws ParamsException {
        for (String param : api.args) {
            // Since param() never stores empty values, an argument passed as empty also fails this
            // check.
            if (!params.containsKey(param)) {
                throw new ParamsException(" require " + param + " for " + api.url);
            }
        }
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public T headers(HashMap<String, String> headers) {
        this.headers = headers;
        return self;
    }


    public T param(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
        return self;
    }

    public void printLog() {
        StringBuilder builder = new StringBuilder();
        builder.append("headers===>");
        builder.append("\n");
        if (headers != null) {
            for (String key : headers.keySet()) {
                builder.append(key);
                builder.append(":");
                builder.append(headers.get(key));
                builder.append("\n");
            }
        }
        builder.append("params===>");
        builder.append("\n");
        if (params != null) {
            for (String key : params.keySet()) {
                builder.append(key);
                builder.append(":");
                builder.append(params.get(key));
                builder.append("\n");
            }
        }
        Log.d("test", "url=" + getUrl() + "\n" + builder.toString());
    }

    public B parse(String results) throws ResultException {
        try {
            return beanConstructor.newInstance(results);
        } catch (Exception e) {
            // Any failure, including one thrown inside the bean constructor, surfaces as
            // ResultException with only the message kept.
            throw new ResultException(e.getMessage());
        }
    }
}
