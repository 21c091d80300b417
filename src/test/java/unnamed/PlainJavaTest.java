/*
 * Unit tests for small plain Java types. They cover SparseMap's sorted int keys, removal by
 * tombstone, compaction, cloning and self-referencing toString. They also cover MultiValueMap's
 * duplicates and null keys, ReleaseGuard, ListenerRegistry's shared read-only live view, and
 * ConfigData equality. The listener test uses the shared registry and removes what it added.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.Map;
import org.junit.Test;

public class PlainJavaTest {

    @Test
    public void sparseMapPutGetRemoveAndCompact() {
        SparseMap<String> m = new SparseMap<>(0);
        for (int k : new int[] {5, 1, 9, 3, 7, 2}) m.put(k, "v" + k);
        // Keys put in any order come out sorted.
        assertEquals("{1=v1, 2=v2, 3=v3, 5=v5, 7=v7, 9=v9}", m.toString());
        assertEquals("none", m.get(4, "none"));
        m.remove(5);
        // Removing 5 marks its slot, index 3 of 1,2,3,5,7,9, with TOMBSTONE instead of shifting
        // later entries.
        assertSame(SparseMap.TOMBSTONE, m.values[3]);
        assertNull(m.get(5));
        m.put(4, "v4");                         // takes the tombstone after its place, no shift
        // The raw size field is still 6 (1,2,3,4,7,9), because 4 reused the tombstone's slot.
        assertEquals(6, m.size);
        assertEquals(4, m.keys[3]);
        m.remove(2);
        assertEquals(3, m.keyAt(1));            // compacts first: 1,3,4,7,9
        // After compaction, size() counts the 5 live keys.
        assertEquals(5, m.size());
        assertEquals("v7", m.valueAt(m.indexOfKey(7)));
        m.remove(9);
        // Key 9 was the last slot, and toString shows only the live entries.
        assertEquals("{1=v1, 3=v3, 4=v4, 7=v7}", m.toString());
    }

    @Test
    public void sparseMapCloneAndSelfToString() {
        SparseMap<Object> m = new SparseMap<>();
        m.put(1, "a");
        // The clone is independent: the changes made to c below leave m's value "a".
        SparseMap<Object> c = m.clone();
        c.put(1, "b");
        c.put(2, m);
        assertEquals("a", m.get(1));
        m.put(0, m);
        // A map held as its own value prints "(this Map)" instead of recursing, even when printed
        // inside another map.
        assertEquals("{0=(this Map), 1=a}", m.toString());
        assertEquals("{1=b, 2={0=(this Map), 1=a}}", c.toString());
    }

    @Test
    public void multiValueMapKeepsDuplicatesAndDropsNullKeys() {
        MultiValueMap<String, Integer> m = new MultiValueMap<>();
        m.addValue("a", 1);
        m.addValue("a", 1);
        // The null key is dropped: the map holds only "a", whose two values give the 2 entries.
        m.addValue(null, 2);
        assertEquals(java.util.Arrays.asList(1, 1), m.getOrCreateList("a", false));
        assertNull(m.getOrCreateList("b", false));
        assertEquals(2, m.getEntries().size());
        assertEquals(1, m.map.size());
    }

    @Test(expected = IllegalStateException.class)
    public void releaseGuardThrowsOnceReleased() {
        // checkNotReleased passes before setReleased(true) and throws IllegalStateException after
        // it.
        ReleaseGuard g = ReleaseGuard.create();
        g.checkNotReleased();
        g.setReleased(true);
        g.checkNotReleased();
    }

    @Test
    public void listenerRegistrySharedReadOnlyLiveView() {
        ListenerRegistry r = ListenerRegistry.getInstance();
        assertSame(r, ListenerRegistry.getInstance());
        java.util.Set<Listener> view = r.getListeners();
        Listener l = new Listener() {};
        // The listener is added straight to the field, and the view taken earlier sees it, so the
        // view is live.
        r.listeners.add(l);
        assertTrue(view.contains(l));
        try {
            view.remove(l);
            fail();
        } catch (UnsupportedOperationException expected) {
            // Removing it restores the shared registry for other tests.
            r.listeners.remove(l);
        }
    }

    @Test
    public void configDataEqualityAndStateModes() {
        ConfigData a = config(true, null), b = config(true, null);
        assertEquals(a, b);
        // enabled true with null extras hashes to 31.
        assertEquals(31, a.hashCode());
        assertEquals(b.hashCode(), a.hashCode());
        Map<String, String> x = Collections.singletonMap("k", "v");
        assertEquals(config(false, x), config(false, Collections.singletonMap("k", "v")));
        // Configs are unequal when enabled differs or when only one side has null extras; extras
        // are compared by content.
        assertNotEquals(config(false, x), config(true, x));
        assertNotEquals(config(false, x), config(false, null));
        assertNotEquals(config(false, null), config(false, x));
        assertEquals(3, StateModes.MODE_COMBINED);
    }

    private static ConfigData config(boolean enabled, Map<String, String> extras) {
        ConfigData c = new ConfigData() {};
        c.enabled = enabled;
        c.extras = extras;
        return c;
    }
}
