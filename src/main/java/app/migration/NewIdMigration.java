package app.migration;

import io.realm.RealmObjectSchema;

public class NewIdMigration implements RealmObjectSchema.Function {

    public NewIdMigration(MigrationBase migration) {
    }

    @Override
    public void apply(io.realm.DynamicRealmObject realm) {
        // The id is stored in new_id as text, so 42 becomes "42".
        realm.setString("new_id", String.valueOf(realm.getLong("id")));
    }
}
