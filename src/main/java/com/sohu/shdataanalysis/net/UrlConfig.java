/*
 * Chooses the upload endpoint for each report type from a single static test-mode switch. Every
 * getter returns the test address while the flag is true and the production address otherwise.
 */
package com.sohu.shdataanalysis.net;

public class UrlConfig {

    /**
     * A plain static that is neither volatile nor synchronized, so it should be set before uploads
     * start on other threads.
     */
    private static boolean testMode = false;

    private static final String seUrl = "https://a.stats.example/se";
    private static final String testSeUrl = "http://test.stats-dev.example/se";

    private static final String svUrl = "https://a.stats.example/sv";
    private static final String testSvUrl = "http://test.stats-dev.example/sv";

    private static final String saUrl = "https://a.stats.example/sa";
    private static final String testSaUrl = "http://test.stats-dev.example/sa";

    /**
     * These hold the same addresses as the primary sa constants, so getSaUrlAlt and getSaUrl
     * return equal strings in both modes.
     */
    private static final String saUrlAlt = "https://a.stats.example/sa";
    private static final String testSaUrlAlt = "http://test.stats-dev.example/sa";

    public static void setTestMode(boolean test) {
        testMode = test;
    }

    public static String getSeUrl() {
        return testMode ? testSeUrl : seUrl;
    }

    //page view url
    public static String getSvUrl() {
        return testMode ? testSvUrl : svUrl;
    }

    public static String getSaUrl() {
        return testMode ? testSaUrl : saUrl;
    }

    public static String getSaUrlAlt(){
        return testMode ? testSaUrlAlt : saUrlAlt;
    }
}
