/*
 * Holds a package name and an app name as public fields, printed together by toString.
 */
package app.info;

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
