/*
 * Implements the empty PackageDAO; it only keeps the RoomDatabase handed in and offers no
 * operations.
 */
package net.obbevik.homeinventory.database.infrastructure;

import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PackageDAO_Impl implements PackageDAO {
  private final RoomDatabase __db;

  public PackageDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
