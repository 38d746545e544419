// Stand-in for Play services' ObjectWrapper: an object handed across a remote call.
package remote;

public final class ObjectHandle {
    private final Object object;

    private ObjectHandle(Object object) {
        this.object = object;
    }

    public static ObjectHandle wrap(Object object) {
        return new ObjectHandle(object);
    }
}
