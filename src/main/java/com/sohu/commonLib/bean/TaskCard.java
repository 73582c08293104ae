/*
 * Groups task entries under an integer type, with a name, a description and a tag. The three is
 * methods turn type into flags: 1 is daily, 2 is new user, 3 is extended benefits. Any other type
 * makes all three false, and at most one can be true.
 */
package com.sohu.commonLib.bean;

import java.util.List;

public class TaskCard {

    /**
     * type : 1
     * typeName : 每天赚金币
     * typeDesc : 每天赚金币
     */

    private int type;
    private String typeName;
    private String typeDesc;
    /**
     * Stays null until setList is called; getList returns it without a null check.
     */
    private List<TaskInfo> list;
    private String tag;

    public List<TaskInfo> getList() {
        return list;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public String getTypeName() {
        return typeName;
    }

    //每日赚金币
    public boolean isDaily() {
        // True only when type is exactly 1; for example, a card whose type was never set has type
        // 0, and all three checks return false.
        return getType() == 1;
    }

    //新人的boolean
    public boolean isNewUser() {
        return getType() == 2;
    }

    //拓展赚金币的判断
    public boolean isExtBenefits() {
        return getType() == 3;
    }

    public void setList(List<TaskInfo> list) {
        this.list = list;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
