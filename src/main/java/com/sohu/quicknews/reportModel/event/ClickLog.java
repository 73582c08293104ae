/*
 * Fills the log's click record under event id 40 in two ways. onData copies the element, the id
 * and the optional act fields from a DyncBean. noOp takes up to six positional strings. Both
 * create the Click only when none exists, so a call adds to fields already set rather than
 * replacing the record.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.proto.rawlog.nano.Click;
import com.sohu.quicknews.reportModel.bean.DyncBean;

public class ClickLog extends BaseLog<DyncBean> {

    @Override
    public void onData(DyncBean event) {
        super.onData(event);
        if (log.click == null) {
            log.click = new Click();
        }

        log.click.clickActele = event.element;
        log.click.clickActid = event.id;//点击标号

        // The act fields and ext are written only when non-empty, so a blank value never clears a
        // value already present.
        if (!CharSequenceUtils.isEmpty(event.actA)) {
            log.click.clickActa = event.actA;
        }

        if (!CharSequenceUtils.isEmpty(event.actB)) {
            log.click.clickActb = event.actB;
        }

        if (!CharSequenceUtils.isEmpty(event.actC)) {
            log.click.clickActc = event.actC;
        }

        if (!CharSequenceUtils.isEmpty(event.actD)) {
            log.click.clickActd = event.actD;
        }

        if (!CharSequenceUtils.isEmpty(event.ext)) {
            log.click.clickActext = event.ext;
        }

    }

    @Override
    public void noOp(Object... objects) {
        super.noOp(objects);
        if (log.click == null) {
            log.click = new Click();
        }

        // Each slot is checked for length and for null, so a short or sparse argument list sets
        // only the slots it gives; for example ("a", null, "c") sets clickActa and clickActc.
        if (objects.length > 0 && objects[0] != null)
            this.log.click.clickActa = (String) objects[0];
        if (objects.length > 1 && objects[1] != null)
            this.log.click.clickActb = (String) objects[1];
        if (objects.length > 2 && objects[2] != null)
            this.log.click.clickActc = (String) objects[2];
        if (objects.length > 3 && objects[3] != null)
            this.log.click.clickActd = (String) objects[3];
        // Slot 4 fills clickActe, which onData never sets, and slot 5 fills clickActext.
        if (objects.length > 4 && objects[4] != null)
            this.log.click.clickActe = (String) objects[4];
        if (objects.length > 5 && objects[5] != null)
            this.log.click.clickActext = (String) objects[5];
    }

    @Override
    public int getEventId() {
        return 40;
    }
}
