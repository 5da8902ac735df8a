/*
 * Keeps a queue of reusable QueueActor objects and caps how many are handed out at once: obtain
 * raises a count and reuses a queued object or makes a new one, and free queues the object back,
 * lowers the count and resets it if it is Poolable.
 */
package com.zenvonia.wjp.libgdx;

import com.zenvonia.wjp.vampire.actors.QueueActor;

public abstract class Pool {
    private static final boolean D = false;

    private final QueueActor freeObjects = new QueueActor();
    private int                 getNum   = 0;
    private final int           max;

    public Pool(final int max) {
        this.max = max;
    }

    abstract protected QueueActor newObject();

    public void setInitialCapacity(final int initialCapacity) {
        for (int i = 0; i < initialCapacity; i++) {
            freeObjects.offer(newObject());
        }
    }

    public QueueActor obtain() {
        // max limits objects held outside the pool at one time; with max 3, a fourth obtain before
        // any free throws.
        if (getNum >= max) { throw new IndexOutOfBoundsException(
                "Pool size overflow"); }
        getNum++;
        return freeObjects.hasNext() ? freeObjects.poll() : newObject();
    }

    public void free(final QueueActor object) {
        if (object == null) throw new IllegalArgumentException(
                "object cannot be null.");
        freeObjects.offer(object);
        getNum--;
        if (object instanceof Poolable) {
            ((Poolable) object).reset();
        }
    }

    public int getSize() {
        return getNum;
    }

    static public interface Poolable {
        void reset();
    }
}
