/*
 * Holds the state of one quiz: timing, status, betting limit, participant totals, winning option
 * and per-option bet counts.
 */
package com.sohu.quicknews.guessModel.bean;

import java.util.ArrayList;

public class GuessInfoBean {
    public String guessId;                // 竞猜id
    public long announceTime;             // 开奖时间
    public String resultDetail;           // 开奖详情
    public long currentTime;              // 当前时间
    public long personalBetTopLimit;      // 下注上限额度
    public int participants;              // 竞猜总参与人数
    public int status;                    // 竞猜状态：0-未开始,1-进行中,2-已截止,3-已结束
    public long startTime;                // 竞猜开始时间
    public long endTime;                  // 竞猜结束时间
    public String luckyActivityUrl;       // 幸运奖页面地址
    public String winOption;              // 获胜选项
    /**
     * Per-option counts live in each BetOptionBean, while participants above is the total for the
     * whole quiz.
     */
    public ArrayList<BetOptionBean> options;    // 玩家投注选项: [optionId-投注选项id,count-选择该选项的人数]
    public int betTotalCount;             // 总销售金额
}
