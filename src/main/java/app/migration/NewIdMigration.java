package app.migration;

import io.realm.RealmObjectSchema;

public class NewIdMigration implements RealmObjectSchema.Function {

    public NewIdMigration(MigrationBase migration) {
    }

    @Override
    public void a(io.realm.DynamicRealmObject realm) {
        // The id is stored in new_id as text, so 42 becomes "42".
        realm.X1("new_id", String.valueOf(realm.V1("id")));
    }
}
