package com.sohu.commonLib.bean;

import java.util.List;

/**
 * 竞猜列表的一页
 */
public class GuessListBean {

    private List<GuessItemBean> list;

    public List<GuessItemBean> getList() {
        return list;
    }

    public void setList(List<GuessItemBean> list) {
        this.list = list;
    }
}
