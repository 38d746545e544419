/*
 * Migration step that sets the btnDown field of each object it receives to false.
 */
package app.migration;

import io.realm.RealmObjectSchema;

public class BtnDownMigration implements RealmObjectSchema.Function {

    public BtnDownMigration(MigrationBase migration) {
    }

    @Override
    public void apply(io.realm.DynamicRealmObject obj) {
        obj.setBoolean("btnDown", false);
    }
}
