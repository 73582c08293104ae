/*
 * Callback that receives a single string result.
 */
package com.sohu.quicknews.articleModel.reader;

/**
 * 结果的call back
 */
public interface ResultCallback {

    void onResult(String resutlJO);
}
