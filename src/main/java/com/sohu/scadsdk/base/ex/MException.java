/*
 * Checked exception carrying only a message string for SDK-internal errors.
 */
package com.sohu.scadsdk.base.ex;

/**
 * DESC: 记录SDK内部的异常信息
 */
public class MException extends Exception{

    public MException(String e){
        super(e);
    }

}
