/*
 * Base type for strategies that produce an instance of a given Class. Subclasses call
 * checkInstantiable before creating anything.
 */
package instantiation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

public abstract class ObjectInstantiator {
    public abstract <T> T newInstance(Class<T> cls) throws IllegalAccessException, InvocationTargetException;

    /**
     * The interface test comes first because an interface's modifiers also carry the abstract
     * flag. An interface therefore gets the interface message, not the abstract one.
     */
    public static void checkInstantiable(Class<?> cls) {
        int modifiers = cls.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + cls.getName());
        } else if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + cls.getName());
        }
    }
}
