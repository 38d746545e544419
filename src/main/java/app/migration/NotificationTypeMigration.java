package app.migration;

import io.realm.RealmFieldType;
import io.realm.RealmObjectSchema;

public class NotificationTypeMigration implements RealmObjectSchema.Function {

    public NotificationTypeMigration(MigrationBase migration) {
    }

    @Override
    public void apply(io.realm.DynamicRealmObject realm) {
        String notificationType;
        realm.proxyState.realm.checkIfValid();
        long productId = realm.proxyState.row.getColumnKey("newItems");

        try {
            // A true newItems value gives notificationType "1", and false gives an empty string.
            if (realm.proxyState.row.getBoolean(productId)) {
                notificationType = "1";
            } else {
                notificationType = "";
            }
        } catch (IllegalArgumentException ex) {
            realm.checkFieldType("newItems", productId, RealmFieldType.BOOLEAN);
            // The exception is rethrown after checkFieldType, so the migration still fails.
            throw ex;
        }
        realm.setString("notificationType", notificationType);
    }
}
