package app.migration;

import io.realm.RealmObjectSchema;

public class AuxFieldMigration implements RealmObjectSchema.Function {

    public AuxFieldMigration(MigrationBase migration) {
    }

    @Override
    public void a(io.realm.DynamicRealmObject realm) {
        realm.a_5.d.n();
        realm.U1("aux_field");
        // The aux_field column index is looked up after U1 runs on that name.
        long newProductId = realm.a_5.c.c("aux_field");
        realm.a_5.c.w(newProductId, 0);
    }
}
