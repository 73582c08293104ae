/*
 * A one-tap login screen for a user whose profile is already cached, with a switch to phone login.
 * initData fills the nickname, avatar and login-type badge from the cached UserEntity, sets the
 * clickable agreement text, and subscribes to RxBus so that a login success raised elsewhere
 * closes this screen. quickLogin saves the cached user, broadcasts success tagged with this
 * screen's own producer tag, and after 500 ms hides the progress dialog, resumes any action the
 * login interceptor paused, and finishes. Closing or going back instead cancels a paused action.
 */
package com.sohu.quicknews.userModel.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.sohu.commonLib.base.BaseActivity
import com.sohu.commonLib.base.mvp.BasePresenter
import com.sohu.commonLib.bean.UserEntity
import com.sohu.commonLib.event.BaseEvent
import com.sohu.commonLib.event.RxBus
import com.sohu.commonLib.manager.UserInfoManager
import com.sohu.commonLib.skin.InfoNewsSkinManager
import com.sohu.commonLib.utils.StringUtil
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil
import com.sohu.quicknews.R
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity
import com.sohu.quicknews.commonLib.utils.ProgressDialogUtil
import com.sohu.commonLib.utils.SingleClickHelper
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.LoginInterceptor
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.UserInfoInterceptor
import com.sohu.quicknews.databinding.ActivityQuickLoginBinding
import com.sohu.quicknews.userModel.utils.UserModelUtils

import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable

/**
 * 快速登录界面
 */
class QuickLoginActivity : BaseActivity<BasePresenter<*, *>>() {
    private lateinit var ui: ActivityQuickLoginBinding
    /**
     * RxBus subscription made in initData; it must be disposed in onDestroy so the finished
     * activity is not kept alive by the bus.
     */
    var disposable: Disposable? = null
    /**
     * A new dialog is created on every quick-login tap; hideProgress dismisses only the most
     * recent one.
     */
    private var mpd: ProgressDialogUtil? = null

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, QuickLoginActivity::class.java)
            context.startActivity(intent)
        }

        fun start(context: Context, bundle: Bundle?) {
            val intent = Intent(context, QuickLoginActivity::class.java)
            intent.putExtras(bundle!!)
            context.startActivity(intent)
        }

        /**
         * The span offsets depend on the fixed prefix "登录即同意" being 5 chars and "和" being 1. For
         * example, with a 6-char service text and a 4-char privacy text, the service span covers
         * [5, 11) and the privacy span covers [12, 16). The spans only react to taps if the
         * TextView uses LinkMovementMethod.
         */
        fun getPrivacyAndServiceText(activity: Activity): SpannableStringBuilder {
            val privacyPolicy = activity.resources.getString(R.string.sohu_privacy_policy_link_text)
            val userService = activity.resources.getString(R.string.sohu_user_service_rules_text)
            val agreeContent = "登录即同意${userService}和${privacyPolicy}"
            val spannableStringBuilder = SpannableStringBuilder(agreeContent)
            val userServiceClickSpan = object : android.text.style.ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(activity, CommonWebViewActivity::class.java)
                    intent.putExtra("url", activity.resources.getString(R.string.user_service_url))
                    intent.putExtra("title", "用户服务协议")
                    activity.startActivity(intent)
                }

                // Only the underline is removed here; the blue color comes from the separate
                // ForegroundColorSpan over the same range.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            spannableStringBuilder.setSpan(ForegroundColorSpan(InfoNewsSkinManager.getColor(R.color.cl_blue1)), 5, 5 + userService.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            spannableStringBuilder.setSpan(userServiceClickSpan, 5, 5 + userService.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            val privacyAndServiceClickSpan = object : android.text.style.ClickableSpan() {
                override fun onClick(widget: View) {
                    // The page title is the privacy policy name wrapped in 《》, and the remaining
                    // arguments are passed as empty strings.
                    CommonWebViewActivity.start(activity, activity.resources.getString(R.string.privacy_contract_url), "《${activity.resources.getString(R.string.infonews_privacy_policy)}》", "", "", "", "")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            spannableStringBuilder.setSpan(ForegroundColorSpan(InfoNewsSkinManager.getColor(R.color.cl_blue1)), 5 + userService.length + 1, 5 + userService.length + privacyPolicy.length + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            spannableStringBuilder.setSpan(privacyAndServiceClickSpan, 5 + userService.length + 1, 5 + userService.length + privacyPolicy.length + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            return spannableStringBuilder
        }
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_quick_login
    }

    override fun createPresenter(): Nothing? {
        return null
    }

    override fun initView() {
        ui = contentUi as ActivityQuickLoginBinding
    }

    override fun initData() {

        // The cached user is dereferenced without a null check, so a cached profile must exist
        // before this screen opens.
        val userEntity = UserInfoManager.getCacheUserInfo()
        ui.tvName.text = userEntity.nick

        // An empty or null avatar falls back to the bundled default head image.
        if (TextUtils.isEmpty(userEntity.avatar)) {
            ImageLoaderUtil.loadCircleImageView(mContext, R.drawable.user_head_default, ui.ivHeader)
        } else {
            ImageLoaderUtil.loadCircleImageView(mContext, userEntity.avatar, ui.ivHeader)
        }

        // Login types other than mobile and WeChat leave the badge as the layout defines it.
        when (userEntity.loginType) {
            UserEntity.LoginType.Moblie -> {
                ui.ivLoginType.setImageResource(R.drawable.ic_head_phone)
            }
            UserEntity.LoginType.Wechat -> {
                ui.ivLoginType.setImageResource(R.drawable.ic_head_wechat)
            }
            else -> {
            }
        }

        var spannableStringBuilder = getPrivacyAndServiceText(this)
        //用户协议点击事件
        ui.tvServiceTerm.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight keeps tapped links from flashing a background color.
        ui.tvServiceTerm.highlightColor = Color.TRANSPARENT
        //设置文字行距
        ui.tvServiceTerm.setLineSpacing(0f, 1.2f)
        ui.tvServiceTerm.text = spannableStringBuilder

        // Backpressure drops events the subscriber cannot take yet. This closes the screen when a
        // login finishes elsewhere, such as the phone login opened below.
        disposable = RxBus.getDefault().toObservable(BaseEvent::class.java).onBackpressureDrop().subscribe(object : Consumer<BaseEvent<*>> {
            override fun accept(baseEvent: BaseEvent<*>?) {
                // 55: login success event
                if (baseEvent!!.requestTag == 55) {
                    // The screen skips its own success event, so the delayed runnable in
                    // quickLogin, not this subscriber, decides when to finish and resume the
                    // paused action.
                    if (!TextUtils.isEmpty(baseEvent.eventProducer) && baseEvent.eventProducer == mEventProducerTag)
                        return
                    else
                        finish()
                }
            }
        })

    }

    override fun setListener() {

        // The dialog is shown before quickLogin so that its delayed runnable can dismiss it.
        SingleClickHelper.click(ui.tvQuickLogin, View.OnClickListener {
            //快速登录
            showProgressDialog(StringUtil.getString(R.string.login_loading))
            this.quickLogin()
        })

        SingleClickHelper.click(ui.tvPhoneLogin, View.OnClickListener {
            // 跳转到手机登录
            ActionUtils.startActivity(this, 37)
        })

        SingleClickHelper.click(ui.ivClose, View.OnClickListener {
            onBackPressed()
        })
    }

    private fun quickLogin() {
        // Storing the cached profile again as the current user is what makes the one-tap login
        // take effect.
        UserInfoManager.saveUserInfo(UserInfoManager.getCacheUserInfo())
        UserModelUtils.sendEventLoginSuccess(mEventProducerTag)
        // The 500 ms delay keeps the loading dialog up briefly before the screen closes.
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                hideProgress()
                // The paused action is resumed only if the login interceptor was the one that
                // stopped it.
                if (ActionUtils.interceptBy(LoginInterceptor::class.java)) {
                    ActionUtils.reStartBreakIntercept()
                }
                finish()
            }
        }, 500)
    }

    private fun showProgressDialog(msg: String) {
        mpd = ProgressDialogUtil(this)
        mpd!!.showDialog(msg)
    }

    /**
     * This does nothing if quick login was never tapped and so no dialog exists.
     */
    override fun hideProgress() {
        mpd?.dismissDialog()
    }

    override fun onDestroy() {
        // The subscription is disposed before super.onDestroy so that no event can call finish on
        // a destroyed activity.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        super.onDestroy()
    }

    override fun enableDataBinding(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // Leaving without logging in cancels an action paused by either the login or the user-info
        // interceptor, so it is not resumed later.
        if (ActionUtils.interceptBy(LoginInterceptor::class.java) || ActionUtils.interceptBy(UserInfoInterceptor::class.java)) {
            ActionUtils.cancelBreakIntercept()
        }
        finish()
    }
}
