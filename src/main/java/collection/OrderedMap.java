package collection;

import java.util.ArrayList;
import java.util.List;

/**
 * A map that keeps its keys in the order they were first put, and reads them by position.
 */
public class OrderedMap<K, V> {

    private final List<K> keys = new ArrayList<>();
    private final List<V> values = new ArrayList<>();

    /**
     * A key that is already there keeps its position and takes the new value.
     */
    public void put(K key, V value) {
        int index = keys.indexOf(key);
        if (index >= 0) {
            values.set(index, value);
        } else {
            keys.add(key);
            values.add(value);
        }
    }

    public List<V> values() {
        return values;
    }

    public K keyAt(int index) {
        return keys.get(index);
    }

    public V valueAt(int index) {
        return values.get(index);
    }

    /**
     * Returns -1 when the key is not there.
     */
    public int indexOfKey(K key) {
        return keys.indexOf(key);
    }
}
