/*
 * Deep-link entry Activity. initData passes the launch intent's URI to handleDeepLink. Unless the
 * path is /channel.goto or HomeActivity is already in the task, it first starts HomeActivity and
 * delays routing by 200 ms. A URI whose scheme occurs in the applicationId and whose host equals
 * the configured deep-link host is routed through Actions. Any other URI opens ErrorActivity. In
 * every case the activity finishes itself 1000 ms later.
 */
package com.sohu.businesslibrary

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.sohu.action_core.Actions
import com.sohu.businesslibrary.commonLib.activity.ErrorActivity
import com.sohu.businesslibrary.homeModel.activity.HomeActivity
import com.sohu.commonLib.base.BaseActivity
import com.sohu.commonLib.base.mvp.BasePresenter
import com.sohu.commonLib.init.CommonLibrary
import com.sohu.commonLib.utils.LogUtil
import com.sohu.commonLib.utils.SystemUtil
import com.sohu.videoplayerlibrary.JCVideoPlayer
import com.tencent.bugly.crashreport.CrashReport

open class DeepLinkLandActivity: BaseActivity<BasePresenter<*,*>>() {
    private val tag = DeepLinkLandActivity::class.java.simpleName
    /**
     * Main-thread handler that runs the delayed routing and the final finish.
     */
    var handler = Handler(Looper.getMainLooper())
    override fun getContentViewResId(): Int = R.layout.activity_action_layout

    override fun createPresenter(): BasePresenter<*,*>? = null

    override fun initView() {

    }

    override fun setListener() {
    }

    override fun initData() {
        // intent.data is null when the activity is launched without a URI.
        handleDeepLink(intent?.data)
    }

    private fun handleDeepLink(uri : Uri?) {
        try {

            // Returning here still runs the finally block, so the activity closes even without a
            // URI.
            if (uri == null) {
                LogUtil.logInfoWithTag(tag, "initData return,for the uri is null")
                return
            }
            try {

                val path = uri.path
                LogUtil.logInfoWithTag(tag, "path = $path")
                val scheme = uri.scheme
                val host = uri.host

                // Decides whether HomeActivity must be started beneath the target.
                val isExist = SystemUtil.isActivityInTask(mContext, HomeActivity::class.java)
                LogUtil.logWarnWithTag(tag, "is HomeActivity exist $isExist")
                JCVideoPlayer.setActivityTag(("ActionActivity"))

                // For example, path /article with no HomeActivity starts HomeActivity and routes
                // after 200 ms. Path /channel.goto routes after 0 ms and starts no HomeActivity.
                val delayMillis: Int = if (path == "/channel.goto" || isExist) {
                    //启动1个页面
                    0
                } else {
                    //启动2个页面
                    val intent = Intent(this, HomeActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    200
                }
                //判断scheme和host是否属于本应用
                if (CommonLibrary.getInstance().applicationId.contains(scheme!!)  && CommonLibrary.getInstance().deepLinkHost == host) {
                    // The scheme only needs to be a substring of applicationId. A null scheme
                    // throws at the !! and lands in the catch below.
                    handler.postDelayed({
                        Actions.build(uri.toString())
                            .withContext(this)
                            .navigationWithoutResult()
                    }, delayMillis.toLong())
                } else {
                    //去错误页面
                    handler.postDelayed({ startActivity(Intent(this, ErrorActivity::class.java)) }, delayMillis.toLong())
                }

            } catch (e: Exception) {
                // Failures are logged and reported to Bugly as caught exceptions, not rethrown.
                LogUtil.logThrowable(e)
                CrashReport.postCatchedException(
                    Throwable(
                        """
                    DeepLinkActivity fail ： $e
                    ${Log.getStackTraceString(e)}
                    """.trimIndent()
                    )
                )
            }
        } finally {
            // Posted on every path. The 1000 ms delay outlasts the 200 ms routing delay, so
            // routing is posted to run before finish.
            handler.postDelayed({
                //结束自己
                finish()
            }, 1000)
        }
    }
}
