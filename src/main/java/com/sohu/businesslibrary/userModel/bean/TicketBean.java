package com.sohu.businesslibrary.userModel.bean;

import java.util.List;

/**
 * 中奖 信息
 **/

public class TicketBean {

    public String bgImgUrl;//  背景大图链接
    public String bgRGB;//   背景色

    public int btnStatus;//  按钮状态

    public String btnText;//  按钮文本
    public String btnActionLink;//  按钮跳转链接

    /**
     * Not created here. It stays null until assigned.
     */
    public List<CardTicketBean> cards; //条目集合
}
