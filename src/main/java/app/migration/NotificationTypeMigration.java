/*
 * Migration step that turns each object's boolean newItems column into the string
 * notificationType: true becomes "1" and false becomes the empty string. The boolean is read
 * straight from the object's row by column key. If that read throws IllegalArgumentException, a
 * field-type check on newItems runs before the migration fails.
 */
package app.migration;

import io.realm.RealmFieldType;
import io.realm.RealmObjectSchema;

public class NotificationTypeMigration implements RealmObjectSchema.Function {

    public NotificationTypeMigration(MigrationBase migration) {
    }

    @Override
    public void apply(io.realm.DynamicRealmObject obj) {
        String notificationType;
        obj.proxyState.realm.checkIfValid();
        long columnKey = obj.proxyState.row.getColumnKey("newItems");

        try {
            if (obj.proxyState.row.getBoolean(columnKey)) {
                notificationType = "1";
            } else {
                notificationType = "";
            }
        } catch (IllegalArgumentException ex) {
            obj.checkFieldType("newItems", columnKey, RealmFieldType.BOOLEAN);
            // The exception is rethrown after checkFieldType, so the migration still fails.
            throw ex;
        }
        obj.setString("notificationType", notificationType);
    }
}
