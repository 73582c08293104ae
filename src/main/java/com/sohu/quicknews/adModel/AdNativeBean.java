/*
 * Serializable holder for one native ad's title, image, advertiser and link, plus integer style,
 * ordering and placement fields, all public.
 */
package com.sohu.quicknews.adModel;

import java.io.Serializable;

public class AdNativeBean implements Serializable {

    public int id;
    public String title;
    public String imageUrl;
    public String advertiser;
    public String viewMore;
    public int ad_style;
    public String url;
    public long clickTime;
    public int needLogin;
    public int sort;
    public int configType;
    public int positionId;
    public int showType;
}
