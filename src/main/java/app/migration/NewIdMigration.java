/*
 * Migration step that copies each object's long id into the string field new_id as decimal text,
 * so 42 becomes "42".
 */
package app.migration;

import io.realm.RealmObjectSchema;

public class NewIdMigration implements RealmObjectSchema.Function {

    public NewIdMigration(MigrationBase migration) {
    }

    @Override
    public void apply(io.realm.DynamicRealmObject obj) {
        obj.setString("new_id", String.valueOf(obj.getLong("id")));
    }
}
