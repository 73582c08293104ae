// Stand-in for the Baidu ad SDK (com.baidu.mobad.feeds): why a native load failed.
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    /** The stand-in's answer to every load: there is no ad. */
    NO_AD
}
