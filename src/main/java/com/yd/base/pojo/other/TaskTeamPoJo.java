package com.yd.base.pojo.other;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一组任务；列表项可被置为 null（任务下架）
 */
public class TaskTeamPoJo implements Serializable {
    public String name;
    public List<TaskPoJo> tasks = new ArrayList<>();

    public TaskTeamPoJo parseData(JSONObject object, int teamPosition) {
        name = object.optString("name");
        JSONArray array = object.optJSONArray("tasks");
        for (int i = 0; array != null && i < array.length(); i++) {
            TaskPoJo taskPoJo = new TaskPoJo().parseData(array.optString(i));
            taskPoJo.taskTeamPosition = teamPosition;
            taskPoJo.position = i;
            tasks.add(taskPoJo);
        }
        return this;
    }
}
