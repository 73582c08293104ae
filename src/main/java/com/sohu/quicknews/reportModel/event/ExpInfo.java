/*
 * Holds the experiment id and type that ResponseReport copies into its log.
 */
package com.sohu.quicknews.reportModel.event;

public class ExpInfo {
    public String expId;
    public String expType;
}
