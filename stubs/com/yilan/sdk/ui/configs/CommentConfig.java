// Stand-in for the Yilan video SDK (com.yilan.sdk.ui): how comments show on its videos.
package com.yilan.sdk.ui.configs;

public final class CommentConfig {
    private CommentConfig() {
    }

    public enum CommentType {
        DISMISS_COMMENT
    }
}
