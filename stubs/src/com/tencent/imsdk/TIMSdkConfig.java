/* Stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMSdkConfig; the served SDK needs native libraries the
 * JVM host cannot load): the settings given to TIMManager.init: the app id and where the SDK's log goes.
 * Log levels: 0 none, 3 debug, 4 info, 5 warn, 6 error (the lowest level written). */
package com.tencent.imsdk;

public class TIMSdkConfig {

    private final int sdkAppId;
    private boolean logPrint = true;
    private int logLevel = 3;
    private String logPath;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    /**
     * Whether the log is also printed to logcat.
     */
    public TIMSdkConfig enableLogPrint(boolean logPrint) {
        this.logPrint = logPrint;
        return this;
    }

    public TIMSdkConfig setLogLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    /**
     * The folder the log file is written to.
     */
    public TIMSdkConfig setLogPath(String logPath) {
        this.logPath = logPath;
        return this;
    }

    int getSdkAppId() {
        return sdkAppId;
    }

    boolean isLogPrint() {
        return logPrint;
    }

    int getLogLevel() {
        return logLevel;
    }

    String getLogPath() {
        return logPath;
    }
}
