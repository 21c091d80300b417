/*
 * Holds one lazily created, process-wide set of listeners and hands callers a read-only view of
 * it.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry {
	public final Set<Listener> listeners = new HashSet<>();
	public static volatile ListenerRegistry instance;

	public static ListenerRegistry getInstance() {
		// double-checked locking idiom
		ListenerRegistry r = instance;
		if(r == null) {
			synchronized(ListenerRegistry.class) {
				r = instance;
				if(r == null) {
					instance = r = new ListenerRegistry();
				}
			}
		}
		return r;
	}

	/**
	 * The view is backed by the set itself, so later changes to listeners show through it.
	 */
	public Set<Listener> getListeners() {
		synchronized(listeners) {
			// unmodifiable set
			return Collections.unmodifiableSet(listeners);
		}
	}
}
