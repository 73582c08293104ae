/*
 * Response holder for a list of author entries along with count and maxCount values, exposed
 * through plain getters and setters.
 */
package com.sohu.businesslibrary.userModel.bean;

import com.sohu.commonLib.bean.AuthorInfoBean;

import java.util.List;

public class AuthorFilterListData {
    private int count;
    private List<AuthorInfoBean> list;
    private int maxCount;

    public int getCount() {
        return count;
    }

    public List<AuthorInfoBean> getList() {
        return list;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<AuthorInfoBean> list) {
        this.list = list;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
