/*
 * Holds a global ad switch as a bit mask. It is loaded once from SwitchPreferences when the
 * singleton is first built and written back on every change. Each isFlagNAllowed method returns
 * true when its bit is clear.
 */
package app.ad.config;

import app.ad.util.Logger2;

import android.text.TextUtils;

/**
 * 广告开关，控制是否展示某些类型的广告，或是否展示广告
 */
public final class AdSwitchManager {
    public static final String TAG = "AdSwitchManager";

    /**
     * 单例
     */
    public static AdSwitchManager instance = null;

    /**
     * -1 has all bits set, so when no value is stored every flag check returns false.
     */
    public int switchValue = -1;

    public AdSwitchManager() {
        try {
            String result = SwitchPreferences.getValue(SwitchPreferences.KEY_AD_SWITCH);
            // getValue yields "" when nothing is stored and null when reading fails; both keep -1,
            // as does text that parseInt rejects.
            if (!TextUtils.isEmpty(result)) {
                switchValue = Integer.parseInt(result, 10);
            }
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage());
            switchValue = -1;
        }

    }

    public static AdSwitchManager getInstance() {
        if (instance == null) {
            synchronized (AdSwitchManager.class) {
                if (instance == null) {
                    instance = new AdSwitchManager();
                }
            }
        }
        return instance;
    }

    public void setSwitchValue(int switchValue) {
        this.switchValue = switchValue;
        // Stored as a string, which matches how the constructor reads it back with getValue.
        SwitchPreferences.putValue(SwitchPreferences.KEY_AD_SWITCH, "" + this.switchValue);
    }

    private boolean isSwitchOff() {
        return this.switchValue == 0;
    }

    public boolean isFlag2Allowed() {
        // Example: switchValue 5 (binary 101) gives flag1 false, flag2 true and flag4 false;
        // switchValue 0 gives true for all three.
        return (switchValue & 2) != 2;
    }

    /**
     * @return true 广告展示， false 广告不展示
     */
    public boolean isFlag4Allowed() {
        return (switchValue & 4) != 4;
    }

    public boolean isFlag1Allowed() {
        return (switchValue & 1) != 1;
    }

    public int getSwitchValue() {
        return switchValue;
    }
}
