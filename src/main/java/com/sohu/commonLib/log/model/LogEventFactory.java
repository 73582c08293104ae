/*
 * Abstract factory that turns an event id into a BaseLogEvent.
 */
package com.sohu.commonLib.log.model;

public abstract class LogEventFactory {
  public abstract BaseLogEvent create(int eventId);
}
