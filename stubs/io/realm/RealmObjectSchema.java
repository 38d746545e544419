// Stand-in for Realm Java's RealmObjectSchema: only its Function type, which migrations implement.
package io.realm;

public class RealmObjectSchema {
    public interface Function {
        void apply(DynamicRealmObject object);
    }
}
