package com.sohu.infonews.baselibrary.section;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 将一组数据映射到多个逻辑分组（section）中，并提供基于 position 的线性访问能力。
 *
 * <p>设计目标：
 * <ul>
 *     <li>支持通过 sectionKey 管理数据分组</li>
 *     <li>支持整体 position 与 sectionKey 之间的映射</li>
 *     <li>保证 section 遍历顺序与插入顺序一致</li>
 * </ul>
 * </p>
 *
 * <p>内部基于 {@link java.util.LinkedHashMap} 维护 section 顺序，
 * 并通过索引缓存实现 O(1) 的 position 访问能力。</p>
 */
@SuppressWarnings({"unused", "rawtypes"})
public class SectionedDataList {

    /**
     * 以 sectionKey 为主键的有序 section 容器。
     *
     * <p>使用 {@link java.util.LinkedHashMap} 保证：
     * 遍历顺序 == 插入顺序</p>
     */
    private final LinkedHashMap<Integer, List> sections = new LinkedHashMap<>();

    /**
     * sectionKey 到自定义映射值的表。
     *
     * <p>供 {@link #mapPosition(int)} 使用，未设置时直接返回 sectionKey</p>
     */
    private final Map<Integer, Integer> sectionOffsets = new HashMap<>();

    /**
     * 所有 section 数据的扁平化列表。
     * <p>用于 position 访问</p>
     * <p>可以理解为：逻辑上的二维结构 → 物理上的一维数组</p>
     */
    private final ArrayList items = new ArrayList<>();

    /**
     * 记录每个 item 所属的 sectionKey。
     * <p> 方便快速定位某个 position 属于哪个 section</p>
     */
    private final ArrayList itemSectionKeys = new ArrayList<>();

    /**
     * section range 的缓存表。
     * <p> 记录每个 sectionKey 在扁平 items 中的范围 [start, end)，
     * 避免每次都遍历 sections 计算，提升性能。
     */
    private final Map<Integer, Pair<Integer, Integer>> rangeCache = new HashMap<>();


    /**
     * 构造函数，允许初始化指定 key 为 section。
     *
     * @param keys 可变参数，表示初始化的 section key 列表
     */
    public SectionedDataList(Integer... keys) {
        // Each key gets an empty section here, so iteration order follows the order the keys are
        // passed, even before any items arrive.
        for (Integer key : keys) {
            setSectionItems(key, null);
        }
    }

    /**
     * 为指定 sectionKey 设置对应的 position 值。
     *
     * @param sectionKey section key
     * @param position   对应的 position
     */
    public void setSectionOffset(int sectionKey, int position) {
        sectionOffsets.put(sectionKey, position);
    }

    /**
     * 清除所有 section offset 映射关系。
     */
    public void clearSectionOffsets() {
        sectionOffsets.clear();
    }

    /**
     * 根据全局 position 获取其 mapped position。
     * <p>
     * 工作流程：
     * <ol>
     *     <li>通过 {@link #getItemSectionKey(int)} 获取该 item 所属的 sectionKey</li>
     *     <li>在内部 {@link #sectionOffsets} 中查找是否有自定义 offset</li>
     *     <li>如果找到自定义 offset，则返回该值;若无则直接返回 sectionKey。</li>
     * </ol>
     * <p>
     *
     * @param position 全局 position
     * @return mapped position（如果有自定义 offset，则返回自定义值;否则返回 sectionKey direct mapping）
     */
    public int mapPosition(int position) {
        // Throws IndexOutOfBoundsException outside [0, getItemCount()). Example: sections 1 -> [a,
        // b] and 2 -> [c]; position 2 gives key 2, then that key's offset if one was set.
        int sectionKey = getItemSectionKey(position);
        Integer mapped = sectionOffsets.get(sectionKey);
        return mapped != null ? mapped : sectionKey;
    }

    /**
     * 设置指定 sectionKey 的全部数据项（替换已有数据）。
     *
     * @param sectionKey section key
     * @param itemList   数据列表
     */
    public void setSectionItems(int sectionKey, List itemList) {
        // An existing list is cleared and reused, not replaced, so the section keeps its place in
        // the order. A new key goes after all existing sections. A null itemList leaves the
        // section present but empty.
        List items = sections.get(sectionKey);
        if (items == null) {
            items = new ArrayList();
            sections.put(sectionKey, items);
        } else {
            items.clear();
        }
        if (itemList != null) {
            items.addAll(itemList);
        }
        // Every mutator ends here. Without the rebuild, items, itemSectionKeys and rangeCache
        // still describe the old contents.
        rebuildIndex();
    }

    /**
     * 向指定 sectionKey 添加数据项列表。
     *
     * @param sectionKey section key
     * @param itemList   数据列表
     */
    public void addSectionItems(int sectionKey, List itemList) {
        List items = sections.get(sectionKey);
        if (items == null) {
            items = new ArrayList();
            sections.put(sectionKey, items);
        }
        if (itemList != null) {
            items.addAll(itemList);
        }
        rebuildIndex();
    }

    /**
     * 设置指定 sectionKey 的单个数据项（替换已有数据）。
     *
     * @param sectionKey section key
     * @param item       数据项
     */
    public void setSectionItem(int sectionKey, Object item) {
        // Unlike setSectionItems with null, a null item is stored as an element, so the section
        // size becomes 1.
        List items = sections.get(sectionKey);
        if (items == null) {
            items = new ArrayList();
            sections.put(sectionKey, items);
        }
        items.clear();
        items.add(item);
        rebuildIndex();
    }

    /**
     * 向指定 sectionKey 添加单个数据项。
     *
     * @param sectionKey section key
     * @param item       数据项
     */
    public void addSectionItem(int sectionKey, Object item) {
        List items = sections.get(sectionKey);
        if (items == null) {
            items = new ArrayList();
            sections.put(sectionKey, items);
        }
        items.add(item);
        rebuildIndex();
    }

    /**
     * 将单个数据项插入到指定 sectionKey 的最前面。
     *
     * @param sectionKey section key
     * @param item       数据项
     */
    public void insertSectionItem(int sectionKey, Object item) {
        List items = sections.get(sectionKey);
        if (items == null) {
            items = new ArrayList();
            sections.put(sectionKey, items);
        }
        // Shifts every item of this section by one, and the rebuild shifts the positions of all
        // later sections.
        items.add(0, item);
        rebuildIndex();
    }

    /**
     * 获取所有数据项总数。
     */
    public int getItemCount() {
        return items.size();
    }

    /**
     * 获取指定 sectionKey 下的数据项数量。
     *
     * @param sectionKey section key
     * @return 数据项数量
     */
    public int getSectionSize(int sectionKey) {
        // Returns 0 both for an unknown key and for an empty section.
        List sectionItems = getSection(sectionKey);
        if (sectionItems == null) {
            return 0;
        }
        return sectionItems.size();
    }

    /**
     * 查询某个 item 在全局数据中的下标。
     *
     * @param item 数据项
     * @return position index（如果存在）;否则返回 -1
     */
    public int indexOfItem(Object item) {
        // Uses equals on the flat list, so it gives the first match across all sections, in
        // section order.
        return items.indexOf(item);
    }

    /**
     * 获取指定 sectionKey 在全局数据中的范围（起始下标与结束下标）
     * <p>
     * 范围表示为 [start, end)，即 start inclusive、end exclusive。
     * 使用缓存（rangeCache）优化性能，避免每次都重新遍历 sections 计算范围。
     * </p>
     *
     * @param sectionKey section key
     * @return 对应 section 的 [start, end) 范围;如果 sectionKey 不存在则返回 null
     */
    public Pair<Integer, Integer> getSectionRange(int sectionKey) {
        // containsKey is used instead of a null check so that a cached null for an unknown key
        // also skips the scan. rebuildIndex empties this cache after every change.
        if (rangeCache.containsKey(sectionKey)) return rangeCache.get(sectionKey);
        Pair range = null;
        int start = 0;
        for (Map.Entry<Integer, List> entry : sections.entrySet()) {
            Integer key = entry.getKey();
            List sectionItems = entry.getValue();
            if (key.equals(sectionKey)) {
                // Example: sections 1 -> 2 items and 2 -> 3 items; key 2 gives (2, 5). An empty
                // section gives start == end.
                range = new Pair(start, start + sectionItems.size());
                break;
            }
            start += sectionItems.size();
        }
        rangeCache.put(sectionKey, range);
        return range;
    }

    /**
     * 获取指定 position 的数据项。
     *
     * @param position 全局 position
     * @return 数据项
     */
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * 根据全局 position 获取所属 sectionKey。
     *
     * @param position 全局 position
     * @return sectionKey
     */
    public int getItemSectionKey(int position) {
        return (Integer) itemSectionKeys.get(position);
    }

    /**
     * 获取指定 sectionKey 的数据列表对象。
     *
     * @param sectionKey section key
     * @return 数据列表（可能为 null）
     */
    public List getSection(int sectionKey) {
        // This is the internal list itself. Changes made through it are not seen by getItem or
        // getSectionRange until a mutator here rebuilds the index.
        return sections.get(sectionKey);
    }

    /**
     * 清空指定 sectionKey 的数据。
     *
     * @param sectionKey section key
     */
    public void clearSection(int sectionKey) {
        // For an unknown key nothing is cleared, but the index is still rebuilt.
        List sectionItems = sections.get(sectionKey);
        if (sectionItems != null) {
            sectionItems.clear();
        }
        rebuildIndex();
    }

    /**
     * 清空所有 section（移除全部 section 数据）。
     */
    public void clearAllSections() {
        // Removes the keys as well, so sections added later are ordered by their new insertion.
        sections.clear();
        rebuildIndex();
    }

    /**
     * 清空所有 section 中的数据项，但保留 section 结构。
     */
    public void clearAllItems() {
        // Keys are kept, so every section keeps its place in the order.
        for (Map.Entry<Integer, List> entry : sections.entrySet()) {
            List value = entry.getValue();
            if (value != null) value.clear();
        }
        rebuildIndex();
    }

    /**
     * 重建内部索引结构。
     * <p>调用时机：
     * <ul>
     *     <li>新增 section</li>
     *     <li>替换列表</li>
     *     <li>清除 section</li>
     *     <li>重置数据</li>
     * </ul>
     * </p>
     * 该方法会稍微降低写操作性能，但换来读取速度提升（O(1)）。
     */
    private void rebuildIndex() {
        this.items.clear();
        this.itemSectionKeys.clear();
        // Ranges depend on the sizes of all earlier sections, so the cache cannot survive any
        // change.
        this.rangeCache.clear();
        int itemCount = 0;
        // The first pass only counts, so both lists grow at most once. The minimum of 10 applies
        // when everything is empty.
        for (Map.Entry<Integer, List> entry : sections.entrySet()) {
            if (entry.getValue() != null) {
                itemCount += entry.getValue().size();
            }
        }
        int initialCapacity = Math.max(10, itemCount);
        this.items.ensureCapacity(initialCapacity);
        this.itemSectionKeys.ensureCapacity(initialCapacity);

        // The second pass follows insertion order. Index i in items and in itemSectionKeys always
        // refers to the same item, and both lists stay the same length.
        for (Map.Entry entry : sections.entrySet()) {
            if (entry.getValue() != null && ((List) entry.getValue()).size() > 0) {
                for (Object item : (List) entry.getValue()) {
                    items.add(item);
                    itemSectionKeys.add(entry.getKey());
                }
            }
        }
    }
}
