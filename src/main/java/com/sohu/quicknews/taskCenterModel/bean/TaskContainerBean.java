/*
 * Groups one task module's name, description and type with the TaskInfoBean entries it shows, and
 * renders them as a bracketed text dump.
 */
package com.sohu.quicknews.taskCenterModel.bean;

import java.util.List;

public class TaskContainerBean {

    /**
     * 一级任务模块名称
     */
    public String typeName;

    /**
     * 模块描述
     */
    public String typeDesc;
    /**
     * 需要展示的info列表
     */
    public List<TaskInfoBean> list;

    /**
     * 类型，1为今日任务，2为长期任务
     */
    public int type;



    @Override
    public String toString() {
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("[");
        stringBuffer.append("typeName = ").append("" + typeName).append("\n");
        stringBuffer.append("typeDesp = ").append("" + typeDesc).append("\n");
        stringBuffer.append("type = ").append("" + type).append("\n");

        // A null list leaves the list section out, giving just the three header lines in brackets;
        // an empty list gives "list = []".
        if(list != null){
            stringBuffer.append("list = [");
            // Entries are joined with no separator, since each TaskInfoBean.toString brings its
            // own brackets and line breaks.
            for(TaskInfoBean taskInfoBean : list) {
                stringBuffer.append(taskInfoBean.toString());
            }
            stringBuffer.append("]");
        }
        stringBuffer.append("]");

        return stringBuffer.toString();
    }
}
