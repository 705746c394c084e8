/*
 * Implements the room DAO on a RoomDatabase. Writes go through insert, delete and update adapters
 * built once in the constructor, and each write runs in its own transaction, so a failed statement
 * rolls back. Reads bind their arguments into a pooled RoomSQLiteQuery, walk the cursor, copy each
 * column into a new Room through its setters, and then close the cursor. getCompleteRooms returns
 * a Single whose callable reads the rooms of a property, collects their ids, loads the matching
 * Item rows in batched IN queries and attaches each room's items, all in one transaction.
 */
package net.obbevik.homeinventory.database.infrastructure;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import net.obbevik.homeinventory.database.model.Item;
import net.obbevik.homeinventory.database.model.Room;
import net.obbevik.homeinventory.database.model.RoomWithItems;

/**
 * Room implementation of RoomDAO (Room 2.2.5 output).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDAO_Impl implements RoomDAO {
  // Database that every query, adapter and transaction below goes through.
  private final RoomDatabase __db;

  // Prepares and binds the INSERT built below for addRoom.
  private final EntityInsertionAdapter<Room> __insertionAdapterOfRoom;

  // Used by deleteRoom; it matches rows on id only.
  private final EntityDeletionOrUpdateAdapter<Room> __deletionAdapterOfRoom;

  // Used by updateRoom; it rewrites every column of the row whose id matches.
  private final EntityDeletionOrUpdateAdapter<Room> __updateAdapterOfRoom;

  public RoomDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoom = new EntityInsertionAdapter<Room>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a Room whose id is still 0 gets its key from
        // SQLite when id is an integer primary key; OR ABORT makes a constraint failure throw and
        // undo this statement.
        return "INSERT OR ABORT INTO `Room` (`id`,`room_name`,`property_id`,`image`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Room value) {
        // Bind positions follow the column list above: 1 id, 2 room_name, 3 property_id, 4 image.
        stmt.bindLong(1, value.getId());
        // A null name or image is bound as SQL NULL rather than passed to bindString or bindBlob.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getPropertyId());
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getImage());
        }
      }
    };
    this.__deletionAdapterOfRoom = new EntityDeletionOrUpdateAdapter<Room>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row, so the other fields of the passed Room are ignored, and
        // an id with no row deletes nothing.
        return "DELETE FROM `Room` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Room value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRoom = new EntityDeletionOrUpdateAdapter<Room>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: SET writes it back unchanged and WHERE selects the row, so a Room
        // whose id matches no row updates nothing.
        return "UPDATE OR ABORT `Room` SET `id` = ?,`room_name` = ?,`property_id` = ?,`image` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Room value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getPropertyId());
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getImage());
        }
        // Fifth placeholder is the WHERE id, bound from the same getter as the first.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public void addRoom(final Room r) {
    // Throws if a suspending transaction is active, because this write blocks the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoom.insert(r);
      // Reached only if insert returned; if it throws, for example on an ABORT conflict,
      // endTransaction rolls back instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRoom(final Room r) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE; its count of affected rows is discarded.
      __deletionAdapterOfRoom.handle(r);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRoom(final Room r) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under OR ABORT, a conflict on the new values throws before setTransactionSuccessful and
      // leaves the row unchanged.
      __updateAdapterOfRoom.handle(r);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<RoomWithItems>> getCompleteRooms(final int propertyId) {
    final String _sql = "SELECT * FROM Room WHERE property_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, propertyId);
    // Nothing is queried until the Single is subscribed; each subscription runs call() with the
    // statement bound above.
    return RxRoom.createSingle(new Callable<List<RoomWithItems>>() {
      @Override
      public List<RoomWithItems> call() throws Exception {
        // The room query and the item queries share one transaction, so the attached items match
        // the rooms that were read.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
            final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            // Maps a room id to its item list: this first pass fills it with empty lists, and the
            // fetch below adds the items.
            final HashMap<Long, ArrayList<Item>> _collectionRoomItems = new HashMap<Long, ArrayList<Item>>();
            while (_cursor.moveToNext()) {
              // A row with a NULL id gets no entry, so it ends up with an empty item list.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final Long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                // Because of get-then-put, each distinct id gets exactly one list.
                ArrayList<Item> _tmpRoomItemsCollection = _collectionRoomItems.get(_tmpKey);
                if (_tmpRoomItemsCollection == null) {
                  _tmpRoomItemsCollection = new ArrayList<Item>();
                  _collectionRoomItems.put(_tmpKey, _tmpRoomItemsCollection);
                }
              }
            }
            // Rewinds to before the first row, so the second loop sees every row again.
            _cursor.moveToPosition(-1);
            // Fills the lists in place with queries on the same transaction; with no keys it
            // returns at once.
            __fetchRelationshipItemAsnetObbevikHomeinventoryDatabaseModelItem(_collectionRoomItems);
            // One RoomWithItems is added per row, including rows whose room is null.
            final List<RoomWithItems> _result = new ArrayList<RoomWithItems>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final RoomWithItems _item;
              final Room _tmpRoom;
              // The room is left null only when all four columns are NULL; otherwise a NULL int
              // reads as 0, and a NULL name or image stays null.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPropertyId) && _cursor.isNull(_cursorIndexOfImage))) {
                _tmpRoom = new Room();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _tmpRoom.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpRoom.setName(_tmpName);
                final int _tmpPropertyId;
                _tmpPropertyId = _cursor.getInt(_cursorIndexOfPropertyId);
                _tmpRoom.setPropertyId(_tmpPropertyId);
                final byte[] _tmpImage;
                _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
                _tmpRoom.setImage(_tmpImage);
              }  else  {
                _tmpRoom = null;
              }
              ArrayList<Item> _tmpRoomItemsCollection_1 = null;
              // A room with no items still gets the empty list put in place during the first pass.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                _tmpRoomItemsCollection_1 = _collectionRoomItems.get(_tmpKey_1);
              }
              // Only a row with a NULL id arrives here without a list, and a fresh empty one keeps
              // each item list non-null.
              if (_tmpRoomItemsCollection_1 == null) {
                _tmpRoomItemsCollection_1 = new ArrayList<Item>();
              }
              _item = new RoomWithItems();
              _item.setRoom(_tmpRoom);
              _item.setRoomItems(_tmpRoomItemsCollection_1);
              _result.add(_item);
            }
            // Commits only after both passes finish; an exception ends the transaction without
            // success.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The pooled statement goes back to the pool only when the callable is collected, so it
      // stays bound for repeated subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Room getRoomShortDetails(final Integer roomId) {
    final String _sql = "SELECT * FROM Room WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null roomId binds NULL, and id = NULL is never true in SQL, so the method returns null.
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, roomId);
    }
    // Runs synchronously on the calling thread, and throws if a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final Room _result;
      // Only the first row is read; with no row the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new Room();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final int _tmpPropertyId;
        _tmpPropertyId = _cursor.getInt(_cursorIndexOfPropertyId);
        _result.setPropertyId(_tmpPropertyId);
        final byte[] _tmpImage;
        _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
        _result.setImage(_tmpImage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to the pool after the cursor closes, on success or failure.
      _statement.release();
    }
  }

  @Override
  public List<Room> findRoomInProperty(final int propertyId, final String name) {
    // The pattern wraps the name so it matches anywhere in room_name. For example, "kit" matches
    // "Kitchen" because SQLite LIKE ignores ASCII case by default. An empty name matches every
    // non-null room_name, and a % or _ inside name acts as a wildcard.
    final String _sql = "SELECT * FROM Room WHERE property_id =? AND room_name LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, propertyId);
    _argIndex = 2;
    // A null name makes the concatenated pattern NULL, so LIKE matches no row and the list comes
    // back empty.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      // An empty result gives an empty list, not null.
      final List<Room> _result = new ArrayList<Room>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Room _item;
        _item = new Room();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpPropertyId;
        _tmpPropertyId = _cursor.getInt(_cursorIndexOfPropertyId);
        _item.setPropertyId(_tmpPropertyId);
        final byte[] _tmpImage;
        _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Adds to the lists in _map every Item whose room_id is one of the map's keys, and returns
  // nothing.
  private void __fetchRelationshipItemAsnetObbevikHomeinventoryDatabaseModelItem(final HashMap<Long, ArrayList<Item>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    // An empty key set would produce IN () with no placeholders, so the method returns with
    // nothing loaded.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      HashMap<Long, ArrayList<Item>> _tmpInnerMap = new HashMap<Long, ArrayList<Item>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for(Long _mapKey : __mapKeySet) {
        // Each chunk holds the same list objects as _map, so items added during recursion land in
        // the caller's lists.
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipItemAsnetObbevikHomeinventoryDatabaseModelItem(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<Item>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk; when the key count is an exact multiple of the cap,
      // _tmpIndex is 0 and no further query runs.
      if(_tmpIndex > 0) {
        __fetchRelationshipItemAsnetObbevikHomeinventoryDatabaseModelItem(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`group_id`,`room_id`,`property_id`,`item_name`,`item_desc`,`item_price`,`is_borrowed`,`item_count`,`item_count_real`,`item_bar`,`package_id`,`purchase_date`,`warranty_date`,`warranty_warning_disabled`,`image` FROM `Item` WHERE `room_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one comma-separated ? per key; 3 keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in the key set's iteration order; only the count must match the placeholders,
    // because IN ignores order.
    for (Long _item : __mapKeySet) {
      // getCompleteRooms never supplies a null key because it skips NULL ids; a null key would
      // bind NULL, which IN never matches.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs inside the transaction that getCompleteRooms holds open.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 for a missing column instead of throwing; without room_id no
      // item can be matched to a room, so the lists stay unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "room_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfOwnerGroupId = CursorUtil.getColumnIndex(_cursor, "group_id");
      final int _cursorIndexOfOwnerRoomId = CursorUtil.getColumnIndex(_cursor, "room_id");
      final int _cursorIndexOfOwnerPropertyId = CursorUtil.getColumnIndex(_cursor, "property_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "item_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "item_desc");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "item_price");
      final int _cursorIndexOfBarrowed = CursorUtil.getColumnIndex(_cursor, "is_borrowed");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndex(_cursor, "item_count");
      final int _cursorIndexOfRealItemCount = CursorUtil.getColumnIndex(_cursor, "item_count_real");
      final int _cursorIndexOfItemBar = CursorUtil.getColumnIndex(_cursor, "item_bar");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndex(_cursor, "package_id");
      final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndex(_cursor, "purchase_date");
      final int _cursorIndexOfWarrantyDate = CursorUtil.getColumnIndex(_cursor, "warranty_date");
      final int _cursorIndexOfWarrantyWarningDisabled = CursorUtil.getColumnIndex(_cursor, "warranty_warning_disabled");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndex(_cursor, "image");
      while(_cursor.moveToNext()) {
        // Items with a NULL room_id, or with a room_id not in this map, are dropped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final Long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<Item> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Item _item_1;
            _item_1 = new Item();
            // A column is copied only if it is present; for a missing column the Item field keeps
            // whatever new Item() set.
            if (_cursorIndexOfId != -1) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item_1.setId(_tmpId);
            }
            if (_cursorIndexOfOwnerGroupId != -1) {
              final int _tmpOwnerGroupId;
              _tmpOwnerGroupId = _cursor.getInt(_cursorIndexOfOwnerGroupId);
              _item_1.setOwnerGroupId(_tmpOwnerGroupId);
            }
            if (_cursorIndexOfOwnerRoomId != -1) {
              final int _tmpOwnerRoomId;
              _tmpOwnerRoomId = _cursor.getInt(_cursorIndexOfOwnerRoomId);
              _item_1.setOwnerRoomId(_tmpOwnerRoomId);
            }
            if (_cursorIndexOfOwnerPropertyId != -1) {
              final int _tmpOwnerPropertyId;
              _tmpOwnerPropertyId = _cursor.getInt(_cursorIndexOfOwnerPropertyId);
              _item_1.setOwnerPropertyId(_tmpOwnerPropertyId);
            }
            if (_cursorIndexOfName != -1) {
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _item_1.setName(_tmpName);
            }
            if (_cursorIndexOfDescription != -1) {
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              _item_1.setDescription(_tmpDescription);
            }
            if (_cursorIndexOfPrice != -1) {
              final float _tmpPrice;
              _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
              _item_1.setPrice(_tmpPrice);
            }
            // The flag is stored as an integer: any nonzero value reads as true, and 0 or NULL
            // reads as false.
            if (_cursorIndexOfBarrowed != -1) {
              final boolean _tmpBarrowed;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfBarrowed);
              _tmpBarrowed = _tmp != 0;
              _item_1.setBarrowed(_tmpBarrowed);
            }
            if (_cursorIndexOfItemCount != -1) {
              final int _tmpItemCount;
              _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
              _item_1.setItemCount(_tmpItemCount);
            }
            if (_cursorIndexOfRealItemCount != -1) {
              final float _tmpRealItemCount;
              _tmpRealItemCount = _cursor.getFloat(_cursorIndexOfRealItemCount);
              _item_1.setRealItemCount(_tmpRealItemCount);
            }
            if (_cursorIndexOfItemBar != -1) {
              final String _tmpItemBar;
              _tmpItemBar = _cursor.getString(_cursorIndexOfItemBar);
              _item_1.setItemBar(_tmpItemBar);
            }
            // package_id is the only column here mapped to a nullable number, so NULL becomes a
            // null Integer instead of 0.
            if (_cursorIndexOfPackageId != -1) {
              final Integer _tmpPackageId;
              if (_cursor.isNull(_cursorIndexOfPackageId)) {
                _tmpPackageId = null;
              } else {
                _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
              }
              _item_1.setPackageId(_tmpPackageId);
            }
            if (_cursorIndexOfPurchaseDate != -1) {
              final String _tmpPurchaseDate;
              _tmpPurchaseDate = _cursor.getString(_cursorIndexOfPurchaseDate);
              _item_1.setPurchaseDate(_tmpPurchaseDate);
            }
            if (_cursorIndexOfWarrantyDate != -1) {
              final String _tmpWarrantyDate;
              _tmpWarrantyDate = _cursor.getString(_cursorIndexOfWarrantyDate);
              _item_1.setWarrantyDate(_tmpWarrantyDate);
            }
            if (_cursorIndexOfWarrantyWarningDisabled != -1) {
              final boolean _tmpWarrantyWarningDisabled;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfWarrantyWarningDisabled);
              _tmpWarrantyWarningDisabled = _tmp_1 != 0;
              _item_1.setWarrantyWarningDisabled(_tmpWarrantyWarningDisabled);
            }
            if (_cursorIndexOfImage != -1) {
              final byte[] _tmpImage;
              _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
              _item_1.setImage(_tmpImage);
            }
            // Items are appended in cursor order, and the query has no ORDER BY, so the order
            // within a room is whatever SQLite returns.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
