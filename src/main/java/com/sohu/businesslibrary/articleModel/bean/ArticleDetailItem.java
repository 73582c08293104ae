/*
 * A PageItem that also carries a ResourceBean, so it can be passed between components through a
 * Parcel. writeToParcel lets the parent write its own state first and then appends the bean. The
 * Parcel constructor reads in the same order: parent first, then bean.
 */
package com.sohu.businesslibrary.articleModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.widget.fragmentPager.bean.PageItem;

public class ArticleDetailItem extends PageItem {
    private ResourceBean resourcesBean;

    public ArticleDetailItem() {
    }


    public ResourceBean getResourcesBean() {
        return resourcesBean;
    }

    public void setResourcesBean(ResourceBean resourcesBean) {
        this.resourcesBean = resourcesBean;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.resourcesBean, flags);
    }

    protected ArticleDetailItem(Parcel in) {
        super(in);
        // Reading with ResourceBean's class loader lets the nested parcelable be rebuilt. This
        // read must come after super(in), because the parent's data was written first.
        this.resourcesBean = in.readParcelable(ResourceBean.class.getClassLoader());
    }

    /**
     * Rebuilds items from a Parcel through the protected constructor.
     */
    public static final Creator<ArticleDetailItem> CREATOR = new Creator<ArticleDetailItem>() {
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
