/*
 * Tracks a group of parallel sub-requests keyed by tag, so the caller can act only once all of
 * them have returned. beginRequest registers a tag, endRequest marks it finished with its outcome,
 * and isAllFinish checks every registered tag. reset clears the map so that the object can be used
 * for the next request.
 */
package com.sohu.scadsdk.mediation.core.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 同时请求多个数据，需要等所有结果都返回后才能执行，所以在此进行总结 此类生命周期为一次请求使用
 *
 */
public class LoadResult {

    private Map<String, Model> mResultMap = new HashMap<>();

    public LoadResult() {

    }

    public void reset() {
        mResultMap.clear();
    }

    /**
     * 开始请求
     */
    public boolean beginRequest(String reqTag) {
        if (TextUtils.isEmpty(reqTag)) {
            return false;
        }
        // A tag that is already registered is rejected with false and left as it is, so a repeated
        // begin cannot clear a result that has been recorded.
        if (!mResultMap.containsKey(reqTag)) {
            mResultMap.put(reqTag, new Model());
        } else {
            return false;
        }
        return true;
    }

    /**
     * 请求结束
     */
    public boolean endRequest(String reqTag, boolean result) {
        if (TextUtils.isEmpty(reqTag)) {
            return false;
        }
        // Ending a tag that was never begun returns false and records nothing; ending a tag twice
        // overwrites the earlier outcome.
        if (mResultMap.containsKey(reqTag)) {
            mResultMap.get(reqTag).updateResult(result);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 获取请求结果
     */
    public Model getFinishRequest(String reqTag) {
        // Gives null both for unknown tags and for tags still in flight, so null does not mean
        // failure.
        Model model = mResultMap.get(reqTag);
        if (model != null && model.finish) {
            return model;
        }
        return null;
    }

    /**
     * 判断是否所有都结束
     */
    public boolean isAllFinish() {
        // With no registered tags the loop does not run and this reports true.
        for (String key : mResultMap.keySet()) {
            if (!mResultMap.get(key).finish) {
                return false;
            }
        }
        return true;
    }

    public class Model {

        public boolean isSuccess = false;
        public boolean finish = false;

        Model() {
        }

        public void updateResult(boolean state) {
            isSuccess = state;
            finish = true;
        }
    }
}
