package com.sohu.scadsdk.tracking;

public enum TrackingType {
    EXPOSE, CLICK
}
