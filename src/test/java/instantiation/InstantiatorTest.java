/*
 * Tests instantiators that build objects by invoking a reflected method. One passes only the
 * class, one also passes a fixed int id, and one passes Object.class as a second argument. It also
 * checks the exact refusal messages for interfaces, abstract classes and a type that cannot be
 * allocated. A last test checks that the primitive-to-wrapper map covers all nine primitive types,
 * void included.
 */
package instantiation;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.AbstractList;
import org.junit.Test;

public class InstantiatorTest {
    public static class Made {
        /**
         * The initialiser shows whether a constructor ran: allocateInstance skips it and leaves
         * arg null.
         */
        public Object arg = "constructor ran";
    }

    /**
     * Runs the no-argument constructor and then overwrites arg, so the test sees exactly which id
     * the instantiator passed in.
     */
    public static Object withId(Class<?> c, int id) throws Exception {
        Made made = (Made) c.getDeclaredConstructor().newInstance();
        made.arg = id;
        return made;
    }

    /**
     * Same as withId, but records the Class argument the instantiator passed.
     */
    public static Object withClass(Class<?> c, Class<?> arg) throws Exception {
        Made made = (Made) c.getDeclaredConstructor().newInstance();
        made.arg = arg;
        return made;
    }

    @Test
    public void createObjectsThroughTheirReflectedMethod() throws Exception {
        // Unsafe's singleton is read from its private static field; its allocateInstance method
        // creates an object without running any constructor.
        Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Object unsafe = field.get(null);
        Method allocate = unsafe.getClass().getMethod("allocateInstance", Class.class);
        assertNull(new MethodInstantiator(allocate, unsafe).newInstance(Made.class).arg);
        Method byId = getClass().getMethod("withId", Class.class, int.class);
        // IdInstantiator passes its stored 7 as the int argument.
        assertEquals(7, new IdInstantiator(byId, 7).newInstance(Made.class).arg);
        Method byClass = getClass().getMethod("withClass", Class.class, Class.class);
        // ClassArgInstantiator passes Object.class as the second argument.
        assertEquals(Object.class, new ClassArgInstantiator(byClass).newInstance(Made.class).arg);
    }

    @Test
    public void refuseInterfacesAndAbstractClasses() throws Exception {
        ObjectInstantiator instantiator = new ClassArgInstantiator(getClass().getMethod("withClass", Class.class, Class.class));
        // The exception type and message show that the instantiator rejects the class itself.
        // withClass would fail differently, since an interface or abstract class has no
        // constructor it could call.
        assertRefused("Interface can't be instantiated! Interface name: java.lang.Runnable", instantiator, Runnable.class);
        assertRefused("Abstract class can't be instantiated! Class name: java.util.AbstractList", instantiator, AbstractList.class);
        assertRefused("Cannot allocate class java.lang.Object", new UnallocatableInstantiator(), Object.class);
    }

    private static void assertRefused(String message, ObjectInstantiator instantiator, Class<?> c) throws Exception {
        try {
            instantiator.newInstance(c);
            // Reached only if no exception was thrown.
            fail();
        } catch (UnsupportedOperationException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void primitiveWrappersMapsEachPrimitiveToItsWrapper() {
        Class<?>[] primitives = {boolean.class, byte.class, char.class, double.class, float.class, int.class, long.class, short.class, void.class};
        Class<?>[] wrappers = {Boolean.class, Byte.class, Character.class, Double.class, Float.class, Integer.class, Long.class, Short.class, Void.class};
        // The size check of nine catches extra entries that the loop below would not.
        assertEquals(9, PrimitiveWrappers.PRIMITIVE_TO_WRAPPER.size());
        for (int i = 0; i < primitives.length; i++) assertEquals(wrappers[i], PrimitiveWrappers.PRIMITIVE_TO_WRAPPER.get(primitives[i]));
    }
}
