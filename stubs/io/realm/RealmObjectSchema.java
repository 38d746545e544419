// Stand-in for Realm Java's RealmObjectSchema: only its Function type, which migrations implement.
package io.realm;

public class RealmObjectSchema {
    /** RealmObjectSchema.Function */
    public interface Function {
        /** apply */
        void a(DynamicRealmObject object);
    }
}
