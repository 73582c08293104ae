/*
 * Holds a user's account, balance and login data, mapped from JSON by fastjson annotations where
 * JSON keys and field names differ, and passed between Android components as a Parcel. money and
 * totalMoney hold fen, and helper getters turn them into yuan values and two-decimal strings. The
 * avatar is normalised to an http URL when read and persisted through SPUtil when written, and
 * setPic() goes through the same path. writeToParcel() and the Parcel constructor must stay in
 * exact lockstep, with loginType carried as its enum ordinal.
 */
package com.sohu.commonLib.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.sohu.commonLib.utils.SPUtil;

import java.text.DecimalFormat;

public class UserEntity implements Parcelable{
    private int gold;
    private double money;
    private int slaves;// 徒弟数
    private int totalMoney;// 赚取的现金
    private int hasMaster; // 是否有师傅：0 无；1 有
    private String inviteCode; //邀请码
    private int ydaMoney;// 专享现金
    private int ydaCoin;// 专享金币
    private String isBind; //是否绑定微信号
    private String masterNick;// 师傅的昵称
    private String wechatNick;//绑定微信号后的微信名
    /**
     * fastjson reads and writes this field under the JSON key nickname rather than nick.
     */
    @JSONField(name = "nickname")
    private String nick;
    private String introduction;
    private String avatar;
    private boolean nicknameAuditStatus;
    private boolean pictureAuditStatus;
    private int alreadyExchange;
    private String  isBindMobile;// "isBindMobile": "01",  //01,未绑手机,02,已绑手机
    private String  mobile;// "mobile": "0",  // 绑定的手机号
    private int  identityStatus;// "identityStatus": 0, // 认证信息 1 通过 2 未通过 0未认证 -1 认证中
    private int  identityShow;// "identityShow": 0,   //认证信息展示 0不展示 1 展示
    private float newChangeRate;//"newChangeRate": 100,  // m口人民币兑换金币数（e币），-1 m未登录，需SDK调用登录
    @JSONField(name = "access_token")
    private String appSessionToken;
    @JSONField(name = "refresh_token")
    private String refreshToken;
    /**
     * The JSON key userId fills serverUserId, while the userId field below comes from zxuserId;
     * mixing up the two names maps the wrong id.
     */
    @JSONField(name = "userId")
    private String serverUserId;
    @JSONField(name = "zxuserId")
    private String userId;
    @JSONField(name = "expires_in")
    private long tokenExpire;
    @JSONField(name = "ucUserId")
    private String ucUserId;
    //登录类型
    private LoginType loginType = LoginType.visitor;
    private String passport;
    private String isRegister;
    private String loginVersion;
    private boolean bindingWechat;
    private String growthCode;//成长码

    /**
     * Parcelable's required CREATOR; it rebuilds entities through the protected Parcel
     * constructor.
     */
    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel in) {
            return new UserEntity(in);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };

    /**
     * Fields must be read in the same order and with the same types as writeToParcel(). Note that
     * userId comes before serverUserId and bindingWechat comes last.
     */
    protected UserEntity(Parcel in) {
        gold = in.readInt();
        money = in.readDouble();
        slaves = in.readInt();
        totalMoney = in.readInt();
        hasMaster = in.readInt();
        inviteCode = in.readString();
        ydaMoney = in.readInt();
        ydaCoin = in.readInt();
        isBind = in.readString();
        masterNick = in.readString();
        wechatNick = in.readString();
        nick = in.readString();
        introduction = in.readString();
        avatar = in.readString();
        // Booleans travel as single bytes, and any non-zero byte means true.
        nicknameAuditStatus = in.readByte()!=0;
        pictureAuditStatus = in.readByte()!=0;
        alreadyExchange = in.readInt();
        isBindMobile = in.readString();
        mobile = in.readString();
        identityStatus = in.readInt();
        identityShow = in.readInt();
        newChangeRate = in.readFloat();
        // A null written by writeToParcel() is read back as null, so the empty-string defaults
        // from the no-arg constructor do not survive if the field was set to null before
        // parcelling.
        appSessionToken=in.readString();
        refreshToken=in.readString();
        userId=in.readString();
        serverUserId=in.readString();
        ucUserId=in.readString();
        tokenExpire=in.readLong();
        // -1 stands for null; any other value indexes LoginType.values(), so the enum order when
        // reading must match the order when writing.
        int tmpLoginType = in.readInt();
        loginType = tmpLoginType == -1 ? null : LoginType.values()[tmpLoginType];
        passport = in.readString();
        isRegister = in.readString();
        loginVersion = in.readString();
        bindingWechat = in.readByte() != 0;
        growthCode = in.readString();
    }

    /**
     * nick, userId and appSessionToken start as empty strings rather than null; every other String
     * field, avatar included, starts null, and loginType starts as visitor.
     */
    public UserEntity() {
        nick = "";
        userId = "";
        appSessionToken = "";
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    /**
     * 红包金额，单位为分
     */
    public double getMoney() {
        return money;
    }

    /**
     * 红包金额，单位为元
     */
    public double getMoneyYuan() {
        // money is a double, so this divides without truncation, e.g. 1234 fen gives 12.34.
        double yuan = money / 100;
        return yuan;
    }

    public String getMoneyYuanString() {
        // Formats money/100 with the pattern 0.00, which always shows two decimals and at least
        // one integer digit, e.g. 5 gives "0.05" and 123456 gives "1234.56"; the decimal separator
        // follows the default locale.
        double number = money / 100;

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String s = decimalFormat.format(number);

        return s;
    }


    public void setMoney(double money) {
        this.money = money;
    }

    public int getSlaves() {
        return slaves;
    }

    public void setSlaves(int slaves) {
        this.slaves = slaves;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public double getTotalMoneyYuan(){
        // Dividing the int by 100.0 forces floating-point division, so 250 gives 2.5 instead of
        // the 2 that /100 would return.
        double yuan = totalMoney/100.0;
        return yuan;
    }

    public String getTotalMoneyYuanString(){
        // Uses the same 0.00 formatting as getMoneyYuanString(), applied to totalMoney, e.g. 7
        // gives "0.07".
        double number = totalMoney/100.0;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String s = decimalFormat.format(number);

        return s;
    }
    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getHasMaster() {
        return hasMaster;
    }

    public void setHasMaster(int hasMaster) {
        this.hasMaster = hasMaster;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getYdaMoney() {
        return ydaMoney;
    }

    public void setYdaMoney(int ydaMoney) {
        this.ydaMoney = ydaMoney;
    }

    public int getYdaCoin() {
        return ydaCoin;
    }

    public void setYdaCoin(int ydaCoin) {
        this.ydaCoin = ydaCoin;
    }

    public String getIsBind() {
        return isBind;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }

    public String getMasterNick() {
        return masterNick;
    }

    public void setMasterNick(String masterNick) {
        this.masterNick = masterNick;
    }

    public String getWechatNick() {
        return wechatNick;
    }

    public void setWechatNick(String wechatNick) {
        this.wechatNick = wechatNick;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getAvatar() {
        // Null and empty both map to "", so this never returns null.
        if(TextUtils.isEmpty(avatar)){
            return "";
        }
        if(avatar.startsWith("http")){
            return avatar;
        }
        return "http:"+avatar;
    }

    //加入持久化存储
    public void setAvatar(String avatar) {
        this.avatar = avatar;
        // Every call also writes the raw value as passed under the SPUtil key header_key, not the
        // prefixed form that getAvatar() returns.
        SPUtil.INSTANCE.putString("header_key", avatar);
    }

    public boolean isNicknameAuditStatus() {
        return nicknameAuditStatus;
    }

    public void setNicknameAuditStatus(boolean nicknameAuditStatus) {
        this.nicknameAuditStatus = nicknameAuditStatus;
    }

    public boolean isPictureAuditStatus() {
        return pictureAuditStatus;
    }

    public void setPictureAuditStatus(boolean pictureAuditStatus) {
        this.pictureAuditStatus = pictureAuditStatus;
    }

    public int getAlreadyExchange() {
        return alreadyExchange;
    }

    public void setAlreadyExchange(int alreadyExchange) {
        this.alreadyExchange = alreadyExchange;
    }

    public String getIsBindMobile() {
        return isBindMobile;
    }

    public void setIsBindMobile(String isBindMobile) {
        this.isBindMobile = isBindMobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIdentityStatus() {
        return identityStatus;
    }

    public void setIdentityStatus(int identityStatus) {
        this.identityStatus = identityStatus;
    }

    public int getIdentityShow() {
        return identityShow;
    }

    public void setIdentityShow(int identityShow) {
        this.identityShow = identityShow;
    }

    public float getNewChangeRate() {
        return newChangeRate;
    }

    public void setNewChangeRate(float newChangeRate) {
        this.newChangeRate = newChangeRate;
    }

    /**
     * Returns null only after a null loginType was unparcelled or passed to
     * setLoginType(LoginType).
     */
    public LoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginType mLoginType) {
        loginType = mLoginType;
    }

    /**
     * Matching is exact and case-sensitive; an unrecognised name leaves loginType unchanged, and a
     * null name throws NullPointerException from the String switch.
     */
    public void setLoginType(String platformName) {
        switch (platformName) {
            case "Wechat":
                loginType = LoginType.Wechat;
                break;
            case "QQ":
                loginType = LoginType.QQ;
                break;
            case "SinaWeibo":
                loginType = LoginType.SinaWeibo;
                break;
            default:
                break;
        }
    }

    public String getAppSessionToken() {
        return appSessionToken;
    }

    public void setAppSessionToken(String appSessionToken) {
        this.appSessionToken = appSessionToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
    public String getServerUserId() {
        return serverUserId;
    }

    public void setServerUserId(String serverUserId) {
        this.serverUserId = serverUserId;
    }
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    public long getTokenExpire() {
        return tokenExpire;
    }

    public void setTokenExpire(long tokenExpire) {
        this.tokenExpire = tokenExpire;
    }

    public String getUcUserId() {
        return ucUserId;
    }

    public void setUcUserId(String ucUserId) {
        this.ucUserId = ucUserId;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order and types here are the contract for UserEntity(Parcel): each write needs a
     * matching read at the same position, and growthCode is the final value written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gold);
        dest.writeDouble(money);
        dest.writeInt(slaves);
        dest.writeInt(totalMoney);
        dest.writeInt(hasMaster);
        dest.writeString(inviteCode);
        dest.writeInt(ydaMoney);
        dest.writeInt(ydaCoin);
        dest.writeString(isBind);
        dest.writeString(masterNick);
        dest.writeString(wechatNick);
        dest.writeString(nick);
        dest.writeString(introduction);
        dest.writeString(avatar);
        dest.writeByte((byte) (nicknameAuditStatus ? 1 : 0));
        dest.writeByte((byte) (pictureAuditStatus ? 1 : 0));
        dest.writeInt(alreadyExchange);
        dest.writeString(isBindMobile);
        dest.writeString(mobile);
        dest.writeInt(identityStatus);
        dest.writeInt(identityShow);
        dest.writeFloat(newChangeRate);
        dest.writeString(appSessionToken);
        dest.writeString(refreshToken);
        dest.writeString(userId);
        dest.writeString(serverUserId);
        dest.writeString(ucUserId);
        dest.writeLong(tokenExpire);
        // Stores the ordinal, or -1 for null, which the Parcel constructor maps back through
        // LoginType.values().
        dest.writeInt(loginType == null ? -1 : loginType.ordinal());
        dest.writeString(passport);
        dest.writeString(isRegister);
        dest.writeString(loginVersion);
        dest.writeByte((byte) (bindingWechat ? 1 : 0));
        dest.writeString(growthCode);
    }

    public String getGrowthCode() {
        return growthCode;
    }

    public void setGrowthCode(String growthCode) {
        this.growthCode = growthCode;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    public String getLoginVersion() {
        return loginVersion;
    }

    public void setLoginVersion(String loginVersion) {
        this.loginVersion = loginVersion;
    }

    public boolean isBindingWechat() {
        return bindingWechat;
    }

    public void setBindingWechat(boolean bindingWechat) {
        this.bindingWechat = bindingWechat;
    }

    /**
     * 头像地址, 与 avatar 是同一个值, 不加 getAvatar() 的前缀
     */
    public String getPic() {
        return avatar;
    }

    /**
     * Delegates to setAvatar(), so the value is also written to SPUtil.
     */
    public void setPic(String url) {
        setAvatar(url);
    }

    /**
     * 成长计划未开放
     */
    public boolean isOpenGrowPlan() {
        // Returns false whatever growthCode holds.
        return false;
    }



    /**
     * Values are parcelled by ordinal, so adding constants anywhere but the end, or reordering
     * them, changes which login type a stored ordinal decodes to.
     */
    public enum LoginType {
        visitor, Moblie, QQ, Wechat, SinaWeibo, QUICK_LOGIN
    }
}
