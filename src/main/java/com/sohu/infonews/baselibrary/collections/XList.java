/*
 * Keeps items grouped by an integer type, in the order the types were first added, and maintains a
 * flat list of all visible items with a parallel list of their types for positional access. Every
 * mutating call edits the per-type list and then runs update(), which rebuilds the flat lists from
 * scratch and empties the range cache. Types can be hidden without losing their data, and a type
 * can be mapped to a separate meta type reported per position.
 */
package com.sohu.infonews.baselibrary.collections;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XList {

    // key -> type, value -> originList
    private final LinkedHashMap<Integer, List> origin = new LinkedHashMap<>();

    // key -> originType, value -> metaType
    private final Map<Integer, Integer> metaTypes = new HashMap<>();

    /**
     * Used as a set: the presence of a key hides that type, and each value simply equals its key.
     */
    private final Map<Integer, Integer> invisibleTypes = new HashMap<>();

    private final ArrayList dataList = new ArrayList<>();
    private final ArrayList typeList = new ArrayList<>();

    // type -> range
    private final Map<Integer, Pair<Integer, Integer>> rangeCache = new HashMap<>();

    /**
     * Calling replace with null for each type registers an empty list in this order, which fixes
     * where each type's items later appear in the flat list.
     */
    public XList(Integer...format) {
        for (Integer i : format) {
            replace(i, null);
        }
    }

    public void setMetaType(int type, int metaType) {
        metaTypes.put(type, metaType);
    }

    public void clearMetaTypes() {
        metaTypes.clear();
    }

    /**
     * Falls back to the item's own type when no meta type is set; setMetaType does not rebuild the
     * flat lists because only this lookup reads the map.
     */
    public int getMetaType(int position) {
        int type = getType(position);
        Integer metaType = this.metaTypes.get(type);
        return metaType != null ? metaType : type;
    }

    public void replace(int type, List data) {
        List list = origin.get(type);
        if (list == null) {
            list = new ArrayList();
            origin.put(type, list);
        } else {
            list.clear();
        }
        if (data != null) {
            list.addAll(data);
        }
        update();
    }

    public void append(int type, List data) {
        List list = origin.get(type);
        if (list == null) {
            list = new ArrayList();
            origin.put(type, list);
        }
        if (data != null) {
            list.addAll(data);
        }
        update();
    }

    public void replaceWithItem(int type, Object item) {
        List list = origin.get(type);
        if (list == null) {
            list = new ArrayList();
            origin.put(type, list);
        }
        list.clear();
        list.add(item);
        update();
    }

    public void appendItem(int type, Object item) {
        List list = origin.get(type);
        if (list == null) {
            list = new ArrayList();
            origin.put(type, list);
        }
        list.add(item);
        update();
    }

    /***
     * 插入一条数据到首位
     * @param type
     * @param item
     */
    public void appendItemAtFirst(int type, Object item) {
        List list = origin.get(type);
        if (list == null) {
            list = new ArrayList();
            origin.put(type, list);
        }
        list.add(0, item);
        update();
    }


    public int size() {
        return dataList.size();
    }

    public int size(int type) {
        List list = getTypeData(type);
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Searches only visible items, using equals, and returns the first flat position or -1.
     */
    public int indexOf(Object data) {
        return dataList.indexOf(data);
    }

    /***
     * 获取type对应的列表范围
     * @param type
     * @return
     */
    public Pair<Integer, Integer> getTypeRange(int type) {
        if (invisibleTypes.containsKey(type)) {
            return null;
        }
        // Cached results, including null for an unknown type, hold until the next update() clears
        // the cache.
        if (rangeCache.containsKey(type)) {
            return rangeCache.get(type);
        }
        Pair<Integer, Integer> range = null;
        int start = 0;
        for (Map.Entry<Integer, List> entry : origin.entrySet()) {
            int k = entry.getKey();
            List v = entry.getValue();
            if (k == type) {
                // The end is exclusive: with types 1, 2 and 3 holding 2, 3 and 4 items and type 2
                // hidden, type 3 gives (2, 6).
                range = new Pair<>(start, start + v.size());
                break;
            }
            if (!invisibleTypes.containsKey(k)) {
                start += v.size();
            }
        }
        rangeCache.put(type, range);
        return range;
    }

    public Object get(int pos) {
        return dataList.get(pos);
    }

    public int getType(int pos) {
        return (int)this.typeList.get(pos);
    }

    /**
     * Returns the stored list itself, so edits made through it skip update() and stay out of the
     * flat lists until another mutating call runs.
     */
    public List getTypeData(int type) {
        if (this.invisibleTypes.containsKey(type)) {
            return null;
        }
        return this.origin.get(type);
    }

    public void clear(int type) {
        List list = origin.get(type);
        if (list != null) {
            list.clear();
        }
        update();
    }

    public void clearDataAndType() {
        // Removing the types themselves also drops their order, so a type added afterwards goes to
        // the end; clear() instead keeps every type in place.
        origin.clear();
        update();
    }

    public void setVisible(int...type) {
        if (type == null) {
            return;
        }
        for (int i : type) {
            invisibleTypes.remove(i);
        }
        update();
    }

    public void setInvisible(int...type) {
        if (type == null) {
            return;
        }
        for (int i : type) {
            invisibleTypes.put(i, i);
        }
        update();
    }

    public void clear() {
        for (Map.Entry<Integer, List> entry : origin.entrySet()) {
            List list = entry.getValue();
            if (list != null) {
                list.clear();
            }
        }
        update();
    }

    private void update() {
        dataList.clear();
        typeList.clear();
        rangeCache.clear();

        int cap = 0;
        for (Map.Entry<Integer, List> entry : origin.entrySet()) {
            if (!invisibleTypes.containsKey(entry.getKey())) {
                if (entry.getValue() != null) {
                    cap += entry.getValue().size();
                }
            }
        }
        // The first pass only sizes the capacity, with a floor of 10, so the second pass can add
        // items without regrowing.
        cap = Math.max(10, cap);
        dataList.ensureCapacity(cap);
        typeList.ensureCapacity(cap);

        for (Map.Entry<Integer, List> entry : origin.entrySet()) {
            if (!invisibleTypes.containsKey(entry.getKey())) {
                if (entry.getValue() != null && entry.getValue().size() > 0) {
                    for (Object o : entry.getValue()) {
                        dataList.add(o);
                        typeList.add(entry.getKey());
                    }
                }
            }
        }
    }

}
