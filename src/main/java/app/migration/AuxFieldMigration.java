package app.migration;

import io.realm.RealmObjectSchema;

public class AuxFieldMigration implements RealmObjectSchema.Function {

    public AuxFieldMigration(MigrationBase migration) {
    }

    @Override
    public void apply(io.realm.DynamicRealmObject realm) {
        realm.proxyState.realm.checkIfValid();
        realm.checkIsPrimaryKey("aux_field");
        // The aux_field column index is looked up after checkIsPrimaryKey runs on that name.
        long newProductId = realm.proxyState.row.getColumnKey("aux_field");
        realm.proxyState.row.setLong(newProductId, 0);
    }
}
