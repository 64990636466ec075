// Stand-in for FastBle's BleScanRuleConfig, written for this project.
package com.clj.fastble.scan;

/** Which advertised names a scan reports (all when none are given), and how long it runs. */
public class BleScanRuleConfig {
    private String[] mDeviceNames = new String[0];
    private boolean mFuzzy;
    private long mScanTimeOut = 10000;

    public long getScanTimeOut() { return mScanTimeOut; }

    /** Fuzzy: the name contains one of the given names; otherwise it equals one. */
    public boolean matches(String name) {
        if (mDeviceNames.length == 0) return true;
        if (name == null) return false;
        for (String n : mDeviceNames) {
            if (mFuzzy ? name.contains(n) : name.equals(n)) return true;
        }
        return false;
    }

    public static class Builder {
        private final BleScanRuleConfig mConfig = new BleScanRuleConfig();

        public Builder setDeviceName(boolean fuzzy, String... names) {
            mConfig.mFuzzy = fuzzy;
            mConfig.mDeviceNames = names;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) { mConfig.mScanTimeOut = timeOut; return this; }
        public BleScanRuleConfig build() { return mConfig; }
    }
}
