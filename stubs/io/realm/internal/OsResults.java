// Stand-in for Realm Java's OsResults: only its iterator type.
package io.realm.internal;

public class OsResults {
    public abstract static class Iterator<T> implements java.util.Iterator<T> {
    }
}
