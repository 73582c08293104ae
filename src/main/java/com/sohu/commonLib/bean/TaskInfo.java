/*
 * Describes one task card for display: identity and text, icon and show type, card order and
 * clickability, an extra reward tag with its value and value type, task and button status, the
 * button's label, progress, countdown and action, an extra type, and a text progress value. Each
 * getter returns the stored field and each setter stores its argument with no validation or
 * conversion. The class has no Parcelable support, so it cannot be placed in an Intent or Bundle
 * as a Parcelable.
 */
package com.sohu.commonLib.bean;

/**
 * 任务的实体类
 */
public class TaskInfo {


    /**
     * id and cardId are longs while the other numeric codes are ints; they are separate fields,
     * and nothing here ties one to the other.
     */
    private long id;

    private String name;
    private String tag;

    private String memo;
    private String icon;
    private int showType;
    private long cardId;
    /**
     * frontOrder : 卡片展示序号
     */
    private int frontOrder;
    /**
     * 卡片点击位置是否可点击
     */
    private int clickElement;
    private String extraRewardTag;
    /**
     * The tag text, its value and the value's type are three independent fields; no method here
     * combines them into a label, so formatting the value happens elsewhere.
     */
    private int extraRewardTagValue;
    private int extraRewardTagValueType;
    /**
     * Task status and button status are stored separately, and setting one never changes the
     * other.
     */
    private int status;
    private int buttonStatus;//按钮状态


    private String buttonTag;//按钮的文字
    /**
     * Progress is a float and the countdown a long; neither is clamped or converted here, so
     * callers get back exactly what was set.
     */
    private float buttonProcessValue;//百分比
    private long buttonCountDownValue;//倒计时

    private String buttonAction;//按钮的点击跳转
    private int extraType;

    // 任务的绝对比例
    private String absolutProcess;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public long getCardId() {
        return cardId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public int getFrontOrder() {
        return frontOrder;
    }

    public void setFrontOrder(int frontOrder) {
        this.frontOrder = frontOrder;
    }

    public int getClickElement() {
        return clickElement;
    }

    public void setClickElement(int clickElement) {
        this.clickElement = clickElement;
    }

    public String getExtraRewardTag() {
        return extraRewardTag;
    }

    public void setExtraRewardTag(String extraRewardTag) {
        this.extraRewardTag = extraRewardTag;
    }

    public int getExtraRewardTagValue() {
        return extraRewardTagValue;
    }

    public void setExtraRewardTagValue(int extraRewardTagValue) {
        this.extraRewardTagValue = extraRewardTagValue;
    }

    public int getExtraRewardTagValueType() {
        return extraRewardTagValueType;
    }

    public void setExtraRewardTagValueType(int extraRewardTagValueType) {
        this.extraRewardTagValueType = extraRewardTagValueType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(int buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public String getButtonTag() {
        return buttonTag;
    }

    public void setButtonTag(String buttonTag) {
        this.buttonTag = buttonTag;
    }

    public float getButtonProcessValue() {
        return buttonProcessValue;
    }

    public void setButtonProcessValue(float buttonProcessValue) {
        this.buttonProcessValue = buttonProcessValue;
    }

    public long getButtonCountDownValue() {
        return buttonCountDownValue;
    }

    public void setButtonCountDownValue(long buttonCountDownValue) {
        this.buttonCountDownValue = buttonCountDownValue;
    }

    public String getButtonAction() {
        return buttonAction;
    }

    public void setButtonAction(String buttonAction) {
        this.buttonAction = buttonAction;
    }

    public int getExtraType() {
        return extraType;
    }

    public void setExtraType(int extraType) {
        this.extraType = extraType;
    }

    /**
     * Returns the progress as text, unlike buttonProcessValue, which is a float; no conversion
     * between the two happens here.
     */
    public String getAbsolutProcess() {
        return absolutProcess;
    }

    public void setAbsolutProcess(String absolutProcess) {
        this.absolutProcess = absolutProcess;
    }
}
