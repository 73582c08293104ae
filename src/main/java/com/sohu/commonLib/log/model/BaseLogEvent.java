/*
 * Base for log events that wrap a protobuf Log message. The constructor stamps the subclass's
 * event id into log.event and then runs the onInit hook. toBytes serializes the message in
 * length-delimited form.
 */
package com.sohu.commonLib.log.model;

import com.sohu.commonLib.log.listener.ProtoSerializer;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.proto.rawlog.nano.Log;

public abstract class BaseLogEvent<T> {

  protected Log log = new Log();

  /**
   * getEventId and onInit run before the subclass's field initializers, so overrides must not rely
   * on subclass fields.
   */
  public BaseLogEvent() {
    setEvent(getEventId());
    onInit();
  }

  protected void onInit() {
  }

  public void onData(T t) {
  }

  public abstract int getEventId();

  private void setEvent(int event) {
    log.event = event;
  }

  @Deprecated
  public void noOp(Object... args) {
    if (args != null && args.length == 0) {
    }
  }

  /**
   * Returns null after logging when serialization throws.
   */
  public byte[] toBytes() {
    try {
      return ProtoSerializer.toDelimitedBytes(log);
    } catch (Exception e) {
      LogUtil.error(e);
    }
    return null;
  }

  public Log getLog() {
    return log;
  }
}
