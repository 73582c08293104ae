/*
 * Backs BaseCache with a HashMap from each key to its Node. put keeps the first value stored for a
 * key: if a node already exists, it returns that node's value and leaves it unchanged. Otherwise
 * it stores a new node and returns null. remove runs BaseCache's removal first, then drops the map
 * entry.
 */
package app.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class MapCache<K, V> extends BaseCache<K, V> {

    public HashMap<K, Node<K, V>> map = new HashMap<>();

    @Override
    public Node<K, V> getNode(K key) {
        return map.get(key);
    }

    @Override
    public V put(K key, V entry) {
        Node<K, V> existing = getNode(key);
        if (existing != null) {
            return existing.value;
        }
        map.put(key, createNode(key, entry));
        return null;
    }

    public boolean containsKey(K key) {
        return map.containsKey(key);
    }

    public Map.Entry<K, V> getEntry(K k) {
        if (containsKey(k)) {
            return map.get(k).entry;
        }
        return null;
    }

    @Override
    public V remove(K k) {
        V removed = super.remove(k);
        map.remove(k);
        return removed;
    }

}
