/*
 * Migration step that copies the long productSeenId into the string field new_productSeenId as
 * decimal text, so 7 becomes "7".
 */
package app.migration;

import io.realm.RealmObjectSchema;

public class NewProductSeenIdMigration implements RealmObjectSchema.Function {
    public NewProductSeenIdMigration(MigrationBase migration) {
    }

    @Override
    public void apply(io.realm.DynamicRealmObject obj) {
        obj.setString("new_productSeenId", String.valueOf(obj.getLong("productSeenId")));
    }
}
