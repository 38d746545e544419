package app.migration;

import io.realm.r0_2;

public class NewProductSeenIdMigration implements r0_2.c_2 {
    public NewProductSeenIdMigration(MigrationBase migration) {
    }

    @Override
    public void a(io.realm.k_2 realm) {
        // productSeenId is stored in new_productSeenId as text, so 7 becomes "7".
        realm.X1("new_productSeenId", String.valueOf(realm.V1("productSeenId")));
    }
}
