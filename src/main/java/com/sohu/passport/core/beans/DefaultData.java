/*
 * Payload-free response: data is always "", so only the base class's status and message carry
 * meaning.
 */
package com.sohu.passport.core.beans;

import java.io.Serializable;

import com.sohu.passport.common.ApiBaseBean;

public class DefaultData extends ApiBaseBean<String> implements Serializable {
    public DefaultData(String dataString) throws Exception {
        super(dataString);
        data = "";
    }
}
