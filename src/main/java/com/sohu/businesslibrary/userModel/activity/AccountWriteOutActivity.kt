/*
 * Screen asking the logged-in user to confirm writing off their account. `initView` casts the
 * data-bound layout, and `initData` fills in the nickname, the gold balance and a warning text
 * with one clause colored red. `setListener` makes back and cancel finish the screen, while
 * confirm opens a routed write-off page. When that page posts back a true "result",
 * `showWriteOutSuccess` opens another page with a bundle asking it to show and refresh the news
 * tab. The presenter drives the dialog and toast methods through the view interface.
 */
package com.sohu.businesslibrary.userModel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.sohu.action_core.Actions
import com.sohu.action_core.result.PostResult
import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.commonLib.utils.actionutils.ActionUtils
import com.sohu.businesslibrary.databinding.ActivityAccountWriteoutBinding
import com.sohu.businesslibrary.userModel.iPersenter.AccountWriteOutPresenter
import com.sohu.businesslibrary.userModel.iView.AccountWriteOutView
import com.sohu.commonLib.base.BaseActivity
import com.sohu.commonLib.manager.UserInfoManager
import com.sohu.commonLib.skin.InfoNewsSkinManager
import com.sohu.commonLib.utils.LogUtil
import com.sohu.commonLib.utils.SingleClickHelper
import com.sohu.commonLib.widget.ProgressDialogUtil
import com.sohu.uilib.widget.toast.UINormalToast
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class AccountWriteOutActivity : BaseActivity<AccountWriteOutPresenter>(), AccountWriteOutView {


    companion object{
        /**
         * Starts the screen with no extras; everything shown is read from `UserInfoManager`.
         */
        fun start(mContext: Context) {
            mContext.startActivity(Intent(mContext, AccountWriteOutActivity::class.java))
        }
    }


    private lateinit var binding: ActivityAccountWriteoutBinding

    /**
     * Null until `showProgressDialog` first runs, which is why `hideProgress` returns early on
     * null.
     */
    var progressDialog: ProgressDialogUtil? = null

    override fun getContentViewResId(): Int {
        return R.layout.activity_account_writeout
    }

    override fun enableDataBinding(): Boolean {
        return true
    }

    override fun initView() {
        // `initData` and `setListener` read `binding`, so they only work after this cast has run;
        // the cast relies on `enableDataBinding` returning true.
        binding = contentUi as ActivityAccountWriteoutBinding
    }

    override fun createPresenter(): AccountWriteOutPresenter {
        return AccountWriteOutPresenter(this)
    }

    override fun initData() {
        binding.tvName.text = UserInfoManager.getUserInfo().nick
        // `gold` is shown as its plain `toString` value, with no formatting.
        binding.tvCoin.text = UserInfoManager.getUserInfo().gold.toString()
        binding.tvTip3.text = formatTip
    }

    /**
     * Rebuilt on every access. The first clause is 15 characters and "且无法找回" adds 5, so the red
     * span covers indices 15 to 20, exactly that second clause of the 37-character text.
     */
    val formatTip: SpannableStringBuilder?
        get() {
            val str = StringBuilder().apply {
                append("该账号的个性化信息将被永久删除")
                append("且无法找回")
                append("，包括浏览记录、关注、收藏内容等。")
            }
            val tmpSpann: SpannableStringBuilder = SpannableStringBuilder(str.toString())
            // Keeps `setSpan` inside the text: the end index 20 must not exceed the built length,
            // otherwise the uncolored text is returned.
            if ("该账号的个性化信息将被永久删除且无法找回".length > tmpSpann.length) {
                return tmpSpann
            }
            val colorSpan = ForegroundColorSpan(
                InfoNewsSkinManager.getSkinColor(R.color.cl_red1)
            )
            // With `SPAN_INCLUSIVE_INCLUSIVE`, text inserted at either edge of the clause would
            // also turn red.
            tmpSpann.setSpan(
                colorSpan,
                "该账号的个性化信息将被永久删除".length,
                "该账号的个性化信息将被永久删除且无法找回".length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            return tmpSpann
        }

    override fun setListener() {
        //返回
        binding.uiNavigation.setLeftClickListener {
            this.finish()
        }
        //取消注销
        SingleClickHelper.setDefaultSingleClickListener(binding.tvWriteOutCancel) {
            finish()
        }
        //确认注销
        SingleClickHelper.setDefaultSingleClickListener(binding.tvWriteOutConfirm) {
            // Opens the write-off route from this activity and reacts only to the `PostResult` it
            // posts back.
            Actions.build("sohu://com.telvira.writeoff/native/writeoff").withContext(this@AccountWriteOutActivity)
                .navigationWithRx().subscribe(object : Observer<PostResult> {
                    override fun onSubscribe(disposable: Disposable) {
                        // The subscription is handed to the presenter through `addDisposable`
                        // rather than kept by the activity.
                        mPresenter.addDisposable(disposable)
                    }

                    override fun onNext(postResult: PostResult) {
                        // `getBoolean` gives false when the key is absent, so only an explicit
                        // true moves on; anything else leaves the user on this screen.
                        if (postResult.extras.getBoolean("result")) {
                            showWriteOutSuccess()
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        // Failures are only logged; the user sees no message.
                        LogUtil.logThrowable(throwable)
                    }

                    override fun onComplete() {
                    }
                })
        }
    }

    override fun hideProgress() {
        if (progressDialog == null) return
        progressDialog!!.hide()
    }

    override fun showWriteOutSuccess() {
        val bundle = Bundle()
        // These keys ask the opened page to land on the news tab and refresh it.
        bundle.putString("articleTabTo", "news")
        bundle.putBoolean("articleRefresh", true)
        ActionUtils.openPageWithBundle(
            mContext,
            1,
            bundle
        )
    }

    override fun showProgressDialog(msg: String?) {
        // Every call makes a new dialog and overwrites the reference, so `hideProgress` only
        // reaches the most recent one.
        progressDialog = ProgressDialogUtil(this)
        progressDialog!!.showMessage(msg)
    }

    override fun hideProgressDialog() {
        // When the presenter ends its progress, this leads to the same navigation as a confirmed
        // write-off.
        showWriteOutSuccess()
    }

    override fun showMessage(strId: Int) {
        UINormalToast.makeText(this, strId, 2000f).show()
    }

    override fun showMessage(msg: String?) {
        kotlin.run {
            UINormalToast.makeText(this, msg, 2000f).show()
        }
    }

}
