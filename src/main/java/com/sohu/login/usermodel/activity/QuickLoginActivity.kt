/*
 * Shows a one-tap login screen for the user whose info is already cached, with their nickname,
 * avatar, login-type badge and a clickable agreement line. initView binds the layout and the
 * checkbox state, initData fills the views and subscribes to bus events, and setListener wires the
 * buttons, so binding must be set before the other two use it. The quick-login button needs the
 * agreement box ticked, then saves the cached user, posts a login event with this page's tag and
 * closes after a short delay. Leaving by back or close cancels all interceptors if
 * LoginInterceptor is the current one.
 */
package com.sohu.login.usermodel.activity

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
import com.sohu.action_core.Actions
import com.sohu.commonLib.base.BaseActivity
import com.sohu.commonLib.bean.UserEntity
import com.sohu.commonLib.event.BaseEvent
import com.sohu.commonLib.event.RxBus
import com.sohu.commonLib.manager.UserInfoManager
import com.sohu.commonLib.skin.InfoNewsSkinManager
import com.sohu.commonLib.utils.CommonUtil
import com.sohu.commonLib.utils.SPUtil
import com.sohu.commonLib.utils.SingleClickHelper
import com.sohu.commonLib.utils.StringUtil
import com.sohu.commonLib.utils.actionutils.InterceptorUtils
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil
import com.sohu.commonLib.widget.ProgressDialogUtil
import com.sohu.login.R
import com.sohu.login.databinding.ActivityQuickLoginBinding
import com.sohu.login.usermodel.manager.LoginService
import com.sohu.login.usermodel.utils.LoginUtils
import com.sohu.privacypolicylibrary.PrivacyPolicyManager
import com.sohu.privacypolicylibrary.PrivacyPolicyType
import io.reactivex.disposables.Disposable

/**
 * 快速登录页
 */
class QuickLoginActivity : BaseActivity() {
    private lateinit var binding: ActivityQuickLoginBinding
    private var progressDialog: ProgressDialogUtil? = null
    var disposable: Disposable? = null

    /**
     * The box starts unticked when "key_first_login" has never been stored, because the default
     * true is negated to false.
     */
    var agreed: Boolean = SPUtil.getBoolean("key_first_login", true).not()

    override fun getContentViewResId(): Int {
        return R.layout.activity_quick_login
    }

    override fun hideProgress() {
        progressDialog?.hide()
    }

    private fun showProgressDialog(msg: String) {
        progressDialog = ProgressDialogUtil(this)
        progressDialog?.showMessage(msg)
    }

    /**
     * Persists the cached user as the logged-in one, then broadcasts the login both through the
     * bus (tagged with mEventProducerTag so this page's own subscription ignores it) and to
     * LoginService.
     */
    private fun loginUser() {
        val userEntity: UserEntity = UserInfoManager.getCachedUserInfo()
        UserInfoManager.saveUserInfo(userEntity)
        LoginUtils.postLoginEventWithData(mEventProducerTag)
        SPUtil.putBoolean("user_ever_login", true)
        LoginService.notifyLoginService(userEntity)
        // After 500 ms the dialog is hidden, a pending LoginInterceptor chain is resumed, and the
        // page finishes.
        mHandler.postDelayed({
            hideProgress()
            if (InterceptorUtils.isCurrentInterceptor(LoginInterceptor::class.java)) {
                InterceptorUtils.proceed()
            }
            finish()
        }, 500)
    }

    override fun initData() {
        val userEntity: UserEntity = UserInfoManager.getCachedUserInfo()
        binding.tvName.text = userEntity.nick
        // An empty or null avatar falls back to the bundled default head image.
        if (TextUtils.isEmpty(userEntity.avatar)) {
            ImageLoaderUtil.displayResource(mContext, R.drawable.user_head_default, binding.ivHeader)
        } else {
            ImageLoaderUtil.displayUrlDirect(mContext, userEntity.avatar, binding.ivHeader)
        }
        // Login types other than these two leave the badge image unchanged.
        when (userEntity.loginType) {
            UserEntity.LoginType.Moblie -> binding.ivLoginType.setImageResource(R.drawable.ic_head_phone)
            UserEntity.LoginType.Wechat -> binding.ivLoginType.setImageResource(R.drawable.ic_head_wechat)
        }

        //用户协议与隐私政策
        val builder = getPrivacyAndServiceText(this@QuickLoginActivity)

        binding.tvServiceTerm.run {
            // LinkMovementMethod is needed for the ClickableSpans in the text to receive taps, and
            // the transparent highlight hides the tap background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            setLineSpacing(0f, 1.2f)
            text = builder
        }

        // Any event whose eventType is 55 finishes this page unless its tag is non-empty and
        // equals this page's own producer tag, so the page does not close from the event it posted
        // itself; other event types are ignored.
        disposable = RxBus.getInstance()
            .observeEvent(BaseEvent::class.java)
            .v4()
            .d6 {
                // 登录成功事件：非本页发出时关闭本页
                if (it.eventType == 55) {
                    if (!TextUtils.isEmpty(it.tag) && it.tag == mEventProducerTag) {
                        return@d6
                    } else {
                        finish()
                    }
                }
            }
    }

    override fun initView() {
        // binding is lateinit, so any use of it before this cast throws; the cast depends on
        // enableDataBinding returning true.
        binding = contentUi as ActivityQuickLoginBinding

        binding.checkbox.isChecked = agreed
    }

    /**
     * Back and the close icon both route here, so leaving without logging in cancels every pending
     * interceptor when LoginInterceptor is current.
     */
    override fun onBackPressed() {
        if (InterceptorUtils.isCurrentInterceptor(LoginInterceptor::class.java)) {
            InterceptorUtils.cancelAll()
        }
        finish()
    }

    override fun onDestroy() {
        // Stops the bus subscription so events arriving after destroy no longer call finish on
        // this activity.
        disposable?.let { if (!it.isDisposed) it.dispose() }
        super.onDestroy()
    }

    override fun setListener() {
        SingleClickHelper.setDefaultSingleClickListener(binding.tvQuickLogin) {
            // Without agreement only a toast is shown and no login starts.
            if (!agreed) {
                showToast(R.string.text_login_tips)
                return@setDefaultSingleClickListener
            }
            // 登录loading
            showProgressDialog(StringUtil.getStringRes(R.string.login_loading))
            loginUser()
        }
        SingleClickHelper.setDefaultSingleClickListener(binding.tvPhoneLogin) {
            // The policy flag selects which login screen opens: LoginLoadingActivity when enabled,
            // UserLoginActivity otherwise.
            if (PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_AGREE_PRIVATE_POLICY)) {
                LoginLoadingActivity.start(this)
            } else {
                UserLoginActivity.start(this)
            }
        }
        SingleClickHelper.setDefaultSingleClickListener(binding.ivClose) {
            // 取消登录拦截器
            onBackPressed()
        }
        // Only the in-memory flag changes; the choice is not written back to SPUtil.
        binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            agreed = isChecked
        }
    }

    override fun enableDataBinding(): Boolean {
        return true
    }

    /**
     * This screen has no presenter.
     */
    override fun createPresenter(): Void? {
        return null
    }

    companion object {
        /***
         * 设置政策文案
         */
        fun getPrivacyAndServiceText(activity: Activity): SpannableStringBuilder {
            val privacyPolicy = activity.resources.getString(R.string.sohu_user_policy_2)
            val userServiceRules = activity.resources.getString(R.string.sohu_user_service_rules_text)
            val str = "同意${userServiceRules}和$privacyPolicy"
            val spanStr = SpannableStringBuilder(str)
            //用户协议
            val userServiceClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val url = activity.resources.getString(R.string.user_service_url)
                    Actions.build(CommonUtil.buildH5Url(url)).withContext(activity).navigationWithoutResult()
                }

                override fun updateDrawState(tp: TextPaint) {
                    // Drops the default underline that ClickableSpan would otherwise draw.
                    tp.isUnderlineText = false
                }
            }
            val end = 2 + userServiceRules.length
            // If a range runs past the text, the builder is returned with only the spans set so
            // far.
            if (end > spanStr.length) {
                return spanStr
            }
            spanStr.setSpan(
                ForegroundColorSpan(InfoNewsSkinManager.getSkinColor(R.color.cl_blue1)),
                2,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            // INCLUSIVE_INCLUSIVE makes text inserted at either edge of the range take on the
            // colour and click as well.
            spanStr.setSpan(userServiceClickableSpan, 2, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            //隐私政策
            val privacyClickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val url = activity.resources.getString(R.string.user_policy_url)
                    Actions.build(CommonUtil.buildH5Url(url))
                        .withContext(activity)
                        .navigationWithoutResult()
                }

                override fun updateDrawState(tp: TextPaint) {
                    tp.isUnderlineText = false
                }
            }
            val start = end + 1
            val end2 = start + privacyPolicy.length
            if (end2 > spanStr.length) {
                return spanStr
            }
            spanStr.setSpan(
                ForegroundColorSpan(InfoNewsSkinManager.getSkinColor(R.color.cl_blue1)),
                start,
                end2,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spanStr.setSpan(privacyClickableSpan, start, end2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            return spanStr
        }

        fun start(context: Context) {
            context.startActivity(Intent(context, QuickLoginActivity::class.java))
        }

        fun startWithExtras(context: Context, extras: Bundle?) {
            val intent = Intent(context, QuickLoginActivity::class.java)
            // extras must be non-null; the !! throws before the activity is started.
            intent.putExtras(extras!!)
            context.startActivity(intent)
        }
    }
}
