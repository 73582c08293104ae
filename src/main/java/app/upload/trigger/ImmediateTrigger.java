/*
 * Upload trigger whose start step is empty and which never calls its listener itself.
 */
package app.upload.trigger;

public class ImmediateTrigger extends UploadTrigger {

    @Override
    public void startTrigger() {
    }

}
