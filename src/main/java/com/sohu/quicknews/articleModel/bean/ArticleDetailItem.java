/*
 * Wraps one article's ResourceBean in a pager page item so the page can be passed in a Parcel.
 * writeToParcel writes the PageItem fields and then the bean, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.sohu.quicknews.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.quicknews.commonLib.widget.fragmentPager.bean.PageItem;

public class ArticleDetailItem extends PageItem {

    private ResourceBean resourcesBean;  //文章数据

    public ResourceBean getResourcesBean() {
        return resourcesBean;
    }

    public void setResourcesBean(ResourceBean resourcesBean) {
        this.resourcesBean = resourcesBean;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the bean's class name with its data, so the reader needs a class
        // loader that can find ResourceBean; a null bean is written as null and read back as null.
        dest.writeParcelable(this.resourcesBean, flags);
    }

    public ArticleDetailItem() {
    }

    protected ArticleDetailItem(Parcel in) {
        super(in);
        // This read must stay after super(in) so that it meets the bytes in the order
        // writeToParcel produced them.
        this.resourcesBean = in.readParcelable(ResourceBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ArticleDetailItem> CREATOR = new Parcelable.Creator<ArticleDetailItem>() {
        @Override
        public ArticleDetailItem createFromParcel(Parcel source) {
            return new ArticleDetailItem(source);
        }

        @Override
        public ArticleDetailItem[] newArray(int size) {
            return new ArticleDetailItem[size];
        }
    };
}
