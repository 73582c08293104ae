package com.sohu.scadsdk.general.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.sohu.scadsdk.utils.EmptyUtils;
import com.sohu.scadsdk.utils.UnConfusion;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One own ad of an item space, as the host's ad json describes it. The splash view reads form,
 * images, clickAction and the url lists; the feed view reads adFormValue, imageList,
 * defaultClickAction and the tracking lists. parse fills both from the same keys.
 */
public class AD implements Parcelable, UnConfusion {

    protected String itemSpaceId;
    protected String form;
    protected String adFormValue;
    protected String title;
    protected String desc;
    protected String advertiser;
    protected String buttonText;
    protected String dspSource;
    //曝光有效模式："1" 首次曝光有效，"2" 第二次及以后有效
    protected String exposureMode;
    protected int adPosition;
    protected int adStyle;
    //开屏展示时长，秒
    protected long duration;
    protected Image icon;
    protected List<Image> images;
    protected List<Image> imageList;
    protected Video video;
    protected ClickAction clickAction;
    protected ClickAction defaultClickAction;
    protected List<TrackingUrl> exposureUrls;
    protected List<TrackingUrl> exposureTrackings;
    protected List<TrackingUrl> clickUrls;
    protected List<TrackingUrl> defaultClickTrackings;
    protected List<TrackingUrl> videoStartTrackings;
    protected List<TrackingUrl> videoResumeTrackings;
    protected List<TrackingUrl> videoCompleteTrackings;
    protected List<TrackingUrl> notInterestedTrackings;
    protected AdData adData;

    /**
     * An empty ad: every field unset.
     */
    public AD() {
    }

    /**
     * Copies every field reference of ad; a null ad gives an empty ad.
     */
    public AD(AD ad) {
        if (ad == null) {
            return;
        }
        itemSpaceId = ad.itemSpaceId;
        form = ad.form;
        adFormValue = ad.adFormValue;
        title = ad.title;
        desc = ad.desc;
        advertiser = ad.advertiser;
        buttonText = ad.buttonText;
        dspSource = ad.dspSource;
        exposureMode = ad.exposureMode;
        adPosition = ad.adPosition;
        adStyle = ad.adStyle;
        duration = ad.duration;
        icon = ad.icon;
        images = ad.images;
        imageList = ad.imageList;
        video = ad.video;
        clickAction = ad.clickAction;
        defaultClickAction = ad.defaultClickAction;
        exposureUrls = ad.exposureUrls;
        exposureTrackings = ad.exposureTrackings;
        clickUrls = ad.clickUrls;
        defaultClickTrackings = ad.defaultClickTrackings;
        videoStartTrackings = ad.videoStartTrackings;
        videoResumeTrackings = ad.videoResumeTrackings;
        videoCompleteTrackings = ad.videoCompleteTrackings;
        notInterestedTrackings = ad.notInterestedTrackings;
        adData = ad.adData;
    }

    /**
     * Keys: itemspaceid, form, title, desc, advertiser, button_text, dsp_source, exposure_mode,
     * position, style, duration, icon, images, video, click_action, exposure_trackings,
     * click_trackings, video_start_trackings, video_resume_trackings, video_complete_trackings,
     * not_interested_trackings, ad_data. A missing key leaves its field unset.
     */
    public static AD parse(JSONObject json) {
        AD ad = new AD();
        if (json == null) {
            return ad;
        }
        ad.itemSpaceId = json.optString("itemspaceid");
        ad.form = json.optString("form");
        ad.adFormValue = ad.form;
        ad.title = json.optString("title");
        ad.desc = json.optString("desc");
        ad.advertiser = json.optString("advertiser");
        ad.buttonText = json.optString("button_text");
        ad.dspSource = json.optString("dsp_source");
        ad.exposureMode = json.optString("exposure_mode", "1");
        ad.adPosition = json.optInt("position");
        ad.adStyle = json.optInt("style");
        ad.duration = json.optLong("duration");
        ad.icon = Image.parse(json.optJSONObject("icon"));
        ad.images = parseImages(json.optJSONArray("images"));
        ad.imageList = ad.images;
        ad.video = Video.parse(json.optJSONObject("video"));
        ad.clickAction = parseClickAction(json.optJSONObject("click_action"));
        ad.defaultClickAction = ad.clickAction;
        ad.exposureUrls = parseTrackings(json.optJSONArray("exposure_trackings"));
        ad.exposureTrackings = ad.exposureUrls;
        ad.clickUrls = parseTrackings(json.optJSONArray("click_trackings"));
        ad.defaultClickTrackings = ad.clickUrls;
        ad.videoStartTrackings = parseTrackings(json.optJSONArray("video_start_trackings"));
        ad.videoResumeTrackings = parseTrackings(json.optJSONArray("video_resume_trackings"));
        ad.videoCompleteTrackings = parseTrackings(json.optJSONArray("video_complete_trackings"));
        ad.notInterestedTrackings = parseTrackings(json.optJSONArray("not_interested_trackings"));
        ad.adData = AdData.parse(json.optJSONObject("ad_data"));
        return ad;
    }

    /**
     * Keys: type, url, support_deeplink (0 means supported).
     */
    static ClickAction parseClickAction(JSONObject json) {
        if (json == null) {
            return null;
        }
        ClickAction action = new ClickAction(json.optInt("type", ClickAction.ACTION_TYPE_WEBVIEW), json.optString("url"));
        action.setSupportDeeplink(json.optInt("support_deeplink"));
        return action;
    }

    /**
     * Entries {type, url}; a missing type counts as TrackingUrl.TYPE_SOHU.
     */
    static List<TrackingUrl> parseTrackings(JSONArray array) {
        List<TrackingUrl> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                if (obj != null) {
                    list.add(new TrackingUrl(obj.optString("type", TrackingUrl.TYPE_SOHU), obj.optString("url")));
                }
            }
        }
        return list;
    }

    private static List<Image> parseImages(JSONArray array) {
        List<Image> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                Image image = Image.parse(array.optJSONObject(i));
                if (image != null) {
                    list.add(image);
                }
            }
        }
        return list;
    }

    /**
     * An own ad counts when it has a form and a title or a picture; anything else is an empty
     * slot.
     */
    protected boolean isNotEmptyAd() {
        return EmptyUtils.isNotEmpty(adFormValue)
                && (EmptyUtils.isNotEmpty(title) || EmptyUtils.isNotEmpty(imageList));
    }

    protected String getExposureMode() {
        return exposureMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemSpaceId);
        dest.writeString(form);
        dest.writeString(adFormValue);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(advertiser);
        dest.writeString(buttonText);
        dest.writeString(dspSource);
        dest.writeString(exposureMode);
        dest.writeInt(adPosition);
        dest.writeInt(adStyle);
        dest.writeLong(duration);
        dest.writeParcelable(icon, flags);
        dest.writeTypedList(images);
        dest.writeTypedList(imageList);
        dest.writeParcelable(video, flags);
        dest.writeParcelable(clickAction, flags);
        dest.writeParcelable(defaultClickAction, flags);
        dest.writeTypedList(exposureUrls);
        dest.writeTypedList(exposureTrackings);
        dest.writeTypedList(clickUrls);
        dest.writeTypedList(defaultClickTrackings);
        dest.writeTypedList(videoStartTrackings);
        dest.writeTypedList(videoResumeTrackings);
        dest.writeTypedList(videoCompleteTrackings);
        dest.writeTypedList(notInterestedTrackings);
        dest.writeParcelable(adData, flags);
    }

    /**
     * Reads in writeToParcel's order.
     */
    protected AD(Parcel in) {
        itemSpaceId = in.readString();
        form = in.readString();
        adFormValue = in.readString();
        title = in.readString();
        desc = in.readString();
        advertiser = in.readString();
        buttonText = in.readString();
        dspSource = in.readString();
        exposureMode = in.readString();
        adPosition = in.readInt();
        adStyle = in.readInt();
        duration = in.readLong();
        icon = in.readParcelable(Image.class.getClassLoader());
        images = in.createTypedArrayList(Image.CREATOR);
        imageList = in.createTypedArrayList(Image.CREATOR);
        video = in.readParcelable(Video.class.getClassLoader());
        clickAction = in.readParcelable(ClickAction.class.getClassLoader());
        defaultClickAction = in.readParcelable(ClickAction.class.getClassLoader());
        exposureUrls = in.createTypedArrayList(TrackingUrl.CREATOR);
        exposureTrackings = in.createTypedArrayList(TrackingUrl.CREATOR);
        clickUrls = in.createTypedArrayList(TrackingUrl.CREATOR);
        defaultClickTrackings = in.createTypedArrayList(TrackingUrl.CREATOR);
        videoStartTrackings = in.createTypedArrayList(TrackingUrl.CREATOR);
        videoResumeTrackings = in.createTypedArrayList(TrackingUrl.CREATOR);
        videoCompleteTrackings = in.createTypedArrayList(TrackingUrl.CREATOR);
        notInterestedTrackings = in.createTypedArrayList(TrackingUrl.CREATOR);
        adData = in.readParcelable(AdData.class.getClassLoader());
    }

    public static final Creator<AD> CREATOR = new Creator<AD>() {
        @Override
        public AD createFromParcel(Parcel source) {
            return new AD(source);
        }

        @Override
        public AD[] newArray(int size) {
            return new AD[size];
        }
    };
}
