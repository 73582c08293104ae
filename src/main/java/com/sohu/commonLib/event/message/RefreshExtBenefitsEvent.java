/*
 * Payload-free AbsEvent; receiving this type on RxBus is the whole signal.
 */
package com.sohu.commonLib.event.message;

import com.sohu.commonLib.event.AbsEvent;

public class RefreshExtBenefitsEvent extends AbsEvent {
}
