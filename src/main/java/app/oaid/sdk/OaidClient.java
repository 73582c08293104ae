/*
 * Requests the device's OAID from the MSA identifier SDK and hands it to a caller-supplied
 * callback. init calls MdidSdkHelper.InitSdk with this object as the listener, then logs how long
 * that call took and which known error code it returned. The SDK reports back through OnSupport,
 * which reads the OAID, shuts the supplier down and passes the value to callback if one is set.
 * The callback field is public and is read only when OnSupport runs, so it can be replaced after
 * construction.
 */
package app.oaid.sdk;

import ad.utils.SdkLog;

import android.content.Context;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

public class OaidClient implements IIdentifierListener {
    public static final String TAG = OaidClient.class.getSimpleName();

    public OaidCallback callback;

    private int initHelper(Context context) {
        SdkLog.logDebug(TAG, "call InitSdk()");

        return MdidSdkHelper.InitSdk(context, true, this);
    }

    private int initSdk(Context context) {
        MdidSdk mdidSdk = new MdidSdk();

        SdkLog.logDebug(TAG, "call InitSdk()");

        return mdidSdk.InitSdk(context, this);
    }

    public OaidClient(OaidCallback callback) {
        this.callback = callback;
    }

    public void init(Context context) {
        long start = System.currentTimeMillis();

        int result = initHelper(context);

        long cost = System.currentTimeMillis() - start;

        SdkLog.logDebug(TAG, "init SDK cost time = " + cost);

        // Only the five codes below are logged by name. Any other return value, success included,
        // leaves just the timing line above.
        if (result == 1008612) {
            SdkLog.logDebug(TAG, "init SDK result = INIT_ERROR_DEVICE_NOSUPPORT, 不支持的设备");
        } else if (result == 1008613) {
            SdkLog.logDebug(TAG, "init SDK result = INIT_ERROR_LOAD_CONFIGFILE, 加载配置文件出错");
        } else if (result == 1008611) {
            SdkLog.logDebug(TAG, "init SDK result = INIT_ERROR_MANUFACTURER_NOSUPPORT, 不支持的设备厂商");
        } else if (result == 1008614) {
            SdkLog.logDebug(TAG, "init SDK result = INIT_ERROR_RESULT_DELAY, 回调执行在工作线程");
        } else if (result == 1008615) {
            SdkLog.logDebug(TAG, "init SDK result = INIT_HELPER_CALL_ERROR, 反射调用出错");
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        SdkLog.logDebug(TAG, "call OnSupport() isSupport = " + isSupport + ", _supplier = " + _supplier);

        // A null supplier or an unsupported device returns here, so the callback is not called for
        // that report.
        if (_supplier == null || !isSupport) {
            SdkLog.logDebug(TAG, "isSupport = " + isSupport);
            return;
        }

        String oaid = _supplier.getOAID();
        SdkLog.logDebug(TAG, "oaid = " + oaid);
        // The supplier is shut down after the OAID is read and before the callback runs. The value
        // is forwarded without an emptiness check, so OaidManager's callback does that filtering.
        _supplier.shutDown();

        if (callback != null) {
            callback.onOaid(oaid);
        }
    }

    public interface OaidCallback {
        void onOaid(String oaid);
    }
}
