// Stand-in for the ad hosts (*.ads.example, adconfig.example, adserver.example, tracker.example,
// predownload.example and the ad report hosts, and the YD hosts www.adserver.example,
// www.adlog.example, nr.adserver.example, sdk-config.example): a plain ad service that answers
// "no ad" in the form each SDK parses: an empty "ads" list for an ad request, switches all off,
// empty black/white lists, mediation and preload configs with no entries, YD configs with no
// rations. Tracking, count and log calls are acknowledged with an empty 200 and kept.
package com.sohu.infonews.standin;

import java.util.ArrayList;
import java.util.List;

public final class AdHosts {
    private static final String NO_AD = "{\"version\":4,\"impid\":\"\",\"ads\":[]}";
    private static final String NO_CONFIG = "{\"status\":0,\"data\":[]}";
    private static final String YD_NO_AD = "{\"code\":200,\"data\":{\"rations\":[],\"ads\":[]}}";

    private final List<String> calls = new ArrayList<>();

    static boolean serves(String host) {
        return host.endsWith("ads.example") || host.endsWith("adserver.example") || host.endsWith("adlog.example")
                || host.equals("adconfig.example") || host.equals("sdk-config.example") || host.equals("tracker.example")
                || host.equals("predownload.example") || host.equals("ad-stats.example") || host.equals("ad-open.example")
                || host.equals("ad-timeout.example") || host.equals("media.example");
    }

    /** The ad calls received so far, as "host/path?query". */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    Exchange.Reply handle(Exchange ex) {
        synchronized (calls) {
            calls.add(ex.host + "/" + ex.path + (ex.query == null ? "" : "?" + ex.query));
        }
        String path = ex.path;
        if (path.endsWith("gundam/switch") || path.startsWith("5adop/mo/ss")) {
            return Exchange.Reply.json("{}");
        }
        if (path.endsWith("gundam/configdoc")) {
            return Exchange.Reply.json("[]");
        }
        if (path.equals("news") || path.equals("m")) {
            return Exchange.Reply.json(NO_AD);
        }
        if (path.equals("ppc") || path.equals("preload") || path.startsWith("predownload")) {
            return Exchange.Reply.json(NO_CONFIG);
        }
        if (path.startsWith("yd3/mediaconfig") || path.startsWith("yd3/mview") || path.equals("task/thirdConfigure")) {
            return Exchange.Reply.json(YD_NO_AD);
        }
        return new Exchange.Reply(200, "text/plain", new byte[0]);
    }
}
