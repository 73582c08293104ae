/*
 * Holds one third-party ad that fastjson parses from JSON, with @JSONField mapping each snake_case
 * key onto a field, and lets it pass between Android components as a Parcelable. The top-level ad
 * holds display data such as the title, pictures, template and urls, along with lists of tracker
 * strings. It nests an App block for download data and a Video block whose progress checkpoints
 * are ProgressTrackersBean items. Each class writes and reads its fields in one fixed order that
 * both sides must share. That order differs from the declaration order, so each Parcel constructor
 * must change together with its writeToParcel.
 */
package com.sohu.businesslibrary.adModel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.sohu.businesslibrary.articleModel.bean.PicBean;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartyAd implements Parcelable {

    @JSONField(name = "action")
    private int action;

    @JSONField(name = "ad_load_id")
    private String loadId;

    @JSONField(name = "app")
    private App app;

    /**
     * Starts as an empty list, so JSON without click_trackers leaves it empty rather than null. A
     * list set to null still goes through the parcel as null, because createStringArrayList gives
     * back null for a null written list.
     */
    @JSONField(name = "click_trackers")
    private List<String> clickTrackers = new ArrayList<>();

    @JSONField(name = "deeplink_url")
    private String deepLinkUrl;

    /**
     * Kept as the text the JSON gave; nothing here parses it as a number.
     */
    @JSONField(name = "floor_price")
    private String floorPrice;

    @JSONField(name = "imp_trackers")
    private List<String> impTrackers = new ArrayList<>();

    /**
     * Has no default, so it stays null when the JSON has no pics key. writeTypedList and
     * createTypedArrayList carry that null through the parcel unchanged.
     */
    @JSONField(name = "pics")
    private List<PicBean> pics;

    @JSONField(name = "position")
    private int position;

    /**
     * Stored as text, while AdRequestBean holds its position id as an int.
     */
    @JSONField(name = "position_id")
    private String positionId;

    @JSONField(name = "result_status")
    private String resultStatus;

    @JSONField(name = "source")
    private String source;

    @JSONField(name = "source_id")
    private int sourceId;

    @JSONField(name = "template")
    private int template;

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "url")
    private String url;
    @JSONField(name = "video")
    private Video video;

    /**
     * Reads the 17 values in exactly the order writeToParcel writes them. A Parcel has no field
     * tags, so moving or dropping one read shifts every later value. For example, reading source
     * before sourceId would take the int slot as string data.
     */
    protected ThirdPartyAd(Parcel in) {
        positionId = in.readString();
        sourceId = in.readInt();
        source = in.readString();
        loadId = in.readString();
        // Rebuilds each item through PicBean.CREATOR, because writeTypedList stores no class
        // names.
        pics = in.createTypedArrayList(PicBean.CREATOR);
        template = in.readInt();
        position = in.readInt();
        title = in.readString();
        action = in.readInt();
        impTrackers = in.createStringArrayList();
        clickTrackers = in.createStringArrayList();
        url = in.readString();
        deepLinkUrl = in.readString();
        // The class loader lets Parcel resolve the class name that writeParcelable stored. A video
        // written as null reads back as null.
        video = in.readParcelable(Video.class.getClassLoader());
        app = in.readParcelable(App.class.getClassLoader());
        floorPrice = in.readString();
        resultStatus = in.readString();
    }

    /**
     * A no-argument constructor that fastjson needs to create the object before filling its
     * fields.
     */
    public ThirdPartyAd() {

    }

    /**
     * One video progress checkpoint with its tracker strings. isTrack has no JSONField name,
     * getter or setter, and is parceled along with the two JSON fields.
     */
    public static class ProgressTrackersBean implements Parcelable {

        @JSONField(name = "progress")
        private int progress;

        @JSONField(name = "trackers")
        private List<String> trackers;

        public boolean isTrack;


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.progress);
            dest.writeStringList(this.trackers);
            // The flag goes into the parcel as one byte, 1 for true and 0 for false. The reading
            // constructor treats any non-zero byte as true.
            dest.writeByte(this.isTrack ? (byte) 1 : (byte) 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public ProgressTrackersBean() {
        }

        /**
         * Reads progress, trackers and isTrack in the same order writeToParcel writes them.
         */
        protected ProgressTrackersBean(Parcel in) {
            this.progress = in.readInt();
            this.trackers = in.createStringArrayList();
            this.isTrack = in.readByte() != 0;
        }

        /**
         * Parcel calls this CREATOR by name to rebuild items, such as the entries readList fills
         * in Video.
         */
        public static final Creator<ProgressTrackersBean> CREATOR = new Creator<ProgressTrackersBean>() {
            @Override
            public ProgressTrackersBean createFromParcel(Parcel source) {
                return new ProgressTrackersBean(source);
            }

            @Override
            public ProgressTrackersBean[] newArray(int size) {
                return new ProgressTrackersBean[size];
            }
        };

        public int getProgress() {
            return progress;
        }

        public List<String> getTrackers() {
            return trackers;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setTrackers(List<String> trackers) {
            this.trackers = trackers;
        }
    }

    /**
     * Download block of an ad: package and version strings, a file name and size, and separate
     * tracker lists for download begin, download end and install.
     */
    public static class App implements Parcelable {

        @JSONField(name = "app_bundle")
        private String packageName;

        @JSONField(name = "app_ver")
        private String version;

        @JSONField(name = "download_begin_trackers")
        private List<String> downloadBeginTrackers = new ArrayList<>();

        @JSONField(name = "download_end_trackers")
        private List<String> downloadEndTrackers = new ArrayList<>();

        @JSONField(name = "installed_trackers")
        private List<String> installedTrackers = new ArrayList<>();

        @JSONField(name = "download_file_name")
        private String fileName;

        /**
         * An int, so the largest size it can hold is 2147483647.
         */
        @JSONField(name = "file_size")
        private int fileSize;

        /**
         * Reads version before packageName to match writeToParcel, even though the fields are
         * declared the other way round. Swapping only one side would silently swap the two
         * strings.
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

        public App() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes seven values; App(Parcel) must read them in this same order.
            dest.writeString(version);
            dest.writeString(packageName);
            dest.writeStringList(downloadBeginTrackers);
            dest.writeStringList(downloadEndTrackers);
            dest.writeStringList(installedTrackers);
            dest.writeString(fileName);
            dest.writeInt(fileSize);
        }

        public List<String> getDownloadBeginTrackers() {
            return downloadBeginTrackers;
        }

        public List<String> getDownloadEndTrackers() {
            return downloadEndTrackers;
        }

        public String getFileName() {
            return fileName;
        }

        public int getFileSize() {
            return fileSize;
        }

        public List<String> getInstalledTrackers() {
            return installedTrackers;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVersion() {
            return version;
        }

        public void setDownloadBeginTrackers(List<String> downloadBeginTrackers) {
            this.downloadBeginTrackers = downloadBeginTrackers;
        }

        public void setDownloadEndTrackers(List<String> downloadEndTrackers) {
            this.downloadEndTrackers = downloadEndTrackers;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }

        public void setInstalledTrackers(List<String> installedTrackers) {
            this.installedTrackers = installedTrackers;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Video block of an ad: the url, a duration and tracker lists for player start, end and pause,
     * plus per-progress checkpoints.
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
         * Unlike the string lists, this has no default, so it is null when the JSON has no
         * progress_trackers key.
         */
        @JSONField(name = "progress_trackers")
        private List<ProgressTrackersBean> progressTrackers;

        protected Video(Parcel in) {
            url = in.readString();
            duration = in.readInt();
            playerStartTrackers = in.createStringArrayList();
            playerEndTrackers = in.createStringArrayList();
            playerPauseTrackers = in.createStringArrayList();
            // Starting from a fresh list means the result is never null. A list written as null
            // reads a count of -1, so readList adds nothing and this field ends up empty rather
            // than null.
            progressTrackers = new ArrayList<>();
            // The class loader resolves the ProgressTrackersBean class name that writeList stored
            // with each element.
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

        public Video() {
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
            // writeList tags each element with its type, unlike the writeTypedList used for pics,
            // so the reader must use readList, not createTypedArrayList.
            dest.writeList(progressTrackers);
        }

        public int getDuration() {
            return duration;
        }

        public List<String> getPlayerEndTrackers() {
            return playerEndTrackers;
        }

        public List<String> getPlayerPauseTrackers() {
            return playerPauseTrackers;
        }

        public List<String> getPlayerStartTrackers() {
            return playerStartTrackers;
        }

        public List<ProgressTrackersBean> getProgressTrackers() {
            return progressTrackers;
        }

        public String getUrl() {
            return url;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setPlayerEndTrackers(List<String> playerEndTrackers) {
            this.playerEndTrackers = playerEndTrackers;
        }

        public void setPlayerPauseTrackers(List<String> playerPauseTrackers) {
            this.playerPauseTrackers = playerPauseTrackers;
        }

        public void setPlayerStartTrackers(List<String> playerStartTrackers) {
            this.playerStartTrackers = playerStartTrackers;
        }

        public void setProgressTrackers(List<ProgressTrackersBean> progressTrackers) {
            this.progressTrackers = progressTrackers;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public int getAction() {
        return action;
    }

    public App getApp() {
        return app;
    }

    /**
     * Returns the stored list itself, so callers that add to it change this ad.
     */
    public List<String> getClickTrackers() {
        return clickTrackers;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public String getFloorPrice() {
        return floorPrice;
    }

    public List<String> getImpTrackers() {
        return impTrackers;
    }

    public String getLoadId() {
        return loadId;
    }

    public List<PicBean> getPics() {
        return pics;
    }

    public int getPosition() {
        return position;
    }

    public String getPositionId() {
        return positionId;
    }


    public String getResultStatus() {
        return resultStatus;
    }

    public String getSource() {
        return source;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getTemplate() {
        return template;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Video getVideo() {
        return video;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setApp(App app) {
        this.app = app;
    }

    /**
     * Stores the given reference as it is, null included. A null here goes through the parcel as
     * null.
     */
    public void setClickTrackers(List<String> clickTrackers) {
        this.clickTrackers = clickTrackers;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }


    public void setFloorPrice(String floorPrice) {
        this.floorPrice = floorPrice;
    }

    public void setImpTrackers(List<String> impTrackers) {
        this.impTrackers = impTrackers;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public void setPics(List<PicBean> pics) {
        this.pics = pics;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }


    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }


    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    /**
     * Returns 0 because none of these classes parcels a file descriptor. The three nested classes
     * do the same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 17 fields. Any new field must be added at the same position here and in
        // ThirdPartyAd(Parcel).
        dest.writeString(this.positionId);
        dest.writeInt(this.sourceId);
        dest.writeString(this.source);
        dest.writeString(this.loadId);
        // Writes only each PicBean's contents with no class name, which is why the reader needs
        // PicBean.CREATOR.
        dest.writeTypedList(this.pics);
        dest.writeInt(this.template);
        dest.writeInt(this.position);
        dest.writeString(this.title);
        dest.writeInt(this.action);
        dest.writeStringList(this.impTrackers);
        dest.writeStringList(this.clickTrackers);
        dest.writeString(this.url);
        dest.writeString(this.deepLinkUrl);
        // writeParcelable records the nested object's class name before its contents, or a null
        // marker, and passes the flags on to Video and App.
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.app, flags);
        dest.writeString(this.floorPrice);
        dest.writeString(this.resultStatus);
    }

    /**
     * Parcel looks this field up by name to rebuild ThirdPartyAd objects and arrays of them.
     */
    public static final Creator<ThirdPartyAd> CREATOR = new Creator<ThirdPartyAd>() {
        @Override
        public ThirdPartyAd createFromParcel(Parcel source) {
            return new ThirdPartyAd(source);
        }

        @Override
        public ThirdPartyAd[] newArray(int size) {
            return new ThirdPartyAd[size];
        }
    };
}
