/*
 * Creates pool objects by reflection from the class given at construction, so any QueueActor
 * subclass with a no-argument constructor can be pooled.
 */
package com.zenvonia.wjp.libgdx;

import com.badlogic.gdx.utils.GdxRuntimeException;
import com.zenvonia.wjp.vampire.actors.QueueActor;

import java.lang.reflect.Constructor;

public class ReflectionPool<T extends QueueActor> extends Pool {
    private final Class<T> type;

    public ReflectionPool(final Class<T> type, final int max) {
        super(max);
        this.type = type;
    }

    @Override
    protected QueueActor newObject() {
        try {
            // The public no-argument constructor is tried first; the lookups below run only if
            // this throws.
            return type.newInstance();
        } catch (final Exception ex) {
            Constructor<T> constructor;
            try {
                constructor = type.getConstructor((Class[]) null);
            } catch (final Exception ignored) {
                try {
                    // Falls back to a declared, possibly non-public, no-argument constructor and
                    // makes it accessible so it can be called.
                    constructor = type.getDeclaredConstructor((Class[]) null);
                    constructor.setAccessible(true);
                } catch (final NoSuchMethodException e) {
                    throw new RuntimeException(
                            "Class cannot be created (missing no-arg constructor): "
                                    + type.getName());
                }
            }
            try {
                return constructor.newInstance();
            } catch (final Exception ignored1) {
                // The cause attached here is the first exception, from newInstance, not the one
                // from this call.
                throw new GdxRuntimeException(
                        "Unable to create new instance: " + type.getName(), ex);
            }
        }
    }
}
