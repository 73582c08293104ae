/*
 * Sends one file as a multipart form part to the fixed UPLOAD_URL through the shared
 * RequestSenderHolder sender, and returns the response or throws IOException.
 */
package app.upload.trigger;

import app.net.request.NetworkResponse;
import app.net.holder.RequestSenderHolder;
import app.net.request.FormDataPart;

import java.io.File;
import java.io.IOException;

public class LogUploader {

    public static final String UPLOAD_URL = "https://analytics.example/action";

    public static NetworkResponse upload(File file) throws IOException {
        return RequestSenderHolder.getInstance().send(UPLOAD_URL, new FormDataPart(file.getName(), file.getAbsolutePath(), "", "multipart/form-data"), null);
    }

}
