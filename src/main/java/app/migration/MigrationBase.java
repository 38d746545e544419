package app.migration;

import io.realm.m0_2;

/**
 * This type has no members and is passed to each migration constructor.
 */
public class MigrationBase implements m0_2 {
}
