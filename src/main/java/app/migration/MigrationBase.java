/*
 * Empty RealmMigration implementation; every migration step constructor here accepts one.
 */
package app.migration;

import io.realm.RealmMigration;

public class MigrationBase implements RealmMigration {
}
