/*
 * Creates an instance by invoking a Method on a stored receiver, with the requested class as its
 * only argument. Interfaces and abstract classes are rejected through checkInstantiable
 * beforehand.
 */
package instantiation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInstantiator extends ObjectInstantiator {

    public final Method method;
    public final Object receiver;

    public MethodInstantiator(Method method, Object receiver) {
        this.method = method;
        this.receiver = receiver;
    }

    @Override
    public <T> T newInstance(Class<T> clazz) throws IllegalAccessException, InvocationTargetException {
        checkInstantiable(clazz);
        return (T) this.method.invoke(this.receiver, new Object[]{clazz});
    }
}
