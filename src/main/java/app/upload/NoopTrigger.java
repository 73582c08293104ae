/*
 * A trigger whose start does nothing, so its listener never fires.
 */
package app.upload;

public class NoopTrigger extends UploadTrigger {

    @Override
    public void start() {
        // Do Nothing
    }
}
