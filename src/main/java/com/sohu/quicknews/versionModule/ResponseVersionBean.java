package com.sohu.quicknews.versionModule;

/**
 * Response of the latest-version request. config describes the newest package; VersionUpdateUtil
 * reads whether the running version is the newest, the update type ("2" forces the update), the
 * package url and the dialog texts.
 */
public class ResponseVersionBean {

    private Config config;

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public static class Config {
        private boolean newest;
        private String type;
        private String packageUrl;
        private String title;
        private String subtitle;

        public boolean isNewest() {
            return newest;
        }

        public void setNewest(boolean newest) {
            this.newest = newest;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPackageUrl() {
            return packageUrl;
        }

        public void setPackageUrl(String packageUrl) {
            this.packageUrl = packageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }
}
