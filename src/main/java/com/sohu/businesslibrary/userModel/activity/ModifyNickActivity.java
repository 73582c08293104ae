/*
 * Lets the user edit their nickname. The current nick is read from the stored user info and put
 * into the input, and a save action in the navigation bar sends a valid new nick to the presenter.
 * A text watcher keeps the save text's color, its clickability and the clear button in step with
 * the input, and it disables saving whenever the input equals the starting nick. The presenter
 * reports back through the view methods, which show or hide a progress dialog, toast a prompt,
 * close the screen, or route to login and close when the token has expired.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.userModel.iPersenter.ModifyNickPresenter;
import com.sohu.businesslibrary.userModel.iView.ModifyNickView;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.RegularInspectUtils;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.widget.ProgressDialogUtil;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.toast.UINormalToast;

public class ModifyNickActivity extends BaseActivity<ModifyNickPresenter> implements ModifyNickView {

    @BindView(R2.id.nick_name)
    EditText nickName;
    @BindView(R2.id.clear_btn)
    ImageView clearBtn;
    @BindView(R2.id.navigation_bar)
    UINavigation mUINavigation;
    TextView rightNavText;

    ProgressDialogUtil progressDialog;
    /**
     * Starts empty so the watcher's comparison has a value before initView reads the stored nick;
     * it becomes null if the stored nick is null, which the watcher checks for.
     */
    String originalNick = "";


    @Override
    protected void setListener() {

    }


    @Override
    protected void initData() {
        // If the watcher from initView is already attached, this setText runs it. For a stored
        // nick such as "abc" the clear button appears, and save stays disabled because the text
        // equals originalNick.
        nickName.setText(originalNick);
    }

    @Override
    protected void initView() {

        originalNick = UserInfoManager.getUserInfo().getNick();

        mUINavigation.addRightTextDefault(getResources().getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nick = nickName.getText().toString();
                // A nick that fails the check is never sent; the user gets the save prompt
                // instead, which is why the watcher leaves save clickable for invalid text.
                if (RegularInspectUtils.isNickname(nick)) {
                    mPresenter.modifyNick(nick);
                } else {
                    showPrompt(StringUtil.getStringRes(R.string.save_prompt));
                }
            }
        });

        mUINavigation.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Takes the first right-hand view, which is expected to be the save text added above; the
        // watcher and the last line of this method change its state.
        rightNavText = (TextView) mUINavigation.getRightViews().get(0);

        nickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Save is re-enabled first on every change, then disabled again below if the text
                // is back to the original. Example: with the original "abc", typing "abcd" enables
                // save, and deleting back to "abc" disables it and turns it gray.
                rightNavText.setClickable(true);
                if (RegularInspectUtils.isNickname(nickName.getText().toString())) {
                    rightNavText.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.y1));
                } else {
                    rightNavText.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.g2));
                }

                if (nickName.getText().toString().length() > 0) {
                    clearBtn.setVisibility(View.VISIBLE);
                } else {
                    clearBtn.setVisibility(View.INVISIBLE);
                }
                //输入框昵称与原本的昵称相同时，保存按钮不可点击
                if (originalNick != null && originalNick.equals(nickName.getText().toString())) {
                    rightNavText.setClickable(false);
                    rightNavText.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.g2));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clearBtn.setVisibility(View.INVISIBLE);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nickName.setText("");
            }
        });

        // Save starts disabled until the input changes.
        rightNavText.setClickable(false);
    }

    @Override
    protected ModifyNickPresenter createPresenter() {
        return new ModifyNickPresenter(this, this);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onTokenOverdue(String errorMessage) {
        // Opens the login route without waiting for a result and then closes this screen.
        Actions.build("infonews://sohu.com/native/login").withContext(mContext).navigationWithoutResult();
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_modify_nick_activity;
    }


    @Override
    public void showProgressDialog(String progressContent) {
        // A new dialog is created on each call, so hideProgress hides only the most recent one.
        progressDialog = new ProgressDialogUtil(this);
        progressDialog.showMessage(progressContent);
    }

    @Override
    public void hideProgress() {
        // Guards against a hide request that arrives before any dialog was shown.
        if (progressDialog == null) {
            return;
        }
        progressDialog.hide();
    }

    @Override
    public void showPrompt(String prompt) {
        UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), prompt, 2000.0F).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        nickName.requestFocus();
        // Focus is requested at once, but placing the cursor and showing the soft keyboard are
        // deferred by 100 ms. The cursor goes to the end of the text, for example position 3 for
        // "abc".
        nickName.postDelayed(new Runnable() {
            @Override
            public void run() {
                nickName.setSelection(nickName.length());
                SystemUtil.showSoftKeyboard(ModifyNickActivity.this, nickName);
            }
        }, 100);
    }

}
