package com.sohu.quicknews.commonLib.widget.fragmentPager;

import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.quicknews.adModel.AbstractAdItemBean;
import com.sohu.quicknews.adModel.EmptyAdItemBean;

/**
 * Conversions of feed resources for the pages.
 */
public class ResourceHelper {

    /**
     * The ad item that goes with a resource. A resource holds no AbstractAdItemBean, so the item
     * is always an empty ad: its view clears the ad of the previous article.
     */
    public static AbstractAdItemBean toAdItemBean(ResourceBean resource) {
        return new EmptyAdItemBean(null);
    }
}
