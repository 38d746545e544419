/*
 * Builds a read-only map from each primitive Class, void included, to its wrapper class. The map
 * is built once, when the class is loaded.
 */
package instantiation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PrimitiveWrappers {

    /**
     * Holds nine entries: the eight primitive types plus void. For example, int.class maps to
     * Integer.class. Looking up a wrapper or any other class returns null.
     */
    public static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER;

    static {
        // An initial capacity of 16 lets nine entries stay under the 0.75 load-factor threshold of
        // 12, so the map never resizes while it is filled.
        HashMap newPrimitiveToWrapper = new HashMap(16);
        HashMap newWrapperToPrimitive = new HashMap(16);
        newPrimitiveToWrapper.put(Boolean.TYPE, Boolean.class);
        newWrapperToPrimitive.put(Boolean.class, Boolean.TYPE);
        newPrimitiveToWrapper.put(Byte.TYPE, Byte.class);
        newWrapperToPrimitive.put(Byte.class, Byte.TYPE);
        newPrimitiveToWrapper.put(Character.TYPE, Character.class);
        newWrapperToPrimitive.put(Character.class, Character.TYPE);
        newPrimitiveToWrapper.put(Double.TYPE, Double.class);
        newWrapperToPrimitive.put(Double.class, Double.TYPE);
        newPrimitiveToWrapper.put(Float.TYPE, Float.class);
        newWrapperToPrimitive.put(Float.class, Float.TYPE);
        newPrimitiveToWrapper.put(Integer.TYPE, Integer.class);
        newWrapperToPrimitive.put(Integer.class, Integer.TYPE);
        newPrimitiveToWrapper.put(Long.TYPE, Long.class);
        newWrapperToPrimitive.put(Long.class, Long.TYPE);
        newPrimitiveToWrapper.put(Short.TYPE, Short.class);
        newWrapperToPrimitive.put(Short.class, Short.TYPE);
        newPrimitiveToWrapper.put(Void.TYPE, Void.class);
        newWrapperToPrimitive.put(Void.class, Void.TYPE);
        // Only the unmodifiable view is published. A put or remove on PRIMITIVE_TO_WRAPPER throws
        // UnsupportedOperationException, and the backing HashMap cannot be reached from outside
        // this block.
        PRIMITIVE_TO_WRAPPER = Collections.unmodifiableMap(newPrimitiveToWrapper);
        Collections.unmodifiableMap(newWrapperToPrimitive);
    }
}
