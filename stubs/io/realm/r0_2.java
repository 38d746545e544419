// Stand-in for Realm Java's RealmObjectSchema: only its Function type, which migrations implement.
package io.realm;

public class r0_2 {
    /** RealmObjectSchema.Function */
    public interface c_2 {
        /** apply */
        void a(k_2 object);
    }
}
