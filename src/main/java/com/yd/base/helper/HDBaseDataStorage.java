/*
 * Holds SDK settings and identifiers in one lazily created shared object, with most values kept in
 * an in-memory field and mirrored to key-value storage through HDSPUtil. Most getters read storage
 * only while their field still holds its unset marker (-1, 0, empty or false) and reuse the field
 * afterwards, while setters update the field and storage together. The daily ad-video error count
 * expects clearAdVideoConfig to run before the count is read or increased. It also builds a JSON
 * description of the device and app, and takes channel and user id from YdUserDataStorage.
 */
package com.yd.base.helper;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import com.yd.base.pojo.HDConfigPoJo;
import com.yd.base.pojo.HDStylePoJo;
import com.yd.base.util.HDDeviceUtil;
import com.yd.base.util.HDSPUtil;

import java.util.Calendar;

import org.json.JSONObject;

public class HDBaseDataStorage {
    /**
     * Created on the first getInstance call and cleared by destroy, so a later getInstance builds
     * a new object whose cached fields all start empty.
     */
    private static HDBaseDataStorage instance;
    private String masterColor;
    /**
     * -1 marks these three fields as not yet loaded, so their getters read storage on first use.
     */
    private int adVideoCurrentErrorNum = -1;
    private int adVideoErrorNum = -1;
    private int adVideoTimeout = -1;
    private int sdkType;
    private int widthPixel;
    private String marker;
    private String domainVersion;
    private String domain;
    private int debug;   //  0:未设置，1:不是调试模式，2: 是调试模式
    private String nickName;
    private String userId;
    private String tzUserId;
    private boolean isChecked;
    private int dialogTime;

    /**
     * Double-checked locking: the outer check skips the lock once the object exists, and the inner
     * check stops two threads that both saw null from each creating one.
     */
    public static HDBaseDataStorage getInstance() {
        if (instance == null) {
            synchronized (HDBaseDataStorage.class) {
                if (instance == null) {
                    instance = new HDBaseDataStorage();
                }
            }
        }
        return instance;
    }

    public boolean isActivateBaiDuAnalyse() {  //  百度分析开关是否打开
        return HDSPUtil.getInstance().getBoolean("Z,GF4xn?ZDF6", false);
    }

    public void putActivateBaiDuAnalyse(boolean activate) { ////  百度分析开关是否打开
        HDSPUtil.getInstance().putBoolean("Z,GF4xn?ZDF6", activate);
    }

    /**
     * Reloads from storage while the field is -1; after a day change stores -1, this keeps
     * returning -1 until the first increment.
     */
    public int getAdVideoCurrentErrorNum() {
        if (adVideoCurrentErrorNum == -1) {
            adVideoCurrentErrorNum = HDSPUtil.getInstance().getInt("8bU6fHCc#co@", 0);
        }
        return adVideoCurrentErrorNum;
    }

    /**
     * The day of month is compared with the stored one, so on a new day the day is saved and the
     * stored count becomes -1; for example, a stored 14 against today's 15 stores 15 and resets
     * the count, and a second call on the 15th leaves the count alone.
     */
    public void clearAdVideoConfig() {  //  日期变化时重置已存的错误次数
        adVideoCurrentErrorNum = -1;
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (HDSPUtil.getInstance().getInt("b>r46sk.qidt", -1) != day) {
            HDSPUtil.getInstance().putInt("b>r46sk.qidt", day);
            HDSPUtil.getInstance().putInt("8bU6fHCc#co@", -1);
        }
    }

    /**
     * Increments the field as it stands, so the stored count carries on only if the getter has
     * loaded it first; from -1 or 0 the result is clamped to 1, which is what gets saved.
     */
    public void addAdVideoCurrentErrorNum() {  //  累加adVideoCurrentErrorNum
        adVideoCurrentErrorNum++;
        if (adVideoCurrentErrorNum < 1) {
            adVideoCurrentErrorNum = 1;
        }
        HDSPUtil.getInstance().putInt("8bU6fHCc#co@", adVideoCurrentErrorNum);
    }

    /**
     * Falls back to 3 allowed errors when nothing is stored.
     */
    public int getAdVideoErrorNum() {  //  当前允许错误的次数
        if (adVideoErrorNum == -1) {
            adVideoErrorNum = HDSPUtil.getInstance().getInt("rtngm[9.K2sz", 3);
        }
        return adVideoErrorNum;
    }

    /**
     * Zero is replaced by 3, so putAdVideoErrorNum(0) stores the same value the getter uses as its
     * default.
     */
    public void putAdVideoErrorNum(int adVideoErrorNum) {  //  当前允许错误的次数
        if (adVideoErrorNum == 0) {
            adVideoErrorNum = 3;
        }
        this.adVideoErrorNum = adVideoErrorNum;
        HDSPUtil.getInstance().putInt("rtngm[9.K2sz", adVideoErrorNum);
    }

    public int getAdVideoTimeout() {  //  广告视频超时时间，默认15
        if (adVideoTimeout == -1) {
            adVideoTimeout = HDSPUtil.getInstance().getInt("o;7XYBoiGb{2", 15);
        }
        return adVideoTimeout;
    }

    /**
     * Zero becomes -1, which is also the unset marker, so the getter then re-reads storage each
     * time and gets the stored -1 rather than the default 15.
     */
    public void putAdVideoTimeout(int adVideoTimeout) {  //  广告视频超时时间
        if (adVideoTimeout == 0) {
            adVideoTimeout = -1;
        }
        this.adVideoTimeout = adVideoTimeout;
        HDSPUtil.getInstance().putInt("o;7XYBoiGb{2", adVideoTimeout);
    }

    /**
     * Zero counts as unset, so a stored 0 is read again on every call.
     */
    public int getSdkType() {
        if (sdkType == 0) {
            sdkType = HDSPUtil.getInstance().getInt("(+4ZV}%xR2H(qR$W");
        }
        return sdkType;
    }

    public void putSdkType(int sdkType) {
        this.sdkType = sdkType;
        HDSPUtil.getInstance().putInt("(+4ZV}%xR2H(qR$W", sdkType);
    }

    public int getWidthPixel() {
        if (widthPixel == 0) {
            widthPixel = HDSPUtil.getInstance().getInt("2c*p$AHgUc3Nqs");
        }
        return widthPixel;
    }

    public void putWidthPixel(int widthPixel) {
        this.widthPixel = widthPixel;
        HDSPUtil.getInstance().putInt("2c*p$AHgUc3Nqs", widthPixel);
    }

    /**
     * An empty cached marker counts as unset and triggers another storage read.
     */
    public String getMarker() {
        if (TextUtils.isEmpty(marker)) {
            marker = HDSPUtil.getInstance().getString("K#WrJs*tf4Cg3p");
        }
        return marker;
    }

    public void putMarker(String marker) {
        this.marker = marker;
        HDSPUtil.getInstance().putString("K#WrJs*tf4Cg3p", marker);
    }

    /**
     * While the field is 0 the answer comes from storage on every call and is not cached; a
     * missing key gives 3, so only a stored 2 makes this true.
     */
    public boolean isDebug() {
        if (debug == 0) {
            return HDSPUtil.getInstance().getInt("]FBV3z7?UHTdfX", 3) == 2;
        }
        return debug == 2;
    }

    public void setDebug(int debug) {
        this.debug = debug;
        HDSPUtil.getInstance().putInt("]FBV3z7?UHTdfX", debug);
    }

    /**
     * Stored as the style's toString text, which getStyle parses as JSON with isImmersion,
     * masterColor and statusBarColor keys.
     */
    public void putStyle(HDStylePoJo style) {
        HDSPUtil.getInstance().putString("q6J+a.nhTQxL7E", style.toString());
    }

    /**
     * Returns null when nothing is stored or the text fails to parse; missing keys become false or
     * empty strings rather than errors.
     */
    public HDStylePoJo getStyle() {
        String styleStr = HDSPUtil.getInstance().getString("q6J+a.nhTQxL7E");
        if (TextUtils.isEmpty(styleStr)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(styleStr);
            boolean isImmersion = jsonObject.optBoolean("isImmersion");
            String masterColorStr = jsonObject.optString("masterColor");
            String statusBarColor = jsonObject.optString("statusBarColor");
            return new HDStylePoJo(isImmersion, masterColorStr, statusBarColor);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Uses the fixed default colour when there is no style, the colour is empty, or
     * Color.parseColor rejects it; the result is cached, so a later putStyle does not change it in
     * this instance.
     */
    public String getMasterColor() {
        if (TextUtils.isEmpty(masterColor)) {
            HDStylePoJo stylePoJo = getInstance().getStyle();
            if (stylePoJo == null) {
                masterColor = "#2887FF";
            } else {
                masterColor = stylePoJo.getMasterColor();
                if (TextUtils.isEmpty(masterColor)) {
                    masterColor = "#2887FF";
                }
            }
            try {
                Color.parseColor(masterColor);
            } catch (Exception e) {
                masterColor = "#2887FF";
            }
        }
        return masterColor;
    }

    /**
     * A null or empty vuid is kept as "" both in the field and in YdUserDataStorage.
     */
    public void putConfig(HDConfigPoJo configPoJo) {
        HDSPUtil.getInstance().putString("vq2Qh,N[twr6iN",  configPoJo.toString());

        String channel = configPoJo.channel;
        String vuid = configPoJo.vuid;
        userId = TextUtils.isEmpty(vuid) ? "" : vuid;

        YdUserDataStorage.getInstance().putChannel(channel);
        YdUserDataStorage.getInstance().putVuid(userId);
    }

    /**
     * Tries the cached id, then the saved vuid, then the device id, caching whichever is first
     * non-empty.
     */
    public String getVirtualUserId() {
        if (TextUtils.isEmpty(userId)) {
            //  先取已保存的vuid，没有再用设备id
            userId = YdUserDataStorage.getInstance().getVuid();
        }
        if (TextUtils.isEmpty(userId)) {
            userId = YdUserDataStorage.getInstance().getDeviceId();
        }
        return userId;
    }

    /**
     * Underscores become hyphens only in the returned text; the cached field keeps the stored
     * form, for example "a_b" is returned as "a-b".
     */
    public String getTzVirtualUserId() {
        if (TextUtils.isEmpty(tzUserId)) {
            tzUserId = HDSPUtil.getInstance().getString("[EUDffFJ6qjt7{", "");
        }
        return tzUserId.replace("_", "-");
    }

    public String getChannel() {
        return YdUserDataStorage.getInstance().getChannel();
    }

    /**
     * Only a true value is cached, so while false each call reads storage again.
     */
    public boolean isChecked() {
        if (!isChecked) {
            isChecked = HDSPUtil.getInstance().getBoolean("9p;NMghN$K9LMj", false);
        }
        return isChecked;
    }

    public void putChecked(boolean isChecked) {
        this.isChecked = isChecked;
        HDSPUtil.getInstance().putBoolean("9p;NMghN$K9LMj", isChecked);
    }

    /**
     * Step counts and timestamps go straight to storage with no cached field; their getters
     * default to 0.
     */
    public void setLastSystemStepCounts(long counts) {
        HDSPUtil.getInstance().putLong("D*/tKu==9}B=x3DR", counts);
    }

    public long getLastSystemStepCounts() {
        return HDSPUtil.getInstance().getLong("D*/tKu==9}B=x3DR", 0L);
    }

    public void setLastSystemStepTimestamp(long timestamp) {
        HDSPUtil.getInstance().putLong("a>2DD.*+]D[6hZhy", timestamp);
    }

    public long getLastSystemStepTimestamp() {
        return HDSPUtil.getInstance().getLong("a>2DD.*+]D[6hZhy", 0L);
    }

    /**
     * Read from storage on each call, defaulting to false.
     */
    public boolean isEnabledClose() {
        return HDSPUtil.getInstance().getBoolean("nbvdkwg]F8W%3t", false);
    }

    public void putEnabledClose(boolean enabled) {
        HDSPUtil.getInstance().putBoolean("nbvdkwg]F8W%3t", enabled);
    }

    /**
     * Read from storage on each call, defaulting to 0.
     */
    public int getVideoCloseTime() {
        return HDSPUtil.getInstance().getInt("#7]nuHAahp3zBe", 0);
    }

    public void putVideoCloseTime(int time) {
        HDSPUtil.getInstance().putInt("#7]nuHAahp3zBe", time);
    }

    public void putDomain(String domain) {
        this.domain = domain;
        HDSPUtil.getInstance().putString("Hc9Geu*hHAX?8A", domain);
    }

    /**
     * An empty cached domain triggers a storage read, with a built-in default address when no
     * domain is stored.
     */
    public String getDomain() {
        if (TextUtils.isEmpty(domain)) {
            domain = HDSPUtil.getInstance().getString("Hc9Geu*hHAX?8A", "https://sdk.example");
        }
        return domain;
    }

    public void putDomainVersion(String version) {
        this.domainVersion = version;
        HDSPUtil.getInstance().putString("n}inGBYq6A8pd+", version);
    }

    public void putDialogTime(int time) {
        this.dialogTime = time;
        HDSPUtil.getInstance().putInt("zar9/;&p[@Yo8D>L", time);
    }

    /**
     * Zero counts as unset, so storage is read with 0 as the default and the result is not cached.
     */
    public int getDialogTime() {
        if (dialogTime != 0) {
            return dialogTime;
        }
        return HDSPUtil.getInstance().getInt("zar9/;&p[@Yo8D>L", dialogTime);
    }

    /**
     * Defaults to "1.5" when no version is stored.
     */
    public String getDomainVersion() {
        if (TextUtils.isEmpty(domainVersion)) {
            domainVersion = HDSPUtil.getInstance().getString("n}inGBYq6A8pd+", "1.5");
        }
        return domainVersion;
    }

    public void putNickName(String name) {
        this.nickName = name;
        HDSPUtil.getInstance().putString("ffE8@mEp8Yv$", name);
    }

    public String getNickName() {
        if (TextUtils.isEmpty(nickName)) {
            nickName = HDSPUtil.getInstance().getString("ffE8@mEp8Yv$");
        }
        return nickName;
    }

    /**
     * Any exception from JSONObject or the device helpers reaches the caller.
     */
    public JSONObject getDeviceInfoJsonObject() throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.putOpt("deviceType", 1);
        jsonObject.putOpt("osType", 1);
        jsonObject.putOpt("osVersionInt", Build.VERSION.SDK_INT);
        jsonObject.putOpt("osVersion", HDDeviceUtil.getDeviceSystemVersion());
        jsonObject.putOpt("brand", HDDeviceUtil.getDeviceBrand());
        jsonObject.putOpt("vendor", HDDeviceUtil.getDeviceMANUFACTURER());
        jsonObject.putOpt("model", HDDeviceUtil.getModel());
        jsonObject.putOpt("imei", HDDeviceUtil.getImei());
        jsonObject.putOpt("androidId", HDDeviceUtil.getAndroidID());
        jsonObject.putOpt("mac", HDDeviceUtil.getMacAddress());
        jsonObject.putOpt("imsi", HDDeviceUtil.getIMSI());
        jsonObject.putOpt("dpi", HDDeviceUtil.dpi());
        // The first two array entries are joined as width x height, for example 1080 and 1920 give
        // "1080x1920".
        int[] size = HDDeviceUtil.getScreenPx();
        jsonObject.putOpt("screenSize", size[0] + "x" + size[1]);
        jsonObject.putOpt("orientation", HDDeviceUtil.getOrientation());
        jsonObject.putOpt("serialNo", HDDeviceUtil.getSerialNumber());
        // The helper's code is mapped in two steps: "1" gives connectionType 100, "2" to "5" give
        // 1 to 4, and any other code leaves type at -1, which gives 0; a null string makes the
        // switch throw NullPointerException.
        String networkType = HDDeviceUtil.getNetworkType();
        int type = -1;

        switch (networkType) {
            case "1":
                type = 0;
                break;
            case "2":
                type = 1;
                break;
            case "3":
                type = 2;
                break;
            case "4":
                type = 3;
                break;
            case "5":
                type = 4;
                break;
        }
        switch (type) {
            case 0:
                jsonObject.putOpt("connectionType", 100);
                break;
            case 1:
                jsonObject.putOpt("connectionType", 1);
                break;
            case 2:
                jsonObject.putOpt("connectionType", 2);
                break;
            case 3:
                jsonObject.putOpt("connectionType", 3);
                break;
            case 4:
                jsonObject.putOpt("connectionType", 4);
                break;
            default:
                jsonObject.putOpt("connectionType", 0);
                break;
        }
        jsonObject.putOpt("ipv4", HDDeviceUtil.getIpAddress());
        jsonObject.putOpt("operateType", HDDeviceUtil.getOperators());
        // App identity goes in a nested object under the "app" key.
        JSONObject appObject = new JSONObject();
        appObject.putOpt("applicationId", HDDeviceUtil.getMyPackageName());
        appObject.putOpt("versionName", HDDeviceUtil.getVersionName());
        appObject.putOpt("label", HDDeviceUtil.getAppName());
        jsonObject.putOpt("app", appObject);
        return jsonObject;
    }

    /**
     * Clears the user-data storage and drops the shared reference; values saved through HDSPUtil
     * are not cleared here.
     */
    public void destroy() {
        YdUserDataStorage.getInstance().destory();
        instance = null;
    }
}
