/*
 * Holds one third-party ad as parsed from JSON and moves it between Android components as a
 * Parcelable. Each @JSONField maps a snake_case key to a field. Nested Video, ProgressTrackersBean
 * and App follow the same pattern, and ThirdPartyAd writes Video and App as nested Parcelables. In
 * every class the Parcel constructor reads fields in exactly the order writeToParcel writes them.
 * Adding, removing or reordering a field on one side only shifts every later read.
 */
package com.sohu.quicknews.adModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.sohu.quicknews.articleModel.bean.PicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The getters return the stored objects themselves, lists included, so a caller that edits a
 * returned list edits this ad.
 */
public class ThirdPartyAd implements Parcelable {

    /**
     * positionId is a String from position_id, distinct from the int position field below.
     */
    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLoadId() {
        return loadId;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public List<PicBean> getPics() {
        return pics;
    }

    public void setPics(List<PicBean> pics) {
        this.pics = pics;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /**
     * Callers get the live list, not a copy; adding to it changes what a later writeToParcel
     * sends.
     */
    public List<String> getImpTrackers() {
        return impTrackers;
    }

    /**
     * Stores the reference as given. A null list is allowed: writeStringList writes it as null and
     * createStringArrayList gives null back.
     */
    public void setImpTrackers(List<String> impTrackers) {
        this.impTrackers = impTrackers;
    }

    public List<String> getClickTrackers() {
        return clickTrackers;
    }

    public void setClickTrackers(List<String> clickTrackers) {
        this.clickTrackers = clickTrackers;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public App getApp() {
        return app;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public String getFloorPrice() {
        return floorPrice;
    }

    public void setFloorPrice(String floorPrice) {
        this.floorPrice = floorPrice;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    /**
     * 广告位id
     */
    @JSONField(name = "position_id")
    private String positionId;

    /**
     * 资源id
     */
    @JSONField(name = "source_id")
    private int sourceId;

    /**
     * 资源名称
     */
    @JSONField(name = "source")
    private String source;

    /**
     * 加载id
     */
    @JSONField(name = "ad_load_id")
    private String loadId;

    /**
     * 图片列表
     */
    @JSONField(name = "pics")
    private List<PicBean> pics;

    /**
     * template is kept as a raw int; this class gives its values no meaning.
     */
    @JSONField(name = "template")
    private int template;


    /**
     * 广告位
     */
    @JSONField(name = "position")
    private int position;

    /**
     * 文案
     */
    @JSONField(name = "title")
    private String title;

    /**
     * 广告行为
     */
    @JSONField(name = "action")
    private int action;

    /**
     * 曝光上报链接
     */
    @JSONField(name = "imp_trackers")
    private List<String> impTrackers = new ArrayList<>();

    /**
     * 点击上报链接
     */
    @JSONField(name = "click_trackers")
    private List<String> clickTrackers = new ArrayList<>();

    /**
     * h5广告 落地页url
     */
    @JSONField(name = "url")
    private String url;

    @JSONField(name = "deeplink_url")
    private String deepLinkUrl;

    /**
     * 视频
     */
    @JSONField(name = "video")
    private Video video;

    @JSONField(name = "app")
    private App app;

    /**
     * floorPrice stays a String; no numeric parsing happens in this class.
     */
    @JSONField(name = "floor_price")
    private String floorPrice;

    @JSONField(name = "result_status")
    private String resultStatus;

    /**
     * Leaves impTrackers and clickTrackers as empty lists and every other field at its Java
     * default.
     */
    public ThirdPartyAd() {
    }

    /**
     * Each read mirrors the write of the same index in writeToParcel. For example, sourceId is
     * read with readInt directly after positionId's readString. If writeToParcel swapped those two
     * writes, the int read would land on string data and every field after it would be misread.
     */
    protected ThirdPartyAd(Parcel in) {
        positionId = in.readString();
        sourceId = in.readInt();
        source = in.readString();
        loadId = in.readString();
        // Pairs with writeTypedList in writeToParcel. PicBean.CREATOR rebuilds each element, and a
        // null list comes back null.
        pics = in.createTypedArrayList(PicBean.CREATOR);
        template = in.readInt();
        position = in.readInt();
        title = in.readString();
        action = in.readInt();
        impTrackers = in.createStringArrayList();
        clickTrackers = in.createStringArrayList();
        url = in.readString();
        deepLinkUrl = in.readString();
        // writeParcelable records the concrete class name, and this class loader resolves it on
        // read. A null video or app round-trips as null.
        video = in.readParcelable(Video.class.getClassLoader());
        app = in.readParcelable(App.class.getClassLoader());
        floorPrice = in.readString();
        resultStatus = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances from a Parcel or to size
     * arrays of them.
     */
    public static final Creator<ThirdPartyAd> CREATOR = new Creator<ThirdPartyAd>() {
        @Override
        public ThirdPartyAd createFromParcel(Parcel in) {
            return new ThirdPartyAd(in);
        }

        @Override
        public ThirdPartyAd[] newArray(int size) {
            return new ThirdPartyAd[size];
        }
    };

    /**
     * 0 declares that no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(positionId);
        dest.writeInt(sourceId);
        dest.writeString(source);
        dest.writeString(loadId);
        // Pairs with createTypedArrayList(PicBean.CREATOR). Elements are written without per-item
        // class names, so every element must be a PicBean.
        dest.writeTypedList(pics);
        dest.writeInt(template);
        dest.writeInt(position);
        dest.writeString(title);
        dest.writeInt(action);
        dest.writeStringList(impTrackers);
        dest.writeStringList(clickTrackers);
        dest.writeString(url);
        dest.writeString(deepLinkUrl);
        // The same flags are passed on to the nested Video and App writes.
        dest.writeParcelable(video, flags);
        dest.writeParcelable(app, flags);
        dest.writeString(floorPrice);
        dest.writeString(resultStatus);
    }

    /**
     * Video playback data: a url, an int duration, and tracker lists for start, end and pause,
     * plus progress-keyed tracker groups.
     */
    public static class Video implements Parcelable {

        @JSONField(name = "url")
        private String url;
        @JSONField(name = "duration")
        private int duration;

        @JSONField(name = "player_start_trackers")
        private List<String> playerStartTrackers = new ArrayList<>();

        @JSONField(name = "player_end_trackers")
        private List<String> playerEndTrackers = new ArrayList<>();

        @JSONField(name = "player_pause_trackers")
        private List<String> playerPauseTrackers = new ArrayList<>();

        /**
         * Unlike the three player lists, this field has no initializer, so a newly constructed
         * Video holds null here.
         */
        @JSONField(name = "progress_trackers")
        private List<ProgressTrackersBean> progressTrackers;

        public Video() {
        }

        /**
         * Reads in the same order as writeToParcel at the end of this class: url, duration, the
         * three string lists, then the generic list.
         */
        protected Video(Parcel in) {
            url = in.readString();
            duration = in.readInt();
            playerStartTrackers = in.createStringArrayList();
            playerEndTrackers = in.createStringArrayList();
            playerPauseTrackers = in.createStringArrayList();
            // readList fills a list supplied by the caller, so one is created first. As a result,
            // a null written by writeList comes back as an empty list rather than null.
            progressTrackers = new ArrayList<>();
            in.readList(progressTrackers, ProgressTrackersBean.class.getClassLoader());
        }

        public static final Creator<Video> CREATOR = new Creator<Video>() {
            @Override
            public Video createFromParcel(Parcel in) {
                return new Video(in);
            }

            @Override
            public Video[] newArray(int size) {
                return new Video[size];
            }
        };

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public List<String> getPlayerStartTrackers() {
            return playerStartTrackers;
        }

        public void setPlayerStartTrackers(List<String> playerStartTrackers) {
            this.playerStartTrackers = playerStartTrackers;
        }

        public List<String> getPlayerEndTrackers() {
            return playerEndTrackers;
        }

        public void setPlayerEndTrackers(List<String> playerEndTrackers) {
            this.playerEndTrackers = playerEndTrackers;
        }

        public List<String> getPlayerPauseTrackers() {
            return playerPauseTrackers;
        }

        public void setPlayerPauseTrackers(List<String> playerPauseTrackers) {
            this.playerPauseTrackers = playerPauseTrackers;
        }

        public List<ProgressTrackersBean> getProgressTrackers() {
            return progressTrackers;
        }

        public void setProgressTrackers(List<ProgressTrackersBean> progressTrackers) {
            this.progressTrackers = progressTrackers;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeInt(duration);
            dest.writeStringList(playerStartTrackers);
            dest.writeStringList(playerEndTrackers);
            dest.writeStringList(playerPauseTrackers);
            // writeList stores each element with its class information. The readList call in the
            // Parcel constructor needs ProgressTrackersBean's class loader to resolve them.
            dest.writeList(progressTrackers);
        }
    }

    public static class ProgressTrackersBean implements Parcelable {
        /**
         * 播放进度
         */
        @JSONField(name = "progress")
        private int progress;

        @JSONField(name = "trackers")
        private List<String> trackers;

        public boolean isTrack;

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public List<String> getTrackers() {
            return trackers;
        }

        public void setTrackers(List<String> trackers) {
            this.trackers = trackers;
        }

        /**
         * Write order progress, trackers, isTrack must match the reads in the Parcel constructor
         * below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(progress);
            dest.writeStringList(trackers);
            // A boolean travels as one byte: 1 for true, 0 for false.
            dest.writeByte(this.isTrack ? (byte) 1 : (byte) 0);
        }

        public ProgressTrackersBean() {
        }

        protected ProgressTrackersBean(Parcel in) {
            progress = in.readInt();
            trackers = in.createStringArrayList();
            // Any nonzero byte reads back as true.
            isTrack = in.readByte() != 0;
        }

        public static final Creator<ProgressTrackersBean> CREATOR = new Creator<ProgressTrackersBean>() {
            @Override
            public ProgressTrackersBean createFromParcel(Parcel in) {
                return new ProgressTrackersBean(in);
            }

            @Override
            public ProgressTrackersBean[] newArray(int size) {
                return new ProgressTrackersBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Downloadable-app data: version from app_ver, packageName from app_bundle, three tracker
     * lists for download begin, download end and install, plus a file name and size.
     */
    public static class App implements Parcelable {

        /**
         * 应用版本
         */
        @JSONField(name = "app_ver")
        private String version;
        /**
         * 应用包名
         */
        @JSONField(name = "app_bundle")
        private String packageName;

        @JSONField(name = "download_begin_trackers")
        private List<String> downloadBeginTrackers = new ArrayList<>();

        @JSONField(name = "download_end_trackers")
        private List<String> downloadEndTrackers = new ArrayList<>();

        @JSONField(name = "installed_trackers")
        private List<String> installedTrackers = new ArrayList<>();

        @JSONField(name = "download_file_name")
        private String fileName;

        /**
         * Held as an int, so no value above 2,147,483,647 fits, whatever the unit.
         */
        @JSONField(name = "file_size")
        private int fileSize;

        public App() {
        }

        /**
         * Mirrors writeToParcel: version, packageName, the three tracker lists, fileName,
         * fileSize. The three lists start empty on a new App, but here they take whatever was
         * written, null included.
         */
        protected App(Parcel in) {
            version = in.readString();
            packageName = in.readString();
            downloadBeginTrackers = in.createStringArrayList();
            downloadEndTrackers = in.createStringArrayList();
            installedTrackers = in.createStringArrayList();
            fileName = in.readString();
            fileSize = in.readInt();
        }

        public static final Creator<App> CREATOR = new Creator<App>() {
            @Override
            public App createFromParcel(Parcel in) {
                return new App(in);
            }

            @Override
            public App[] newArray(int size) {
                return new App[size];
            }
        };

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public List<String> getDownloadBeginTrackers() {
            return downloadBeginTrackers;
        }

        public void setDownloadBeginTrackers(List<String> downloadBeginTrackers) {
            this.downloadBeginTrackers = downloadBeginTrackers;
        }

        public List<String> getDownloadEndTrackers() {
            return downloadEndTrackers;
        }

        public void setDownloadEndTrackers(List<String> downloadEndTrackers) {
            this.downloadEndTrackers = downloadEndTrackers;
        }

        public List<String> getInstalledTrackers() {
            return installedTrackers;
        }

        public void setInstalledTrackers(List<String> installedTrackers) {
            this.installedTrackers = installedTrackers;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public int getFileSize() {
            return fileSize;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Any change to this sequence must be repeated in the Parcel constructor above, or later
         * fields are misread.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(version);
            dest.writeString(packageName);
            dest.writeStringList(downloadBeginTrackers);
            dest.writeStringList(downloadEndTrackers);
            dest.writeStringList(installedTrackers);
            dest.writeString(fileName);
            dest.writeInt(fileSize);
        }
    }
}
