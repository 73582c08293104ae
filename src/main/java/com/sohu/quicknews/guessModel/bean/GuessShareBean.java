/*
 * Carries the content used when sharing a quiz: title and state, bet totals, option texts and
 * percentages, image and link, and the user's bet record and outcome.
 */
package com.sohu.quicknews.guessModel.bean;

import java.util.HashMap;
import java.util.List;

public class GuessShareBean {
    /**
     * 竞猜已结束或状态为进行中为-1
     * 获取到userWinOrLoseCount ===1的userBetId，userBetId对应的选项即为获胜结果
     */
    public static final int WIN_LEFT = 1;

    /**
     *竞猜已结束或状态为进行中为-1
     *获取到userWinOrLoseCount ===2的userBetId，userBetId对应的选项即为获胜结果
     */
    public static final int WIN_RIGHT = 2;

    /**
     *0-未开始；1-进行中；2-已结束；3-投注已限额
     */
    public static final int STATE_NOW = 1;
    /**
     * guessState is compared against STATE_NOW and STATE_END; the other state codes listed above
     * have no constant here.
     */
    public static final int STATE_END = 2;

    /**
     * 削头分享内容
     */
    public String guessTitle;
    public int guessState;

    /**
     * 给削头H5页面提供的分享内容
     */
    public String userBetCount;
    /**
     * Kept as strings, like userBetCount, so no number formatting happens in this bean.
     */
    public String userBetTimes;

    /**
     * 给削头H5页面提供的分享内容
     */
    public String optionLeftContent;
    public String optionRightContent;

    //保存左(右)选项被选择的百分比
    public HashMap<String, String> optionMap;

    public String guessPicUrl;
    public String guessShareUrl;
    //分享后加上参数t=用户id&a=文章id
    public int userWinOrLoseCount;
    public int userBetId;//用户选择了竞猜的哪个选项

    //用户投注记录
    public List<BetInfoBean> betInfoBeanList;

    public int optionWinId;//竞猜被选中的选项
}
