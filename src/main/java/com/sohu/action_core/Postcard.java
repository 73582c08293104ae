package com.sohu.action_core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 一次跳转: 目标 url, url 中的查询参数和附加参数, 跳转选项, 以及目标回传的结果
 */
public class Postcard {

    private final String path;
    private final Bundle params = new Bundle();
    private Context context;
    private Class<?> destination;
    private int flags;
    private int enterAnim;
    private int exitAnim;
    private Bundle optionsBundle;
    private NavigationCallback callback;
    private int resultCode;
    private Intent resultData;
    private boolean completed;

    public Postcard(String path) {
        this.path = path;
        // url 中的查询参数作为字符串参数传给目标
        Uri uri = Uri.parse(path);
        if (uri.isHierarchical()) {
            for (String key : uri.getQueryParameterNames()) {
                params.putString(key, uri.getQueryParameter(key));
            }
        }
    }

    public String getPath() {
        return path;
    }

    public Postcard withContext(Context context) {
        this.context = context;
        return this;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public Bundle getParams() {
        return params;
    }

    public int getFlags() {
        return flags;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public Bundle getOptionsBundle() {
        return optionsBundle;
    }

    public NavigationCallback getCallback() {
        return callback;
    }

    /**
     * 打开目标, 不等待结果
     */
    public void navigationWithoutResult() {
        Actions.navigate(context, this);
    }

    public void complete(int resultCode) {
        complete(resultCode, null);
    }

    /**
     * 目标回传结果; 只记录第一次
     */
    public void complete(int resultCode, Intent data) {
        if (completed) {
            return;
        }
        completed = true;
        this.resultCode = resultCode;
        this.resultData = data;
    }
}
