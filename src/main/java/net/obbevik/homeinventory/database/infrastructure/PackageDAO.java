/*
 * Empty DAO contract with no queries or write methods declared.
 */
package net.obbevik.homeinventory.database.infrastructure;

public interface PackageDAO {
}
