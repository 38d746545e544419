package instantiation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

public abstract class ObjectInstantiator {
    public abstract <T> T newInstance(Class<T> cls) throws IllegalAccessException, InvocationTargetException;

    /**
     * Rejects types that can never be instantiated before any reflective call is made.
     */
    public static void checkInstantiable(Class<?> cls) {
        int modifiers = cls.getModifiers();
        // Interfaces also carry the ABSTRACT modifier, so this test must come first or they get
        // the abstract-class message.
        if (Modifier.isInterface(modifiers)) {
            StringBuilder message = new StringBuilder("Interface can't be instantiated! Interface name: ");
            message.append(cls.getName());
            throw new UnsupportedOperationException(message.toString());
        } else if (Modifier.isAbstract(modifiers)) {
            StringBuilder message2 = new StringBuilder("Abstract class can't be instantiated! Class name: ");
            message2.append(cls.getName());
            throw new UnsupportedOperationException(message2.toString());
        }
    }
}
