/*
 * Serializable model for a topic: a type, a param holding a class id, avatar strings, per-option
 * counts, the user's selected option id, a topic id and a state. Only type and param have
 * accessors; the other fields are public and read or written directly.
 */
package com.sohu.quicknews.guessModel.bean;

import java.io.Serializable;

public class TopicResponseBody implements Serializable {
    private int type;
    private ParamBean param;
    /**
     * These fields are public and have no accessors, so callers read and assign them directly, and
     * each can be null.
     */
    public String[] showAvatars;
    public OptionStat[] optionStat;
    /**
     * A String, to match the String optionId in OptionStat when looking up the user's choice.
     */
    public String userSelectOption;//用户已选择选项id
    public String topicId;
    public int state;

    public ParamBean getParam() {
        return param;
    }

    public int getType() {
        return type;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class ParamBean{
        private String classId;

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }
    }

    /**
     * One option's tally: a String optionId and a long count that defaults to 0.
     */
    public static class OptionStat {
        public String optionId;
        public long count;//数量
    }
}
