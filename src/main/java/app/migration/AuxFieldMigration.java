package app.migration;

import io.realm.RealmObjectSchema;

public class AuxFieldMigration implements RealmObjectSchema.Function {

    public AuxFieldMigration(MigrationBase migration) {
    }

    @Override
    public void apply(io.realm.DynamicRealmObject obj) {
        obj.proxyState.realm.checkIfValid();
        obj.checkIsPrimaryKey("aux_field");
        // The aux_field column index is looked up after checkIsPrimaryKey runs on that name.
        long columnKey = obj.proxyState.row.getColumnKey("aux_field");
        obj.proxyState.row.setLong(columnKey, 0);
    }
}
