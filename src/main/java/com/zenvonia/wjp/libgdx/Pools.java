/*
 * Keeps one object pool per actor class in a static map, so callers must put a class's pool before
 * they obtain or free its actors.
 */
package com.zenvonia.wjp.libgdx;

import com.zenvonia.wjp.vampire.actors.QueueActor;

import java.util.HashMap;

/**
 * One ReflectionPool a class. put replaces the pool a class had, so that actors built on atlases
 * that were unloaded since are not handed out again.
 */
public class Pools {
	private static final HashMap<Class<?>, Pool> pools = new HashMap<Class<?>, Pool>();

	public static <T extends QueueActor> void put(Class<T> type, int initialCapacity, int max) {
		Pool pool = new ReflectionPool<T>(type, max);
		pool.setInitialCapacity(initialCapacity);
		pools.put(type, pool);
	}

	@SuppressWarnings("unchecked")
	public static <T extends QueueActor> T obtain(Class<T> type) {
		// The pool is looked up by the exact class passed. For a class that was never put, the map
		// gives null.
		return (T) pools.get(type).obtain();
	}

	public static void free(QueueActor object) {
		// The pool is found by the object's runtime class at the time of freeing. An actor
		// obtained before a later put of its class is therefore freed into the replacing pool.
		pools.get(object.getClass()).free(object);
	}
}
