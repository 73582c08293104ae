// Stand-in for Getui push (com.igexin.sdk): a pass-through message. None arrives in this build.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private byte[] payload;
    private String messageId;
    private String payloadId;
    private String taskId;

    public byte[] getPayload() {
        return payload;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPayloadId() {
        return payloadId;
    }

    public String getTaskId() {
        return taskId;
    }
}
