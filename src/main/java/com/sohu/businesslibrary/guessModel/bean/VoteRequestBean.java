/*
 * Request bean for fetching a page of votes. It carries a pvid string, a category code, a page
 * size and a page number on top of BaseRequest. The CATEGORY_* constants give the category values,
 * and this class does not check them.
 */
package com.sohu.businesslibrary.guessModel.bean;

import com.sohu.commonLib.bean.base.BaseRequest;

public class VoteRequestBean extends BaseRequest {
    public static int CATEGORY_HOT = 1; // 	热门竞猜
    public static int CATEGORY_NEW = 2; // 	最新
    public static int CATEGORY_MINE = 3; //	我的竞猜 （自己参与的）
    public static int CATEGORY_RECOMMEND = 4; //	大家都在玩
    public static int CATEGORY_MY_POST = 5; //	我发起的

    private String pvid;// 	页面ID
    /**
     * Should hold one of the CATEGORY_* values (1 to 5). The default 0 matches none of them.
     */
    private int category;// 1=热门竞猜；2=最新；3=我的竞猜（自己参与的）；4=大家都在玩；5=我发起的

    private int size;// 每页条数
    /**
     * Set by the caller for each request; this class neither increments nor checks it.
     */
    private int page;

    public int getCategory() {
        return category;
    }

    public int getPage() {
        return page;
    }

    public String getPvid() {
        return pvid;
    }

    public int getSize() {
        return size;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPvid(String pvid) {
        this.pvid = pvid;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
