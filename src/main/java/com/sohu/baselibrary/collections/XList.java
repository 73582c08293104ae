/*
 * Keeps items in separate lists per integer type and presents them as one position-indexed
 * sequence. Type lists live in a LinkedHashMap, so sections appear in the order their types were
 * first registered. Every method that changes contents or visibility calls rebuild, which
 * re-flattens the visible lists into parallel item and type arrays and drops cached ranges. Hidden
 * types stay stored but are left out of positions, sizes and ranges.
 */
package com.sohu.baselibrary.collections;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XList {

    private final ArrayList items;
    private final ArrayList itemTypes;

    /**
     * The key order is the section order. A type keeps its place when its list is cleared or
     * replaced, and only removeAllTypes resets the order.
     */
    private final LinkedHashMap<Integer, List> typeLists = new LinkedHashMap<>();

    /**
     * Read on each getMetaType call, so changing it needs no rebuild.
     */
    private final Map<Integer, Integer> metaTypes = new HashMap();

    /**
     * Used as a set, with key and value equal. A type can be hidden before it has a list.
     */
    private final Map<Integer, Integer> hiddenTypes = new HashMap();
    /**
     * Also stores null for types not present. It is cleared by every rebuild, so it stays
     * consistent only with changes made through this class.
     */
    private final Map<Integer, Pair<Integer, Integer>> rangeCache = new HashMap();

    // Flattens all visible type lists, in insertion order, into the item and item-type lists.
    private void rebuild() {
        this.items.clear();
        this.itemTypes.clear();
        this.rangeCache.clear();
        int visibleCount = 0;
        for (Map.Entry<Integer, List> entry : this.typeLists.entrySet()) {
            if (!this.hiddenTypes.containsKey(entry.getKey()) && entry.getValue() != null) {
                visibleCount += entry.getValue().size();
            }
        }
        // Pre-sizing to the visible count, with a floor of 10, lets the copy below fill the lists
        // without them regrowing.
        int max = Math.max(10, visibleCount);
        this.items.ensureCapacity(max);
        this.itemTypes.ensureCapacity(max);
        for (Map.Entry<Integer, List> entry : this.typeLists.entrySet()) {
            if (!this.hiddenTypes.containsKey(entry.getKey()) && entry.getValue() != null && entry.getValue().size() > 0) {
                for (Object item : entry.getValue()) {
                    this.items.add(item);
                    this.itemTypes.add(entry.getKey());
                }
            }
        }
    }

    public void add(int type, Object item) {
        List arrayList;
        List list = this.typeLists.get(Integer.valueOf(type));
        if (list == null) {
            arrayList = new ArrayList();
            this.typeLists.put(Integer.valueOf(type), arrayList);
        } else {
            arrayList = list;
        }
        arrayList.add(item);
        rebuild();
    }

    public void addAll(int type, List list) {
        List arrayList;
        List list2 = this.typeLists.get(Integer.valueOf(type));
        if (list2 == null) {
            arrayList = new ArrayList();
            this.typeLists.put(Integer.valueOf(type), arrayList);
        } else {
            arrayList = list2;
        }
        // A null list still registers the type, adding an empty section at the end of the order if
        // the type is new.
        if (list != null) {
            arrayList.addAll(list);
        }
        rebuild();
    }

    public void addFirst(int type, Object item) {
        List list = this.typeLists.get(Integer.valueOf(type));
        if (list == null) {
            list = new ArrayList();
            this.typeLists.put(Integer.valueOf(type), list);
        }
        // The item becomes the first of its own section, not of the whole sequence.
        list.add(0, item);
        rebuild();
    }

    /**
     * Keeps all types registered, so their section order survives, unlike removeAllTypes.
     */
    public void clearItems() {
        for (Map.Entry<Integer, List> entry : this.typeLists.entrySet()) {
            List value = entry.getValue();
            if (value != null) {
                value.clear();
            }
        }
        rebuild();
    }

    public void clearMetaTypes() {
        this.metaTypes.clear();
    }

    public void clearType(int type) {
        List list = this.typeLists.get(Integer.valueOf(type));
        if (list != null) {
            list.clear();
        }
        rebuild();
    }

    public Object getItem(int position) {
        // Positions count visible items only; an index outside 0 to size2()-1 throws from
        // ArrayList.get.
        return this.items.get(position);
    }

    public int getItemType(int position) {
        return ((Integer) this.itemTypes.get(position)).intValue();
    }

    /**
     * Returns the live internal list, or null for a hidden or unknown type. Edits made through it
     * skip rebuild, so positions and ranges lag until the next mutating call here.
     */
    public List getList(int type) {
        if (this.hiddenTypes.containsKey(Integer.valueOf(type))) {
            return null;
        }
        return this.typeLists.get(Integer.valueOf(type));
    }

    public int getMetaType(int position) {
        Integer metaType;
        int itemType = getItemType(position);
        // After setMetaType(5, 1), an item of type 5 reports 1, while an item of type 7 with no
        // mapping reports 7.
        return (!this.metaTypes.containsKey(Integer.valueOf(itemType)) || (metaType = this.metaTypes.get(Integer.valueOf(itemType))) == null) ? itemType : metaType.intValue();
    }

    public Pair<Integer, Integer> getRange(int type) {
        if (this.hiddenTypes.containsKey(Integer.valueOf(type))) {
            return null;
        }
        if (this.rangeCache.containsKey(Integer.valueOf(type))) {
            return this.rangeCache.get(Integer.valueOf(type));
        }
        // Gives [start, end) with end exclusive. Start sums the sizes of all earlier visible type lists.
        // For example, A with 3 items followed by B with 2 gives B (3, 5).
        int start = 0;
        Pair<Integer, Integer> pair = null;
        for (Map.Entry<Integer, List> entry : this.typeLists.entrySet()) {
            Integer key = entry.getKey();
            List value = entry.getValue();
            // An unknown type never matches, so pair stays null, and that null is cached too.
            if (key.equals(Integer.valueOf(type))) {
                pair = new Pair<>(Integer.valueOf(start), Integer.valueOf(value.size() + start));
                break;
            }
            // Hidden types ahead of the target add nothing: with A of 3 items hidden and B of 2
            // after it, B gets (0, 2).
            if (!this.hiddenTypes.containsKey(key)) {
                start += value.size();
            }
        }
        this.rangeCache.put(Integer.valueOf(type), pair);
        return pair;
    }

    public int indexOf(Object object) {
        // Matches with equals and returns the first visible match, or -1 when the object is only
        // in a hidden type.
        return this.items.indexOf(object);
    }

    public void hideTypes(int... types) {
        if (types == null) {
            return;
        }
        for (int type : types) {
            this.hiddenTypes.put(Integer.valueOf(type), Integer.valueOf(type));
        }
        rebuild();
    }

    public void replaceList(int type, List list) {
        List arrayList;
        List list2 = this.typeLists.get(Integer.valueOf(type));
        if (list2 == null) {
            arrayList = new ArrayList();
            this.typeLists.put(Integer.valueOf(type), arrayList);
        } else {
            list2.clear();
            arrayList = list2;
        }
        if (list != null) {
            // Elements are copied into this class's own list, so later changes to the passed list
            // are not seen.
            arrayList.addAll(list);
        }
        rebuild();
    }

    public void removeAllTypes() {
        // Hidden and meta type settings survive this, and types added afterwards go to the end of
        // the order.
        this.typeLists.clear();
        rebuild();
    }

    public void setItem(int type, Object item) {
        List arrayList;
        List list = this.typeLists.get(Integer.valueOf(type));
        if (list == null) {
            arrayList = new ArrayList();
            this.typeLists.put(Integer.valueOf(type), arrayList);
        } else {
            arrayList = list;
        }
        arrayList.clear();
        arrayList.add(item);
        rebuild();
    }

    public void setMetaType(int itemType, int metaType) {
        this.metaTypes.put(Integer.valueOf(itemType), Integer.valueOf(metaType));
    }

    public void showTypes(int... types) {
        if (types == null) {
            return;
        }
        for (int type : types) {
            this.hiddenTypes.remove(Integer.valueOf(type));
        }
        rebuild();
    }

    public int sizeOfType(int type) {
        List list = getList(type);
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public int size2() {
        return this.items.size();
    }

    public XList(Integer... types) {
        // Both arrays must exist before replaceList runs, because its rebuild clears and fills
        // them.
        this.items = new ArrayList();
        this.itemTypes = new ArrayList();
        for (Integer type : types) {
            // Registering each type with an empty list fixes the section order up front, in
            // argument order; types first used later come after these.
            replaceList(type.intValue(), null);
        }
    }
}
