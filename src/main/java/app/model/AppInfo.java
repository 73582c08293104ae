/*
 * Plain holder for an app's package name and display name; toString prints both quoted.
 */
package app.model;

public class AppInfo {
    public String packageName;
    public String appName;

    @Override
    public String toString() {
        return "AppInfo{" +
                "packageName='" + packageName + '\'' +
                ", appName='" + appName + '\'' +
                '}';
    }
}
