/*
 * Builds, from a request's DSP list, the ordered per-DSP state that AdRequestHandler uses to pick
 * a winner: list position is priority, and priorities maps each DSP back to its position. The
 * config starts PENDING and run marks it and every DSP RUNNING.
 */
package com.sohu.mptv.ad.sdk.module.control.dispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RequestConfig {

    /**
     * 状态
     */
    public volatile State state = State.PENDING;
    /**
     * 广告平台
     */
    public List<DspName> dspNames;
    /**
     * 配置列表，根据 优先级 排序的，
     */
    public List<DspConfig> configList = new ArrayList<>();
    /**
     * 优先级：Dsp  : int
     */
    public Map<DspName, Integer> priorities = new HashMap<>();
    /**
     * 请求参数
     */
    public RequestArgs requestArgs;


    public RequestConfig(RequestArgs requestArgs) {
        this.dspNames = requestArgs.getDspNameList();
        // This local set, shadowing the field, only records whether a Sohu entry was added; the
        // three Sohu names collapse into one SOHU entry at the position of the first. Example:
        // [SOHU_BRAND, X, SOHU_UNION] gives configList [SOHU, X] and priorities {SOHU=0, X=1}.
        Set<DspName> dspNames = new HashSet<>();

        int size = this.dspNames.size();
        for (int i = 0; i < size; i++) {
            DspName dspName = this.dspNames.get(i);
            // 搜狐广告 类型过滤，只保留一个
            if (isSohuDsp(dspName) && dspNames.contains(DspName.SOHU)){
                continue;
            }
            DspConfig dspConfig = new DspConfig();
            if (isSohuDsp(dspName)) {
                dspConfig.dsp = DspName.SOHU;
                dspNames.add(dspConfig.dsp);
            } else {
                dspConfig.dsp = dspName;
            }

            dspConfig.state = State.PENDING;
            // A non-Sohu name listed twice gets two entries, and priorities keeps the later index.
            configList.add(dspConfig);
            // 优先级即在 configList 中的下标
            priorities.put(dspConfig.dsp, configList.size() - 1);
        }
        this.requestArgs = requestArgs;
    }

    private boolean isSohuDsp(DspName dspName) {
        return dspName == DspName.SOHU_BRAND || dspName == DspName.SOHU_UNION || dspName == DspName.SOHU;
    }

    public static RequestConfig newInstance(RequestArgs args) {
        return new RequestConfig(args);
    }

    public boolean isRunning() {
        return state == State.RUNNING;
    }

    /**
     * Needed before results arrive, since AdRequestHandler ignores DSP results for configs that
     * are not RUNNING.
     */
    public void run() {
        for (DspConfig config : configList) {
            config.state = State.RUNNING;
        }
        state = State.RUNNING;
    }

    @Override
    public String toString() {
        return "RequestConfig{" +
                "state=" + state +
                ", dspNames=" + dspNames +
                ", configList=" + configList +
                ", priorities=" + priorities +
                ", requestArgs=" + requestArgs +
                '}';
    }
}
