// Stand-in for Realm Java's RealmMigration (the app uses no member of it).
package io.realm;

/**
 * This stub declares no method, whereas Realm Java's RealmMigration declares migrate(DynamicRealm,
 * long, long).
 */
public interface RealmMigration {
}
