package app.migration;

import io.realm.RealmFieldType;
import io.realm.RealmObjectSchema;

public class NotificationTypeMigration implements RealmObjectSchema.Function {

    public NotificationTypeMigration(MigrationBase migration) {
    }

    @Override
    public void a(io.realm.DynamicRealmObject realm) {
        String notificationType;
        realm.a_5.d.n();
        long productId = realm.a_5.c.c("newItems");

        try {
            // A true newItems value gives notificationType "1", and false gives an empty string.
            if (realm.a_5.c.r(productId)) {
                notificationType = "1";
            } else {
                notificationType = "";
            }
        } catch (IllegalArgumentException ex) {
            realm.T1("newItems", productId, RealmFieldType.BOOLEAN);
            // The exception is rethrown after T1, so the migration still fails.
            throw ex;
        }
        realm.X1("notificationType", notificationType);
    }
}
