/*
 * Serializable response holding the list of regular expression strings returned for exception
 * filtering.
 */
package com.sohu.quicknews.userModel.bean;

import java.io.Serializable;
import java.util.List;

public class ExceptionFilterResponseBean implements Serializable {

    /**
     正则表达式
     */
    public List<String> regular;
}
