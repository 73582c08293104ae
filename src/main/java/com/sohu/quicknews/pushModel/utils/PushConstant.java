/*
 * Holds the string keys and integer codes shared by the push module. These cover payload keys and
 * message kinds, a code for each push vendor client, device brand names, the two push kinds and
 * shared-preferences key names.
 */
package com.sohu.quicknews.pushModel.utils;

public class PushConstant {
    //交互数据payload中的标签
    public static final String MESSAGE_TYPE = "message_type";
    public static final String COMMAND_TYPE = "command_type";
    public static final String COMMAND_REGISTER = "command_register";
    public static final String COMMAND_SET_ALIAS = "command_set_alias";
    public static final String COMMAND_DELETE_ALIAS = "command_delete_alias";
    public static final String COMMAND_RESULT = "command_result";
    public static final String MSG_CONTENT = "msg_content";

    /**
     * These are the string values carried under the MESSAGE_TYPE key, telling a pass-through
     * message from a command.
     */
    public static class MessageType {
        //透传消息
        public static final String MESSAGE = "message";
        //命令消息
        public static final String COMMAND = "command";
    }

    //区分厂商所创建的pushClient类型
    public static final String PUS_CLIENT_TYPE = "push_client_type";

    public static class PushClientType {
        /**
         * These codes are what RegisterPushListener receives as pushClientType; the JPush receiver
         * always reports JI_GUANG.
         */
        public static final int GE_TUI = 1;
        public static final int XIAO_MI = 3;
        public static final int HUA_WEI = 4;
        public static final int OPPO = 5;
        public static final int JI_GUANG = 6;
    }

    //打印日志的TAG
    public static final String LOG_TAG = "_push_tag";

    public static final String BRAND_XIAOMI = "XIAOMI";
    public static final String BRAND_HUAWEI = "HUAWEI";
    public static final String BRAND_HONOR = "HONOR";
    public static final String BRAND_UMENG = "UMENG";

    public static class PushType {
        public static final int PASS_THROUGH_MEASSAGE = 1;
        public static final int PASS_PUSH_MEASSAGE = 2;
    }

    //推送类型放入sp
    public static final String LAST_PUSH_TYPE = "LAST_PUSH_TYPE";

    //推送相关放入push sp
    public static final String PUSH_SP = "PushSP";
}
