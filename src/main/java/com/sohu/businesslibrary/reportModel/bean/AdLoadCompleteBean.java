/*
 * Public-field record of one ad load result. Shorter constructors delegate down a chain to the
 * full constructor, which sets every field.
 */
package com.sohu.businesslibrary.reportModel.bean;

public class AdLoadCompleteBean  {
    public int adPosition;
    public int adSource;
    public int sourceId;
    public String resourceUrl;
    public String advertiser;
    public int loadingTime;
    public String errorMessage;
    public int adType;

    /**
     * In the shortest form, sourceId and adType are 0 and resourceUrl and advertiser are empty.
     * The next constructor then sets loadingTime to 0 and errorMessage to empty.
     */
    public AdLoadCompleteBean(int adPosition,int adSource){
        this(adPosition, adSource, 0, "","", 0);
    }

    /**
     * adType is the last argument here but the sixth in the full constructor; loadingTime defaults
     * to 0 and errorMessage to empty.
     */
    public  AdLoadCompleteBean (int adPosition,int adSource,int sourceId,String resourceUrl,String advertiser,int adType){
        this(adPosition, adSource, sourceId, resourceUrl,advertiser, adType, 0,"");
    }
    public AdLoadCompleteBean(int adPosition,int adSource, int sourceId, String resourceUrl,String advertiser,int adType,int loadingTime,String errorMessage){
        this.adPosition = adPosition;
        this.adSource = adSource;
        this.sourceId = sourceId;
        this.resourceUrl = resourceUrl;
        this.advertiser = advertiser;
        this.loadingTime = loadingTime;
        this.errorMessage = errorMessage;
        this.adType = adType;
    }
}
