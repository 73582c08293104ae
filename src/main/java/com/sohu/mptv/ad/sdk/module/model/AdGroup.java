/*
 * Marker interface that declares no methods, so any class can implement it.
 */
package com.sohu.mptv.ad.sdk.module.model;

public interface AdGroup {

}
