// Stand-in for Realm Java's OsResults: only its iterator type.
package io.realm.internal;

import java.util.Iterator;

public class OsResults {
    /** OsResults.Iterator */
    public abstract static class a_2<T> implements Iterator<T> {
    }
}
