/*
 * Shared string keys and integer codes for push handling: message and tag keys, command names and
 * their result key, client type and message type codes, a preference name with its key, and
 * provider names. Every member is a public static final constant, so values are fixed at compile
 * time and there is no state.
 */
package com.sohu.quicknews.pushModel.constant;

public class PushConstants {
    public static final String MSG_CONTENT_KEY = "msg_content";

    public static final String PUSH_TAG_KEY = "_push_tag";

    /**
     * 推送命令的command的关键字
     */
    public static final String COMMAND_TYPE_KEY = "command_type";

    /**
     * Each command value is distinct from the others.
     */
    public static final String COMMAND_REGISTER = "command_register";
    public static final String COMMAND_SET_ALIAS = "command_set_alias";
    public static final String COMMAND_DELETE_ALIAS = "command_delete_alias";


    /**
     * 推送所属内部标志key
     */
    public static final String PUSH_CLIENT_TYPE_KEY = "push_client_type";

    /**
     * Client type codes are 1 and 2; they are distinct values.
     */
    public static class ClientType {
        public static final int CLIENT_TYPE_FIRST = 1;
        public static final int CLIENT_TYPE_SECOND = 2;
    }

    public static final String PUSH_SP_NAME = "PushSP";
    public static final String LAST_PUSH_TYPE_KEY = "LAST_PUSH_TYPE";

    public static final String MESSAGE_TYPE_KEY = "message_type";

    public static final String COMMAND_RESULT_KEY = "command_result";

    /**
     * 指令的内部关键字
     */
    public static class CommandKeys {
        public static final String COMMAND = "command";
        public static final String MESSAGE = "message";
    }

    /**
     * Message type codes are 1, 3, 4, 5 and 6; 2 has no constant here.
     */
    public static class MessageType {
        public static final int TYPE_1 = 1;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;
        public static final int TYPE_6 = 6;
    }

    // 华为推送
    public static final String HUAWEI = "HUAWEI";
    // 荣耀推送
    public static final String HONOR = "HONOR";
    // 小米推送
    public static final String XIAOMI = "XIAOMI";
    // 友盟推送
    public static final String UMENG = "UMENG";
}
