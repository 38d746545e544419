package app.migration;

import io.realm.r0_2;

public class RefreshDisabledSearchesMigration implements r0_2.c_2 {
    public RefreshDisabledSearchesMigration(MigrationBase migration) {
    }

    @Override
    public void a(io.realm.k_2 realm) {
        // refreshDisabledSearches is given true, unlike btnDown, which gets false.
        realm.W1("refreshDisabledSearches", true);
    }
}
