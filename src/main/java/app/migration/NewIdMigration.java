package app.migration;

import io.realm.r0_2;

public class NewIdMigration implements r0_2.c_2 {

    public NewIdMigration(MigrationBase migration) {
    }

    @Override
    public void a(io.realm.k_2 realm) {
        // The id is stored in new_id as text, so 42 becomes "42".
        realm.X1("new_id", String.valueOf(realm.V1("id")));
    }
}
