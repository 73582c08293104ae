/*
 * Base trigger that calls startTrigger from its constructor, before any listener is set, so
 * subclasses must read listener only when they fire.
 */
package app.upload.trigger;

public abstract class UploadTrigger {

    public TriggerListener listener;

    public interface TriggerListener {
        void onTrigger();
    }

    public void setListener(TriggerListener listener) {
        this.listener = listener;
    }

    public UploadTrigger() {
        startTrigger();
    }

    public abstract void startTrigger();

}
