/*
 * Runs an account write-out screen: it shows the signed-in user's masked phone number, lets the
 * user request a verification code, and submits the number and the typed code to the presenter.
 * The presenter answers through the view callbacks: onCaptchaSent starts a sixty-second resend
 * countdown, showTip replaces the stored number, and onWriteOutSuccess logs the user out and
 * reports true to WriteOutManager. The send button stays disabled until a non-empty number is
 * known. The write-out button turns on only when the code field holds at least six characters and
 * the number passes phone validation. ui is assigned in initView, and every other method that
 * touches it needs that to have run first.
 */
package com.sohu.login.usermodel.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import com.sohu.commonLib.base.BaseActivity
import com.sohu.commonLib.manager.UserInfoManager
import com.sohu.commonLib.utils.RegularInspectUtils
import com.sohu.commonLib.utils.SingleClickHelper
import com.sohu.commonLib.utils.StringUtil
import com.sohu.commonLib.utils.SystemUtil
import com.sohu.commonLib.utils.countdownutils.CountDownTimer5
import com.sohu.commonLib.widget.ProgressDialogUtil
import com.sohu.login.R
import com.sohu.login.databinding.ActivityAccountWriteoutAuthenticationBinding
import com.sohu.login.usermodel.manager.WriteOutManager
import com.sohu.login.usermodel.utils.LoginUtils
import com.sohu.quicknews.userModel.iPersenter.AccountWriteOutAuthenticationPresenter
import com.sohu.quicknews.userModel.iView.AccountWriteOutAuthenticationView
import com.sohu.uilib.widget.toast.UINormalToast

import io.reactivex.disposables.CompositeDisposable

class AccountWriteOutAuthenticationActivity : BaseActivity<AccountWriteOutAuthenticationPresenter>(), AccountWriteOutAuthenticationView {

    /**
     * Set while the countdown is ticking; onCaptchaSent returns early while it is set, so a
     * repeated callback does not start a second timer.
     */
    private var counting = false
    private val disposables = CompositeDisposable()
    var progressDialog: ProgressDialogUtil? = null
    // Recomputed on every access, since the mobile number can change
    private val formattedMobile get() = LoginUtils.removeSpaces(mobile)
    /**
     * Length a complete code must reach; both enabling the write-out button and hiding the
     * keyboard test against it.
     */
    private val maxCodeLength = 6
    private var mobile: String? = null
    /**
     * Assigned only in onCaptchaSent, which is why onDestroy checks isInitialized before
     * cancelling.
     */
    private lateinit var countDownTimer: CountDownTimer5
    private lateinit var ui: ActivityAccountWriteoutAuthenticationBinding
    override fun onCaptchaSent() {
        if (counting) {
            return
        }
        disableSendButton()
        // 60000 ms in total with 1000 ms ticks; the label uses integer division, so 59500 ms
        // remaining shows as "59s".
        countDownTimer = object : CountDownTimer5(60000, 1000) {
            override fun onFinish() {
                counting = false
                enableSendButton()
                ui.btnVerificationPrompt.text = StringUtil.getStringRes(R.string.send_message)
            }

            override fun onTick(millisUntilFinished: Long) {
                counting = true
                ui.btnVerificationPrompt.text = "${millisUntilFinished / 1000}s"
            }
        }
        countDownTimer.start()
        ui.etVerificationNumber.requestFocus()
    }
    override fun getContentViewResId() = R.layout.activity_account_writeout_authentication
    override fun initData() {
        mobile = UserInfoManager.getUserInfo().mobile
        ui.tvPhoneNumber.text = LoginUtils.maskPhoneNumber(mobile)
        // A null or an empty number both leave nothing to send a code to, so the send button stays
        // disabled.
        if (mobile.isNullOrEmpty()) {
            disableSendButton()
        } else {
            enableSendButton()
        }
    }
    override fun hideProgress() {
        progressDialog?.hide()
    }
    override fun initView() {
        // This cast relies on enableDataBinding returning true, so that contentUi is this binding.
        ui = contentUi as ActivityAccountWriteoutAuthenticationBinding
        // Both buttons start disabled: initData or showTip later enable sending, and the text
        // watcher enables write-out.
        ui.btnWriteout.isEnabled = false
        disableSendButton()
    }
    override fun onWriteOutSuccess() {
        UserInfoManager.logout()
        UserInfoManager.postEvent141()
        UINormalToast.makeText(this,R.string.account_writeout_success_toast,2000f).show()
        WriteOutManager.getInstance().notifyWriteOutService2(true)
    }
    override fun showRetryPrompt() {
        onWriteOutSuccess()
    }
    override fun createPresenter() = AccountWriteOutAuthenticationPresenter(this)
    override fun showTip(mobile: String?) {
        // Replaces the number loaded in initData with one from the presenter, then applies the
        // same masking and send-button rule.
        this.mobile = mobile
        ui.tvPhoneNumber.text = LoginUtils.maskPhoneNumber(this.mobile)
        if (this.mobile.isNullOrEmpty()) {
            disableSendButton()
        } else {
            enableSendButton()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // The timer exists only after a code was sent; cancelling it stops onTick and onFinish
        // from touching views after destruction.
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        mPresenter.addDisposable(disposables)
    }

    fun isCodeValid(): Boolean {
        // The toast is shown here on failure, so callers only act on the returned boolean.
        val isValid = RegularInspectUtils.isSixDigitCode(ui.etVerificationNumber.text.toString())
        if (!isValid) {
            showToast(StringUtil.getStringRes(R.string.input_validation))
        }
        return isValid
    }
    override fun setListener() {
        ui.uiNavigation.setOnBackClickListener {
            // Leaving by the back button reports false, the counterpart of the true reported in
            // onWriteOutSuccess.
            WriteOutManager.getInstance().notifyWriteOutService2(false)
            finish()
        }
        /* 注销 */
        SingleClickHelper.singleClick(ui.btnWriteout) {
            submitWriteOut()
        }
        SingleClickHelper.singleClick(ui.btnVerificationPrompt) {
            requestCodeFocus()
        }
        ui.etVerificationNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(ui.etVerificationNumber.text)) {
                    // At six or more characters the button is enabled only if the number is valid;
                    // otherwise isMobileValid shows a toast and the button keeps its previous
                    // state. Typing "12345" disables it, and a sixth digit enables it.
                    if (ui.etVerificationNumber.text!!.length >= maxCodeLength) {
                        if (isMobileValid()) {
                            ui.btnWriteout.isEnabled = true
                        }
                    } else {
                        ui.btnWriteout.isEnabled = false
                    }
                } else {
                    ui.btnWriteout.isEnabled = false
                }
                // The keyboard is hidden only when the length is exactly six.
                if (ui.etVerificationNumber.text?.length == maxCodeLength) {
                    SystemUtil.hideSoftKeyboard(this@AccountWriteOutAuthenticationActivity)
                }
            }
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }
        })
    }
    override fun showMessage(resId: Int) {
        UINormalToast.makeText(this,resId,2000f).show()
    }
    override fun showProgressDialog(msg: String?) {
        // A new dialog is made on each call and kept in the field, so hideProgress hides the
        // latest one.
        progressDialog = ProgressDialogUtil(this)
        progressDialog!!.showMessage(msg)
    }
    override fun enableDataBinding() = true
    override fun showMessage(text: String?) {
        UINormalToast.makeText(this,text,2000f).show()
    }
    fun submitWriteOut() {
        // Strips spaces from the stored number, the same value isMobileValid checks.
        val phone = formattedMobile
        if (!isMobileValid()) {
            return
        }
        if (!isCodeValid()) {
            return
        }
        // Reached only after both checks pass; each failing check shows its own toast and stops
        // the submit.
        mPresenter.writeOutAccount(phone, ui.etVerificationNumber.text.toString(), 1)
    }
    fun isMobileValid(): Boolean {
        val isValid = RegularInspectUtils.isPhoneNumber(formattedMobile)
        if (!isValid) {
            showToast(StringUtil.getStringRes(R.string.validate_phone_number))
        }
        return isValid
    }
    private fun enableSendButton() {
        ui.btnVerificationPrompt.setButtonState(1, 2)
        ui.btnVerificationPrompt.isEnabled = true
    }
    private fun disableSendButton() {
        ui.btnVerificationPrompt.setButtonState(2, 2)
        ui.btnVerificationPrompt.isEnabled = false
    }
    private fun requestCodeFocus() {
        // A code is requested on every tap, but the countdown starts only when the presenter calls
        // back onCaptchaSent.
        mPresenter.sendCaptcha()
        // Focus moves to the code field only when it is still empty.
        if (ui.etVerificationNumber.text!!.isEmpty()) {
            ui.etVerificationNumber.requestFocus()
        }
    }
    companion object {
        /**
         * The intent carries no extras, because initData reads the number from UserInfoManager.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, AccountWriteOutAuthenticationActivity::class.java)
            )
        }
    }
}
