/*
 * Creates an instance by invoking a static Method with the requested class and this instantiator's
 * fixed id, boxed as an Integer. checkInstantiable must pass first.
 */
package instantiation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class IdInstantiator extends ObjectInstantiator {

    public final int id;
    public final Method method;

    public IdInstantiator(Method method, int id) {
        this.method = method;
        this.id = id;
    }

    @Override
    public <T> T newInstance(Class<T> clazz) throws IllegalAccessException, InvocationTargetException {
        checkInstantiable(clazz);
        return (T) this.method.invoke(null, new Object[]{clazz, Integer.valueOf(this.id)});
    }
}
