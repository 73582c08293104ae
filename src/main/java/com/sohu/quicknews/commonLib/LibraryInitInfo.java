/*
 * Feeds fixed application settings into two library init interfaces. Both return the shared
 * application from MApplication.mContext and report debug as off, and the common-info class also
 * returns fixed codes for OS, app name and source type, passport keys, build type and app version.
 */
package com.sohu.quicknews.commonLib;

import android.app.Application;

import com.sohu.commonLib.init.ICommonInfo;
import com.sohu.infonews.baselibrary.init.IBaseInfo;

public class LibraryInitInfo {

    public static class AppBaseInfo implements IBaseInfo {
        @Override
        public Application getApplication() {
            return MApplication.mContext;
        }

        @Override
        public boolean isDebug() {
            // Hard-coded false, so the library's debug behaviour stays off in every build.
            return false;
        }
    }

    public static class AppCommonInfo implements ICommonInfo {

        @Override
        public Application getApplication() {
            return MApplication.mContext;
        }

        @Override
        public boolean getDebugMark() {
            // Also fixed at false, matching isDebug above.
            return false;
        }

        @Override
        public String getOS() {
            return "1";
        }

        @Override
        public String getAppName() {
            return "2";
        }

        @Override
        public String getSourceType() {
            return "1";
        }

        @Override
        public String getPassportDebugKey() {
            return "YOUR_PASSPORT_DEBUG_KEY";
        }

        @Override
        public String getPassportReleaseKey() {
            return "YOUR_PASSPORT_RELEASE_KEY";
        }

        @Override
        public String getBuildType() {
            return "release";
        }

        @Override
        public String getAppVersion() {
            return "5.3.6";
        }
    }
}
