package com.yd.base.pojo;

import com.yd.base.pojo.ad.AdPoJo;

import java.io.Serializable;

/**
 * 提示弹窗的内容
 */
public class HelpPoJo implements Serializable {
    public String title;
    public String desc;
    public String desc1;
    public String button;
    public String cancelButton;
    public AdPoJo adPoJo;
}
