/*
 * Tracking entry with a URL, origin fields and a time, plus a tracked flag that can be set.
 */
package app.ad.model;

public interface AdMonitor {
    String getPkgName();

    String getFrom();

    String getTag();

    String getUrl();

    int getTime();

    boolean isTracked();

    void setTracked(boolean tracked);
}
