package app.migration;

import io.realm.r0_2;

public class BtnDownMigration implements r0_2.c_2 {

    public BtnDownMigration(MigrationBase migration) {
    }

    @Override
    public void a(io.realm.k_2 realm) {
        // btnDown is given false, unlike refreshDisabledSearches, which gets true.
        realm.W1("btnDown", false);
    }
}
