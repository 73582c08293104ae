// Stand-in for the Yilan video SDK (com.yilan.sdk.ui): the look of its video pages; the stand-in
// shows no videos and keeps none of it.
package com.yilan.sdk.ui.configs;

public final class YLUIConfig {
    private static final YLUIConfig INSTANCE = new YLUIConfig();

    private YLUIConfig() {
    }

    public static YLUIConfig getInstance() {
        return INSTANCE;
    }

    public YLUIConfig littleLikeShow(boolean show) {
        return this;
    }

    public YLUIConfig littleShareShow(boolean show) {
        return this;
    }

    public YLUIConfig littleComment(CommentConfig.CommentType type) {
        return this;
    }

    public YLUIConfig videoComment(CommentConfig.CommentType type) {
        return this;
    }

    public YLUIConfig videoLikeShow(boolean show) {
        return this;
    }

    public YLUIConfig videoShareShow(boolean show) {
        return this;
    }

    public YLUIConfig followAvailable(boolean available) {
        return this;
    }

    public YLUIConfig followChannelAvailable(boolean available) {
        return this;
    }

    public YLUIConfig feedAvatarClickable(boolean clickable) {
        return this;
    }

    public YLUIConfig feedPlayAuto(boolean auto) {
        return this;
    }
}
