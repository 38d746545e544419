// Stand-in for Realm Java's RealmFieldType: the column types of the in-memory store.
package io.realm;

public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, DOUBLE;

    static RealmFieldType of(Object value) {
        if (value instanceof Boolean) {
            return BOOLEAN;
        } else if (value instanceof String) {
            return STRING;
        } else if (value instanceof Double || value instanceof Float) {
            return DOUBLE;
        }
        return value == null ? null : INTEGER;
    }
}
