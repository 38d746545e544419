/*
 * Creates an instance by calling a static Method reflectively with the requested class and
 * Object.class as its two arguments. Interfaces and abstract classes are refused first.
 */
package instantiation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ClassArgInstantiator extends ObjectInstantiator {

    public final Method method;

    public ClassArgInstantiator(Method method) {
        this.method = method;
    }

    @Override
    public <T> T newInstance(Class<T> clazz) throws IllegalAccessException, InvocationTargetException {
        checkInstantiable(clazz);
        // The null receiver requires a static method. The result is cast to T without a check.
        return (T) this.method.invoke(null, new Object[]{clazz, Object.class});
    }
}
