/*
 * Runs one Wi-Fi scan on a worker thread and reports either the strongest access points or an
 * error to the listener. startScan registers the receiver, starts the scan and then waits on a
 * condition for up to 20 seconds. onReceive reports the results and then sets scanFinished and
 * signals under the same lock. If the wait ends without that flag, SCAN_WIFI_TIMEOUT is reported;
 * the receiver is unregistered after the wait in both cases.
 */
package com.sohu.commonLib.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.sohu.commonLib.manager.ThreadPoolManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 搜网辅助类
 *
 */

public class WifiScanUtil {

    public interface ScanWifiListener {
        void onScanResults(List<ScanResult> list);
        void onScanError(ErrorType error);
    }

    //异常类型
    public enum ErrorType {
        //超时
        SCAN_WIFI_TIMEOUT,

        //无WIFI信号
        NO_WIFI_FOUND
    }

    private ScanWifiListener listener;
    private Context context;

    private WifiManager wifiManager;
    private WiFiScanReceiver receiver;
    private Lock lock;
    private Condition condition;
    /**
     * Written by the worker and the receiver. Once it is true, onReceive ignores further
     * broadcasts for this scan.
     */
    private boolean scanFinished = false;

    //超时时间为20秒
    private final static int SCAN_TIMEOUT_SECONDS = 20;

    public WifiScanUtil(Context context, ScanWifiListener l) {
        this.context = context;
        this.listener = l;
        lock = new ReentrantLock();
        condition = lock.newCondition();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        receiver = new WiFiScanReceiver();
    }

    /**
     * Sorts in place by descending level, so -70, -40, -55 become -40, -55, -70. A list longer
     * than 15 is returned as a subList view of its first 15 entries, backed by the input list.
     */
    private List<ScanResult> sortAndLimitResults(List<ScanResult> scanResults) {
        //若只有1个，直接返回
        if (scanResults.size() == 1) return scanResults;

        //按rssi从大到小排序
        Collections.sort(scanResults, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult first, ScanResult second) {
                return second.level - first.level;
            }
        });

        //大于15个则截取rssi最大的前15个
        if (scanResults.size() > 15) {
            return scanResults.subList(0, 15);
        }

        return scanResults;
    }

    public void startScan() {
        ThreadPoolManager.getInstance().getWorkPool().execute(new Runnable() {
            @Override
            public void run() {
                // With Wi-Fi off, or if registration fails below, the method returns and the
                // listener gets no callback.
                if (!wifiManager.isWifiEnabled()) {//wifi未打开，直接返回
                    return;
                }
                try {
                    context.registerReceiver(receiver, new IntentFilter(WifiManager
                            .SCAN_RESULTS_AVAILABLE_ACTION));
                }catch (Exception e){//注册广播失败，直接返回
                    return;
                }
                try {
                    wifiManager.startScan();
                } catch (Exception e) {
                    e.printStackTrace();//扫描失败，注销广播后返回
                    context.unregisterReceiver(receiver);
                    return;
                }
                lock.lock();

                try {
                    scanFinished = false;
                    //超时20秒
                    condition.await(SCAN_TIMEOUT_SECONDS, TimeUnit.SECONDS);

                    //超时唤醒
                    if (!scanFinished) {
                        listener.onScanError(ErrorType.SCAN_WIFI_TIMEOUT);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                lock.unlock();

                // Runs after a timeout too, so any broadcast that arrives later is not delivered.
                context.unregisterReceiver(receiver);
            }
        });
    }

    protected class WiFiScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent intent) {

            //已经处理过扫描结果
            if (scanFinished) return;

            List<ScanResult> list = null;

            try {
                list = wifiManager.getScanResults();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (null != list && !list.isEmpty()) {
                List<ScanResult> usingList = sortAndLimitResults(list);

                // The listener is called before the lock is taken, on the thread the receiver is
                // dispatched on; without a handler, Android uses the main thread.
                listener.onScanResults(usingList);
            } else {
                // An empty result, or a read that threw, reports NO_WIFI_FOUND and still ends the
                // worker's wait.
                listener.onScanError(ErrorType.NO_WIFI_FOUND);
            }

            lock.lock();
            scanFinished = true;
            condition.signalAll();
            lock.unlock();
        }
    }
}
