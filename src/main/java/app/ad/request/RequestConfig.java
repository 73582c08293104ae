/*
 * Builds the per-request DSP table from the request's DSP list: one DspConfig per entry in list
 * order, plus a map from each DSP to its index, which serves as its priority. start() moves every
 * entry and then the request itself to RUNNING, which AdRequestHandler checks before acting on DSP
 * reports.
 */
package app.ad.request;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.RequestArgs;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.State;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 请求配置
 */
public class RequestConfig {
    public volatile State state = State.PENDING;//start()后转变为RUNNING
    public List<DspConfig> configList = new ArrayList<>();
    public Map<DspName, Integer> priorities = new HashMap<>();
    /**
     * Keeps the list as given, so it can differ from configList once the Sohu names are merged.
     */
    public List<DspName> dspNames;
    public RequestArgs requestArgs;

    public RequestConfig(RequestArgs args) {
        dspNames = args.getDspNameList();
        Set<DspName> sothDspSet = new HashSet<>();
        for (int i = 0, size = dspNames.size(); i < size; ++i) {
            DspName dspName = dspNames.get(i);
            // All Sohu variants share one SOHU entry at the position of the first one seen; for
            // example [SOHU_BRAND, X, SOHU_UNION] gives configList [SOHU, X] and priorities
            // {SOHU=0, X=1}.
            if (isSohuDsp(dspName) && sothDspSet.contains(DspName.SOHU)) {
                continue;
            }
            DspConfig dspConfig = new DspConfig();
            if(isSohuDsp(dspName)){
                dspConfig.dsp = DspName.SOHU;
                sothDspSet.add(DspName.SOHU);
            }else{
                dspConfig.dsp = dspName;
            }
            dspConfig.state = State.PENDING;
            configList.add(dspConfig);
            // 优先级即在configList中的下标
            priorities.put(dspConfig.dsp, configList.size() - 1);
        }
        requestArgs = args;
    }

    private boolean isSohuDsp(DspName dspName){
        return dspName == DspName.SOHU_BRAND || dspName == DspName.SOHU_UNION || dspName == DspName.SOHU;
    }

    public boolean isRunning() {
        return state == State.RUNNING;
    }

    /**
     * 开始请求广告，切换至RUNNING态
     */
    public void start() {
        // Entries are set before the request state, so once isRunning() is true every DSP is
        // already RUNNING.
        for (DspConfig dspConfig : configList) {
            dspConfig.state = State.RUNNING;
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

    public static RequestConfig create(RequestArgs args) {
        RequestConfig config = new RequestConfig(args);
        return config;
    }
}
