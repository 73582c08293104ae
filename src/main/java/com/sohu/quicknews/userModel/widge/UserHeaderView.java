/*
 * Builds the personal-center header. A Builder collects background resources, click listeners and
 * bottom items, and build() hands it to the private constructor. The constructor picks a random
 * quote, inflates the layout, applies the builder's settings, wires the listeners and subscribes
 * to RxBus. The login or logout panel is chosen from UserInfoManager when the view is inflated and
 * is switched later by bus events. The subscription is held in a CompositeDisposable that is
 * cleared on detach and renewed on attach.
 */
package com.sohu.quicknews.userModel.widge;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.quicknews.R;
import com.sohu.quicknews.userModel.cache.HeadPhotoLoader;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 *
 * 主个人中心的头部
 */

public class UserHeaderView extends RelativeLayout {
    /**
     * Static, so each new header overwrites the quote for every instance, and older headers show
     * the new one on their next showLoginState call.
     */
    private static String hintText;
    private ImageView headBackgroundImage;
    private ImageView headImageView;
    private ImageView loginButtonImage;
    private TextView userNameText;
    private TextView hintTextView;
    private LinearLayout loginTypeLayout;
    private LinearLayout logoutTypeLayout;
    private View rootView;
    private Builder builder;
    private Context context;
    private LinearLayout bottomListLayout;

    /**
     * Holds the RxBus subscription; onAttachedToWindow checks its size so that it never subscribes
     * a second time.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    String[] quotes = {"人必须选择一种生活方式，然后坚持下去",
            "万物皆有裂痕，那是光进来的地方",
            "不要因为走得太远，忘了我们为什么出发",
            "所有你乐于挥霍的时间都不能算作是浪费",
            "人生与电影一样，都是以余味定输赢",
            "生命并没有地图，只有你内心的指南针",
            "人生在世，有好食便是最好"
    };



    /**
     * The quote is picked before initViews because showLoginState, called from there, reads
     * hintText. initViews must also run before showBuilder and bindClickEvent, since both use the
     * views it looks up.
     */
    private UserHeaderView(Context context,  Builder builder) {
        super(context);
        Random random = new Random();
        int index = random.nextInt(quotes.length);
        // nextInt(7) gives 0 to 6, and taking that modulo 8 leaves it unchanged (e.g. 6 stays 6),
        // so index2 is always a valid index into quotes.
        int index2 = index % (quotes.length + 1);
        hintText = quotes[index2];

        this.context = context;
        this.builder = builder;
        initViews(context);
        showBuilder();
        bindClickEvent();
    }

    private void initViews(Context context) {
        // With this view passed as root, the inflated views are attached to this RelativeLayout,
        // and inflate returns the root itself, so lookups run on this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.user_head_widget, this);


        headImageView = ((ImageView) rootView.findViewById(R.id.iv_head_image));
        headBackgroundImage = (ImageView) rootView.findViewById(R.id.iv_background);
        loginButtonImage = (ImageView) rootView.findViewById(R.id.iv_right_login_btn);
        userNameText = (TextView) rootView.findViewById(R.id.tv_userName);
        hintTextView = (TextView) rootView.findViewById(R.id.tv_hint_text);
        bottomListLayout = (LinearLayout) rootView.findViewById(R.id.ll_bottom_list);
        loginTypeLayout = (LinearLayout) rootView.findViewById(R.id.ll_loginType);
        logoutTypeLayout = (LinearLayout) rootView.findViewById(R.id.ll_logouttype);

        // Sets only the starting state; later login or logout changes arrive through handleEvent.
        if(UserInfoManager.isLoggedIn()){
            showLoginState();
        }else{
            showLogoutState();
        }
        // Lets children draw outside this view's bounds instead of being clipped.
        this.setClipChildren(false);
    }

    private void showBuilder() {
        // Only positive values are applied, so an unset builder field (0) leaves the layout's own
        // background in place.
        if (builder.headBackgroundRes > 0) {
            headBackgroundImage.setBackgroundResource(builder.headBackgroundRes);
        }
        if(builder.bottomListBackgroundRes > 0){
            bottomListLayout.setBackgroundResource(builder.bottomListBackgroundRes);
        }
        // Sets the same image as headBackgroundRes and runs after it. If both are set, for example
        // head = A and background = B, the image ends up with B.
        if (builder.backgroundRes > 0) {
            headBackgroundImage.setBackgroundResource(builder.backgroundRes);
        }
        List<UserHeaderBottomItem> bottomItems1 = builder.bottomItems;
        for(UserHeaderBottomItem bottomItem : bottomItems1){
            // A custom params object is one instance shared by every item; without one, each item
            // gets its own fresh default instance.
            if(builder.itemLayoutParams != null){
                bottomItem.setLayoutParams(builder.itemLayoutParams);
            }else{
                bottomItem.setLayoutParams(getDefaultHeadItemParams());
            }
            bottomListLayout.addView(bottomItem);
        }
    }

    public void removeBottomItem(UserHeaderBottomItem userHeaderBottomItem){
        bottomListLayout.removeView(userHeaderBottomItem);
    }
    /**
     * Always uses the default params, even when the builder supplied itemLayoutParams.
     */
    public void addBottomItem(UserHeaderBottomItem userHeaderBottomItem){
        userHeaderBottomItem.setLayoutParams(getDefaultHeadItemParams());
        bottomListLayout.addView(userHeaderBottomItem);
    }



    public ImageView getHeadBackgroundImage() {
        return headBackgroundImage;
    }

    public ImageView getUserHeadImageView() {
        return headImageView;
    }
    public TextView getUserNameTextView(){
        return userNameText;
    }
    /**
     * Builds a new object on each call, so items never share params. Weight 1 makes items split
     * the list's spare space equally.
     */
    private LinearLayout.LayoutParams getDefaultHeadItemParams() {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        param.weight = 1;
        param.gravity = Gravity.CENTER;
        return param;
    }
    private void bindClickEvent() {
        // A listener that was never set on the builder is null here, so that view gets no click
        // handler.
        headImageView.setOnClickListener(builder.headClickListener);
        userNameText.setOnClickListener(builder.nameClickListener);
        logoutTypeLayout.setOnClickListener(builder.logoutClickListener);
        loginTypeLayout.setOnClickListener(builder.loginClickListener);
        bindRxBus();
    }

    /**
     * Subscribes from the constructor. A header that is detached and attached again subscribes
     * anew in onAttachedToWindow.
     */
    private void bindRxBus() {
        Disposable disposable = RxBus.getInstance()
                .toObservableDeprecated(EventItem.class)
                .subscribe(this::handleEvent);

        disposables.add(disposable);
    }

    /**
     * Maps event type codes to UI refreshes: 55 shows the login state, 56 the logout state, 90
     * reloads the photo, 91 the nickname, and 78 both. Any other type is ignored.
     */
    private void handleEvent(EventItem o) throws Exception {
        switch (o.type) {
            case 55:
                showLoginState();
                break;
            case 56:
                showLogoutState();
                break;
            case 90:
                HeadPhotoLoader.loadHeadPhoto(context, headImageView, true);
                break;
            case 91:
                userNameText.setText(UserInfoManager.getCurrentUser().getNick());
                break;
            case 78:
                //设置昵称
                userNameText.setText(UserInfoManager.getCurrentUser().getNick());
                HeadPhotoLoader.loadHeadPhoto(context, headImageView, true);
                break;

            default:

                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already subscribed, so on the first attach the size is 1 and nothing is
        // added. After a detach, clear() leaves it at 0 and attaching subscribes again.
        if (disposables != null && disposables.size() == 0) {
            bindRxBus();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposables != null) {
            // clear() disposes the subscriptions but keeps the container usable. dispose() would
            // make any later add be disposed immediately.
            disposables.clear();
        }
    }

    /**
     * Reloads the photo, nickname and hint on every call, so calling it again refreshes the data.
     */
    public void showLoginState() {
        loginTypeLayout.setVisibility(VISIBLE);
        logoutTypeLayout.setVisibility(GONE);
        HeadPhotoLoader.loadHeadPhoto(context,headImageView,true);
        userNameText.setText(UserInfoManager.getCurrentUser().getNick());
        hintTextView.setText(hintText);
    }
    /**
     * Only swaps visibility; the photo and name keep whatever they last showed.
     */
    public void showLogoutState() {
        loginTypeLayout.setVisibility(GONE);
        logoutTypeLayout.setVisibility(VISIBLE);
    }

    /**
     * The setters return this so calls can be chained. Bottom item views can have only one parent,
     * so a builder's items serve a single build().
     */
    public static final class Builder {

        private Context context;
        private int titleRes;
        private int headBackgroundRes;

        private int bottomListBackgroundRes;
        private int backgroundRes;
        private String title;
        private String subtitle;
        private LinearLayout.LayoutParams itemLayoutParams;
        private String hint;
        private List<UserHeaderBottomItem> bottomItems;
        private View.OnClickListener headClickListener;
        private View.OnClickListener nameClickListener;
        private View.OnClickListener loginClickListener;
        private View.OnClickListener logoutClickListener;

        /**
         * bottomItems starts empty, so with no items added the loop in showBuilder adds nothing.
         */
        public Builder(Context context) {
            this.context = context;
            this.bottomItems = new ArrayList<>();
        }

        public Builder setTitleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            // The int overloads resolve string resources through the builder's context at call
            // time.
            this.title = context.getString(title);
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setSubtitle(int subtitle) {
            this.subtitle = context.getString(subtitle);
            return this;
        }

        public Builder addBottomItem(UserHeaderBottomItem userHeaderBottomItem) {
            // Null items are dropped here, so showBuilder never meets a null entry.
            if(userHeaderBottomItem != null){
                this.bottomItems.add(userHeaderBottomItem);
            }
            return this;
        }


        public Builder setHeadBackgroundRes(int headBackgroundRes) {
            this.headBackgroundRes = headBackgroundRes;
            return this;
        }
        public Builder setBottomListBackgroundRes(int bottomListBackgroundRes) {
            this.bottomListBackgroundRes = bottomListBackgroundRes;
            return this;
        }

        public Builder setItemLayoutParams(LinearLayout.LayoutParams itemLayoutParams) {
            this.itemLayoutParams = itemLayoutParams;
            return this;
        }

        public Builder setHeadClickListener(View.OnClickListener headClickListener) {
            this.headClickListener = headClickListener;
            return this;
        }
        public Builder setNameClickListener(View.OnClickListener nameClickListener) {
            this.nameClickListener = nameClickListener;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }
        public Builder setLoginClickListener(View.OnClickListener loginClickListener) {
            this.loginClickListener= loginClickListener;
            return this;
        }
        public Builder setLogoutClickListener(View.OnClickListener logoutClickListener) {
            this.logoutClickListener = logoutClickListener;
            return this;
        }


        public UserHeaderView build() {
            return new UserHeaderView(context, this);
        }
    }

}
