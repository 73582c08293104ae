/*
 * Models one ad tracking URL tagged with an owner id and, optionally, an event and progress
 * offset. For URLs judged to be the SDK's own, appendAc rebuilds the live url from the stored base
 * and adds an incrementing adrt counter. The tracked flag is runtime-only and is not serialized.
 */
package com.sohu.app.ads.sdk.base.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrackingUrl implements Serializable {
    // own tracking id
    public static final String SOHU = "";
    // miaozhen tracking id
    public static final String MIAOZHEN_SDK = "miaozhen";
    // admaster tracking id
    public static final String ADMASTER_SDK = "admaster";

    // define event
    public static final String PROGRESS = "progress";
    public static final String START = "start";
    public static final String COMPLETE = "complete";

    // tracking url
    private String url;

    // define the event the url valid
    private String event;

    // which time point the url valid, only valid when the part of PROGRESS
    private int offset = -1;

    // used to adrt value
    private int acValue = 1;

    // used to distinguish who owe the url
    private String id;

    /**
     * Base copy of the URL that appendAc builds from, so suffixes never stack; both constructors
     * and setUrl keep it equal to url.
     */
    private String resUrl;

    /**
     * Transient, so after deserialization this is false again and the URL counts as untracked.
     */
    private transient boolean tracked;

    public TrackingUrl(String id, String url) {
        this.id = id;
        this.url = url;
        this.resUrl = url;

    }

    public TrackingUrl(String event, int offset, String id, String url) {
       this.event = event;
       this.offset = offset;
       this.id = id;
       this.url = url;
       this.resUrl = url;
    }

    public boolean isTracked() {
        return tracked;
    }

    public void setTracked(boolean tracked) {
        this.tracked = tracked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        this.resUrl = url;
    }

    /**
     * True when the id equals SOHU or when isAtyUrl matches the url; either test alone is enough.
     */
    public boolean isSohuUrl() {
        return SOHU.equals(id) || isAtyUrl(url);
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Does nothing if the base URL is empty or not judged own; otherwise the counter goes up once
     * per call.
     */
    public TrackingUrl appendAc() {
        if (TextUtils.isEmpty(resUrl) || !isSohuUrl()) {
            return this;
        }
        url = resUrl.trim() + "&adrt=" + acValue;
        acValue++;
        return this;
    }

    public int getAcValue() {
        return acValue;
    }

    @Override
    public String toString() {
        return "TrackingUrl{" +
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", event='" + event + '\'' +
                ", offset=" + offset +
                ", acValue=" + acValue +
                ", resUrl='" + resUrl + '\'' +
                ", mIsTracked=" + tracked +
                '}';
    }

    /**
     * Returns false for empty input or if any check throws, because the catch leaves isMatched
     * false. Otherwise it returns true when either pattern is found anywhere in the URL or the URL
     * starts with either prefix.
     */
    public static boolean isAtyUrl(String url) {
        boolean isMatched = false;
        outer:
        try {
            if (TextUtils.isEmpty(url)) {
                break outer;
            }
            Pattern aty1 = Pattern.compile("");
            Pattern aty2 = Pattern.compile("");
            Matcher matcher1 = aty1.matcher(url);
            Matcher matcher2 = aty2.matcher(url);
            if (matcher1.find() || url.startsWith("") || matcher2.find() || url.startsWith("")) {
                isMatched = true;
            }
        } catch (Exception e) {
        }
        return isMatched;
    }
}
