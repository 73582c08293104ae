// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk), which no registry serves: a message. None
// arrives in this build.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private String content;
    private String topic;
    private String alias;

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }
}
