// Stand-in for the Mobile Ads SDK's repackaged Guava UnmodifiableListIterator.
package ads;

public class SeqIterator<E> {
}
