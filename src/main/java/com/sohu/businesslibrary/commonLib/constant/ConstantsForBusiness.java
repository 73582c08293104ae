package com.sohu.businesslibrary.commonLib.constant;

/**
 * 和bussiness模块业务相关的常量
 */
public class ConstantsForBusiness {


    /**
     * Keys for shared preference storage. Renaming a key loses any value already stored under the
     * old name.
     */
    public interface SPKey {
        String firstInstallOpen = "first_install_open";
    }

    /**
     * Argument key names and route URIs. The sender and receiver of a route must use the identical
     * string, so editing one side alone breaks the link.
     */
    public interface RoutePath {
        String voteId = "voteId";
        String communityId = "communityId";
        String communityName = "communityName";
        String mainFigureImgUrls = "mainFigureImgUrls";

        String intro = "intro";
        String title = "title";
        String userInfoUrl = "sohu://com.sohu.mobile/user/userInfo";
        String publishUrl = "sohu://com.telvira.view_point/publish";

        String pushReceiverUrl = "infonews://sohu.com/native/push_receiver";
    }


    public interface PermissionRequestCode {
        int requestCode = 20;
    }
}
