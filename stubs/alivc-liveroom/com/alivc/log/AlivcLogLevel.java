// Stand-in for the Alivc live-room SDK's log levels (SDK not served by any registry here).
package com.alivc.log;

public enum AlivcLogLevel {
    AlivcLogLevelDebug, AlivcLogLevelInfo, AlivcLogLevelWarn, AlivcLogLevelError
}
