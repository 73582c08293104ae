/*
 * Picks which login screen to open. A cached user that UserInfoManager accepts as valid goes to
 * the quick-login screen. Otherwise the KEY_AGREE_PRIVATE_POLICY flag from PrivacyPolicyManager
 * chooses between the login loading screen and the plain user login screen.
 */
package com.sohu.login.usermodel.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sohu.commonLib.manager.UserInfoManager
import com.sohu.login.usermodel.activity.LoginLoadingActivity
import com.sohu.login.usermodel.activity.QuickLoginActivity
import com.sohu.login.usermodel.activity.UserLoginActivity
import com.sohu.privacypolicylibrary.PrivacyPolicyManager
import com.sohu.privacypolicylibrary.PrivacyPolicyType

class LoginUtil {
    companion object {
        /**
         * The bundle is passed on to the quick-login and loading screens, and a null bundle
         * selects the quick-login entry point that takes no extras.
         */
        fun launchLogin(context: Context, bundle: Bundle?) {
            val userEntity = UserInfoManager.getCachedUserInfo()
            if (userEntity != null && UserInfoManager.isValidUser(userEntity)) {
                if (bundle == null) {
                    QuickLoginActivity.startQuickLogin(context)
                } else {
                    QuickLoginActivity.startQuickLoginWithBundle(context, bundle)
                }
            } else {
                if (PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_AGREE_PRIVATE_POLICY)) {
                    //启动登录加载页面
                    startLoadingActivity(context, bundle)
                } else {
                    // This branch drops the bundle, so any extras the caller passed are not
                    // delivered to the user login screen.
                    startUserLogin(context)
                }
            }
        }

        /**
         * Extras are copied onto the intent only when a bundle is given, so a null bundle starts
         * the loading screen with no extras.
         */
        private fun startLoadingActivity(context: Context, bundle: Bundle?) {
            val intent = Intent(context, LoginLoadingActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
        }

        fun startUserLogin(context: Context) {
            context.startActivity(Intent(context, UserLoginActivity::class.java))
        }
    }
}
