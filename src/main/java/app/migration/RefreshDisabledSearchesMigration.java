/*
 * Migration step that sets refreshDisabledSearches to true on every object it is applied to.
 */
package app.migration;

import io.realm.RealmObjectSchema;

public class RefreshDisabledSearchesMigration implements RealmObjectSchema.Function {
    public RefreshDisabledSearchesMigration(MigrationBase migration) {
    }

    @Override
    public void apply(io.realm.DynamicRealmObject obj) {
        obj.setBoolean("refreshDisabledSearches", true);
    }
}
