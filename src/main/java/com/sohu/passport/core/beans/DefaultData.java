package com.sohu.passport.core.beans;

import java.io.Serializable;

import base.BaseData;

public class DefaultData extends BaseData<String> implements Serializable {
    public DefaultData(String dataString) throws Exception {
        super(dataString);
        data = "";
    }
}
