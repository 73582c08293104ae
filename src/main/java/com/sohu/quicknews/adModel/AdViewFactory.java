/*
 * Builds a detail-page ad view for one ad item bean by picking a view class from the bean's
 * template value, then binds the bean to that view before returning it.
 */
package com.sohu.quicknews.adModel;

import android.content.Context;

import com.sohu.quicknews.adModel.adview.BaseAbsAdView;
import com.sohu.quicknews.adModel.adview.DetailBigPicAbsAdView;
import com.sohu.quicknews.adModel.adview.DetailBigPicNoTitleAbsAdView;
import com.sohu.quicknews.adModel.adview.DetailEmptyAbsAdView;
import com.sohu.quicknews.adModel.adview.DetailPicGroupAbsAdView;
import com.sohu.quicknews.adModel.adview.DetailThirdPartyDrawAbsAdView;
import com.sohu.quicknews.adModel.adview.DetailVideoAbsAdView;

public class AdViewFactory {

    /**
     * The bean must not be null, because its template is read straight away; each call builds a
     * new view.
     */
    public static BaseAbsAdView createAdView(Context context, AbstractAdItemBean bean){
        BaseAbsAdView absAdView;
        switch (bean.getTemplate()){
            case 201:
            case 202:
                absAdView = new DetailBigPicAbsAdView(context);
                break;
            case 204:
                absAdView = new DetailPicGroupAbsAdView(context);
                break;
            case 213:
                absAdView = new DetailBigPicNoTitleAbsAdView(context);
                break;
            case 208:
                absAdView = new DetailVideoAbsAdView(context);
                break;
            case 216:
                absAdView = new DetailThirdPartyDrawAbsAdView(context);
                break;
            // Template 203 and any value not listed above fall through to the empty view, so the
            // variable is always assigned.
            case 203:
            default:
                absAdView = new DetailEmptyAbsAdView(context);
                break;
        }
        // The bean is bound only after the view is built, so every returned view already carries
        // its bean.
        absAdView.setAdItemBean(bean);
        return absAdView;
    }
}
