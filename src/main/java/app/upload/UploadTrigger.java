/*
 * Base for upload triggers. The constructor calls start, so a subclass's start runs before its
 * field initializers and before setListener.
 */
package app.upload;

public abstract class UploadTrigger {

	public UploadListener listener;

	public UploadTrigger() {
		// Fields a subclass initializes in their declaration are set after this call and would
		// overwrite whatever start assigned to them.
		start();
	}

	public void setListener(UploadListener listener) {
		this.listener = listener;
	}

	public abstract void start();

	public interface UploadListener {
		void onTrigger();
	}
}
