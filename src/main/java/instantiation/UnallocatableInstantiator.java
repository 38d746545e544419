/*
 * Instantiator that refuses every request by throwing UnsupportedOperationException that names the
 * class.
 */
package instantiation;

public final class UnallocatableInstantiator extends ObjectInstantiator {

    @Override
    public <T> T newInstance(Class<T> clazz) {
        throw new UnsupportedOperationException("Cannot allocate " + clazz);
    }
}
