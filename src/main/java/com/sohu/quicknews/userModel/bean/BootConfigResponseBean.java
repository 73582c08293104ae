package com.sohu.quicknews.userModel.bean;

import java.io.Serializable;

/**
 * Description : boot-config business response bean.
 */
public class BootConfigResponseBean implements Serializable{
    /**
     * Starts at 0 until a value is written.
     */
    public int hideAgreement = 0;
}
