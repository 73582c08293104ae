/*
 * Holds one task entry as plain fields with getters and setters and no logic of its own. The
 * comment block above the fields shows sample values, where a text progress of 完成3/6 appears next
 * to a numeric buttonProcessValue of 0.5, which is 3 divided by 6. Setters store their argument as
 * given, without checks, so this class does not keep the text progress and the numeric progress in
 * step. Fields that are never set keep Java defaults: null for strings, 0 for numbers.
 */
package com.sohu.businesslibrary.commonLib.bean;

public class TaskInfo {
    /**
     * id : 11
     * name : 每天赚金币
     * memo : 每天最多10金币
     * absolutProcess : 完成3/6
     * buttonProcessValue : 0.5
     * buttonStatus : 1
     * buttonAction : launch_label_0
     * buttonTag : 去完成
     * extraRewardTag : 额外奖励
     * extraRewardTagValue : 30
     * extraRewardTagValueType : 1
     * extraType : 1
     * status : 1
     * frontOrder : 1
     * buttonCountDownValue : 1800
     */
    private String buttonAction;
    /**
     * Progress as display text, such as 完成3/6; nothing in this class parses it or compares it with
     * buttonProcessValue.
     */
    private String absolutProcess;
    private String tag;
    private String extraRewardTag;
    private String buttonTag;
    private String name;
    private String memo;
    private String icon;
    /**
     * frontOrder is only stored; nothing here sorts entries by it.
     */
    private int frontOrder;
    private int extraType;
    private int status;
    private int extraRewardTagValue;
    private int extraRewardTagValueType;
    private int buttonStatus;
    private int showType;
    /**
     * id and cardId are long, so they can hold values beyond the int range.
     */
    private long id;
    /**
     * Stored as a float with no clamping to 0..1; the sample 0.5 matches 3 completed out of 6.
     */
    private float buttonProcessValue;
    private int clickElement;
    /**
     * Stored as a long; the sample value is 1800, and nothing here counts it down.
     */
    private long buttonCountDownValue;
    private long cardId;

    public String getAbsolutProcess() {
        return absolutProcess;
    }

    public String getButtonAction() {
        return buttonAction;
    }

    public long getButtonCountDownValue() {
        return buttonCountDownValue;
    }

    /**
     * Returns the stored value unchanged, so a value outside 0..1 set by the caller reaches the
     * reader as is.
     */
    public float getButtonProcessValue() {
        return buttonProcessValue;
    }

    public int getButtonStatus() {
        return buttonStatus;
    }

    public String getButtonTag() {
        return buttonTag;
    }

    public long getCardId() {
        return cardId;
    }

    public int getClickElement() {
        return clickElement;
    }

    public String getExtraRewardTag() {
        return extraRewardTag;
    }

    public int getExtraRewardTagValue() {
        return extraRewardTagValue;
    }

    public int getExtraRewardTagValueType() {
        return extraRewardTagValueType;
    }

    public int getExtraType() {
        return extraType;
    }

    public int getFrontOrder() {
        return frontOrder;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }

    public String getName() {
        return name;
    }

    public int getShowType() {
        return showType;
    }

    public int getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public void setAbsolutProcess(String absolutProcess) {
        this.absolutProcess = absolutProcess;
    }

    public void setButtonAction(String buttonAction) {
        this.buttonAction = buttonAction;
    }

    public void setButtonCountDownValue(long buttonCountDownValue) {
        this.buttonCountDownValue = buttonCountDownValue;
    }

    public void setButtonProcessValue(float buttonProcessValue) {
        this.buttonProcessValue = buttonProcessValue;
    }

    public void setButtonStatus(int buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public void setButtonTag(String buttonTag) {
        this.buttonTag = buttonTag;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public void setClickElement(int clickElement) {
        this.clickElement = clickElement;
    }

    public void setExtraRewardTag(String extraRewardTag) {
        this.extraRewardTag = extraRewardTag;
    }

    public void setExtraRewardTagValue(int extraRewardTagValue) {
        this.extraRewardTagValue = extraRewardTagValue;
    }

    public void setExtraRewardTagValueType(int extraRewardTagValueType) {
        this.extraRewardTagValueType = extraRewardTagValueType;
    }

    public void setExtraType(int extraType) {
        this.extraType = extraType;
    }

    public void setFrontOrder(int frontOrder) {
        this.frontOrder = frontOrder;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
