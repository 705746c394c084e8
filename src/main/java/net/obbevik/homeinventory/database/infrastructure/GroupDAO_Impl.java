/*
 * Implements GroupDAO against a RoomDatabase. Writes go through three statement adapters built
 * once in the constructor, and each write runs in its own transaction. Reads bind their arguments
 * to a pooled RoomSQLiteQuery, map every cursor row column by column into Group objects, and close
 * the cursor and release the statement in finally. getCompleteGroup defers its work into an RxJava
 * Single. When subscribed, it reads the groups inside a transaction and collects their ids into a
 * LongSparseArray. The private relationship fetcher then fills each id's list with Item rows, and
 * each group is paired with its list.
 */
package net.obbevik.homeinventory.database.infrastructure;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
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
import java.util.List;
import java.util.concurrent.Callable;

import net.obbevik.homeinventory.database.model.Group;
import net.obbevik.homeinventory.database.model.GroupWithItems;
import net.obbevik.homeinventory.database.model.Item;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupDAO_Impl implements GroupDAO {
  // Shared by every adapter and query here; all transactions begin and end on it.
  private final RoomDatabase __db;

  // Reused for every insert, so the INSERT text is prepared against this database rather than
  // rebuilt per call.
  private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;

  private final EntityDeletionOrUpdateAdapter<Group> __deletionAdapterOfGroup;

  // Update and delete both use the deletion-or-update adapter type because both match a single row
  // by id.
  private final EntityDeletionOrUpdateAdapter<Group> __updateAdapterOfGroup;

  public GroupDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL through nullif, letting the column's own key assignment
        // apply. Any other id is inserted as given, and OR ABORT makes a clashing id fail the
        // statement.
        return "INSERT OR ABORT INTO `Group` (`id`,`group_name`,`property_id`,`image`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        // Slot order must follow the column list above: id, group_name, property_id, image. Null
        // name or image is bound explicitly as NULL, since bindString and bindBlob take no null.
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
      }
    };
    this.__deletionAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used to find the row; the other fields of the passed Group are ignored.
        return "DELETE FROM `Group` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // Slots 1 to 4 write every column and slot 5 selects the row by the same id. An object
        // whose id matches no row changes nothing.
        return "UPDATE OR ABORT `Group` SET `id` = ?,`group_name` = ?,`property_id` = ?,`image` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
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
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public void addGroup(Group g) {
    // Room's check that this blocking call is not made inside a suspending transaction on the
    // current thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroup.insert(g);
      // Marking success before endTransaction commits the insert. If insert throws, this line is
      // skipped and the finally block ends the transaction without commit, rolling it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGroup(Group g) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroup.handle(g);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateGroup(Group g) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGroup.handle(g);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Group> getAllGroups(int propertyId) {
    final String _sql = "SELECT * FROM `Group` WHERE property_id = ?";
    // Acquires a pooled statement with one argument slot; it must be released, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, propertyId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      // Presized to the row count; an empty result gives an empty list, never null.
      final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Group _item;
        _item = new Group();
        final int _tmpId;
        // getInt reads a NULL column as 0, so a group without an id or property id comes back with
        // 0 there.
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
      // The cursor is closed before the statement goes back to the pool, and both steps run even
      // if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<GroupWithItems>> getCompleteGroup(int propertyId) {
    // The argument is bound now, but the query runs only when the returned Single is subscribed.
    final String _sql = "SELECT * FROM `Group` WHERE property_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, propertyId);
    return RxRoom.createSingle(new Callable<List<GroupWithItems>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<GroupWithItems> call() throws Exception {
        // One transaction covers the group read and the item read, so both come from the same
        // database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
            final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final LongSparseArray<ArrayList<Item>> _collectionGroupItems = new LongSparseArray<ArrayList<Item>>();
            // First pass: every distinct non-null group id gets an empty list in the map; a
            // repeated id finds its existing list and adds nothing.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _key;
                _key = _cursor.getLong(_cursorIndexOfId);
                ArrayList<Item> _tmpGroupItemsCollection = _collectionGroupItems.get(_key);
                if (_tmpGroupItemsCollection == null) {
                  _tmpGroupItemsCollection = new ArrayList<Item>();
                  _collectionGroupItems.put(_key, _tmpGroupItemsCollection);
                }
              }
            }
            // Rewinds to before the first row so the second pass starts at row 0; without it the
            // second loop would see no rows.
            _cursor.moveToPosition(-1);
            // Fills the lists in _collectionGroupItems in place, so the lookups below see the
            // items.
            __fetchRelationshipItemAsnetCgroupHomeinventoryDatabaseModelItem(_collectionGroupItems);
            final List<GroupWithItems> _result = new ArrayList<GroupWithItems>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final GroupWithItems _item;
              final Group _tmpGroup;
              // The Group is left null only when all four columns are NULL; any single non-null
              // column yields an object.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPropertyId) && _cursor.isNull(_cursorIndexOfImage))) {
                _tmpGroup = new Group();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _tmpGroup.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpGroup.setName(_tmpName);
                final int _tmpPropertyId;
                _tmpPropertyId = _cursor.getInt(_cursorIndexOfPropertyId);
                _tmpGroup.setPropertyId(_tmpPropertyId);
                final byte[] _tmpImage;
                _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
                _tmpGroup.setImage(_tmpImage);
              }  else  {
                _tmpGroup = null;
              }
              ArrayList<Item> _tmpGroupItemsCollection_1 = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfId);
                _tmpGroupItemsCollection_1 = _collectionGroupItems.get(_tmpKey);
              }
              // A group with a NULL id, or one with no fetched list, gets a fresh empty list, so
              // groupItems is never null.
              if (_tmpGroupItemsCollection_1 == null) {
                _tmpGroupItemsCollection_1 = new ArrayList<Item>();
              }
              _item = new GroupWithItems();
              _item.setGroup(_tmpGroup);
              _item.setGroupItems(_tmpGroupItemsCollection_1);
              _result.add(_item);
            }
            // Success is marked only after the whole list is built; an exception skips it and the
            // read transaction ends uncommitted.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Group getGroupShortDetails(Integer groupId) {
    final String _sql = "SELECT * FROM `Group` WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null groupId binds NULL, and id = NULL is never true in SQL, so the method then returns
    // null.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final Group _result;
      // Only the first row is read; no matching row gives null.
      if(_cursor.moveToFirst()) {
        _result = new Group();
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
      _statement.release();
    }
  }

  @Override
  public List<Group> findGroupsInProperty(int propertyId, String name) {
    // The bound name is wrapped in % on both sides by SQL concatenation. For example, "kit"
    // matches "Kitchen" because SQLite's LIKE ignores ASCII case. A null name makes the
    // concatenation NULL, so no row matches.
    final String _sql = "SELECT * FROM `Group` WHERE property_id =? AND group_name LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, propertyId);
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Group _item;
        _item = new Group();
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

  // Fills each list already in _map with the Item rows whose group_id equals that list's key; the
  // map itself gains and loses no keys.
  private void __fetchRelationshipItemAsnetCgroupHomeinventoryDatabaseModelItem(
      LongSparseArray<ArrayList<Item>> _map) {
    // No keys means no query at all.
    if (_map.isEmpty()) {
      return;
    }
    // Splits large key sets into batches of at most 999, the limit SQLite commonly sets on bound
    // parameters per statement. For example, 2100 keys run as 999, 999 and then the last 102
    // through the check after the loop. Each batch map holds the same list objects as _map, so
    // filling a batch fills the caller's lists.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<Item>> _tmpInnerMap = new LongSparseArray<ArrayList<Item>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipItemAsnetCgroupHomeinventoryDatabaseModelItem(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Item>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipItemAsnetCgroupHomeinventoryDatabaseModelItem(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The trailing IN clause gets one placeholder per key, so the argument count equals the map
    // size.
    _stringBuilder.append("SELECT `id`,`group_id`,`room_id`,`property_id`,`item_name`,`item_desc`,`item_price`,`is_borrowed`,`image`,`item_count`,`item_count_real`,`item_bar`,`package_id`,`purchase_date`,`warranty_date`,`warranty_warning_disabled` FROM `Item` WHERE `group_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in map index order, matching the placeholders one to one.
    for (int i=0; i<_map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // No transaction is begun here; getCompleteGroup already holds one around this read.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 for an absent column instead of throwing. If group_id is absent,
      // no row could be matched to a list, so all lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "group_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Each later field is set only when its column exists, leaving the Item's default value
      // otherwise.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndex(_cursor, "group_id");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndex(_cursor, "room_id");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndex(_cursor, "property_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "item_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "item_desc");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "item_price");
      final int _cursorIndexOfBarrowed = CursorUtil.getColumnIndex(_cursor, "is_borrowed");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndex(_cursor, "image");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndex(_cursor, "item_count");
      final int _cursorIndexOfRealItemCount = CursorUtil.getColumnIndex(_cursor, "item_count_real");
      final int _cursorIndexOfItemBar = CursorUtil.getColumnIndex(_cursor, "item_bar");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndex(_cursor, "package_id");
      final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndex(_cursor, "purchase_date");
      final int _cursorIndexOfWarrantyDate = CursorUtil.getColumnIndex(_cursor, "warranty_date");
      final int _cursorIndexOfWarrantyWarningDisabled = CursorUtil.getColumnIndex(_cursor, "warranty_warning_disabled");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        // Items with a NULL group_id belong to no group and are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<Item> _tmpRelation = _map.get(_tmpKey);
        // Rows whose key has no list in this map are dropped, so each item lands only in its own
        // group's list.
        if (_tmpRelation != null) {
          final Item _item_1;
          _item_1 = new Item();
          if (_cursorIndexOfId != -1) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item_1.setId(_tmpId);
          }
          if (_cursorIndexOfGroupId != -1) {
            final int _tmpOwnerGroupId;
            _tmpOwnerGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            _item_1.setOwnerGroupId(_tmpOwnerGroupId);
          }
          if (_cursorIndexOfRoomId != -1) {
            final int _tmpOwnerRoomId;
            _tmpOwnerRoomId = _cursor.getInt(_cursorIndexOfRoomId);
            _item_1.setOwnerRoomId(_tmpOwnerRoomId);
          }
          if (_cursorIndexOfPropertyId != -1) {
            final int _tmpOwnerPropertyId;
            _tmpOwnerPropertyId = _cursor.getInt(_cursorIndexOfPropertyId);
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
          if (_cursorIndexOfBarrowed != -1) {
            final boolean _tmpBarrowed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBarrowed);
            // The flag is stored as an integer; any non-zero value reads as true.
            _tmpBarrowed = _tmp != 0;
            _item_1.setBarrowed(_tmpBarrowed);
          }
          if (_cursorIndexOfImage != -1) {
            final byte[] _tmpImage;
            _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
            _item_1.setImage(_tmpImage);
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
          if (_cursorIndexOfPackageId != -1) {
            final Integer _tmpPackageId;
            // package_id keeps NULL as null rather than turning it into 0 as getInt would.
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
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
