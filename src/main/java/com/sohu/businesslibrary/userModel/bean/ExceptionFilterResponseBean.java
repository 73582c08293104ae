/*
 * Serializable response holding a list of pattern strings.
 */
package com.sohu.businesslibrary.userModel.bean;

import java.io.Serializable;
import java.util.List;

public class ExceptionFilterResponseBean implements Serializable {

    public List<String> regular;
}
