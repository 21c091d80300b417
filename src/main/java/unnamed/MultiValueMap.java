/*
 * Groups any number of values under each key in a HashMap of ArrayLists, creating a key's list on
 * its first add and exposing every key-value pair in flattened form.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MultiValueMap<K, V> {

    public final Map<K, List<V>> map = new HashMap<>();
    /**
     * Capacity for newly created lists; zero or a negative value uses ArrayList's default.
     */
    public int initialCapacity;

    /**
     * Builds a fresh list of immutable pairs, one per stored value, so a key holding three values
     * yields three entries. Order follows HashMap iteration.
     */
    public final Collection<Map.Entry<K, V>> getEntries() {
        final Collection<Map.Entry<K, V>> result = new ArrayList<>();
        for (final Map.Entry<K, List<V>> entry : map.entrySet()) {
            for (final V value : entry.getValue()) {
                result.add(new AbstractMap.SimpleImmutableEntry<>(entry.getKey(), value));
            }
        }
        return result;
    }

    /**
     * With create false, a missing key returns null. With create true, the new list is stored
     * before it is returned, so later adds go into it.
     */
    public final List<V> getOrCreateList(final K key, final boolean create) {
        List<V> list = map.get(key);
        if (create && list == null) {
            list = initialCapacity>0 ? new ArrayList<>(initialCapacity):new ArrayList<>();
            map.put(key, list);
        }
        return list;
    }

    public final void addValue(final K key, final V value) {
        // Null keys are dropped silently.
        if (key == null) {
            return;
        }

        final List<V> list = getOrCreateList(key, true);
        list.add(value);
    }

}
