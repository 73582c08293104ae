/*
 * Reports a Wi-Fi list under event id 26 through noOp.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.Network;

/**
 * wifilist
 */
public class WifiListLog extends BaseLog {
    @Override
    public void noOp(Object... objects) {
        super.noOp(objects);
        Network network = new Network();
        // Replaces the whole Network built by onInit, so carrier, signal and ip are not sent; the
        // list comes from slot 1.
        network.wifiList = (String[]) objects[1];
        log.network = network;
    }

    @Override
    public int getEventId() {
        return 26;
    }
}
