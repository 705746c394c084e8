/*
 * Maps Item objects to and from rows of the Item table in a Room-managed SQLite database,
 * implementing ItemDAO. Writes go through three adapters built once in the constructor, each
 * binding an Item's fields to statement parameters in column order, and each write method wraps
 * its adapter call in its own transaction. Reads acquire a pooled RoomSQLiteQuery, bind arguments,
 * run it through DBUtil.query and copy every cursor row into a new Item with one shared
 * column-to-setter mapping. The blocking reads release the statement in a finally block, while the
 * Single-returning reads bind arguments at once, run the query on each subscription and release
 * the statement only when their Callable is finalized. Booleans are stored as 1 or 0 and read back
 * with any nonzero value meaning true.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.obbevik.homeinventory.database.model.Item;

/**
 * Nothing here caches Items: each read builds fresh objects, and edits to them reach the table
 * only when an Item is passed back to updateItem.
 */
public final class ItemDAO_Impl implements ItemDAO {
  /**
   * The one database handle used by all three adapters and every query; each transaction and
   * cursor here is opened on it.
   */
  private final RoomDatabase __db;

  /**
   * Inserts one Item per call using the INSERT OR ABORT statement defined in the constructor.
   */
  private final EntityInsertionAdapter<Item> __insertionAdapterOfItem;

  /**
   * Deletes by matching only the Item's id; the other fields of the passed Item play no part.
   */
  private final EntityDeletionOrUpdateAdapter<Item> __deletionAdapterOfItem;

  /**
   * Rewrites all sixteen columns of the row whose id matches the passed Item.
   */
  private final EntityDeletionOrUpdateAdapter<Item> __updateAdapterOfItem;

  /**
   * Each adapter is tied to the same database handle, so its statement runs inside the transaction
   * the calling write method opens on that handle.
   */
  public ItemDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The binder below receives the Item passed to addItem and fills the placeholders of the
    // INSERT defined just above it.
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // The 16 placeholders line up one-to-one with the column list and with the bind indexes
        // below, so adding or reordering a column means changing all three together. nullif(?, 0)
        // turns an id of 0 into NULL, so an Item whose id was left at 0 is inserted with NULL for
        // id instead of a literal 0. OR ABORT makes a constraint conflict fail the statement with
        // an exception instead of replacing an existing row.
        return "INSERT OR ABORT INTO `Item` (`id`,`group_id`,`room_id`,`property_id`,`item_name`,`item_desc`,`item_price`,`is_borrowed`,`image`,`item_count`,`item_count_real`,`item_bar`,`package_id`,`purchase_date`,`warranty_date`,`warranty_warning_disabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        // Index 1 is the id, passed through nullif in the SQL above; the three owner ids at
        // indexes 2 to 4 are bound directly with no null branch.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOwnerGroupId());
        stmt.bindLong(3, value.getOwnerRoomId());
        stmt.bindLong(4, value.getOwnerPropertyId());
        // Each nullable field gets its own bindNull branch, so a missing name is stored as SQL
        // NULL rather than bound as a string.
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        // The price is bound as a double here but every reader below uses getFloat, so it comes
        // back at float precision.
        stmt.bindDouble(7, value.getPrice());
        final int _tmp;
        // Booleans are stored as 1 or 0; the readers below treat any nonzero value as true.
        _tmp = value.isBarrowed() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // The image is stored as a blob; a null image becomes SQL NULL.
        if (value.getImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindBlob(9, value.getImage());
        }
        // item_count is bound as an integer and item_count_real as a floating value, so the two
        // counts live in separate columns of different types.
        stmt.bindLong(10, value.getItemCount());
        stmt.bindDouble(11, value.getRealItemCount());
        if (value.getItemBar() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getItemBar());
        }
        // package_id is the only nullable numeric field; null becomes SQL NULL, and the readers
        // check isNull before getInt so it comes back as null rather than 0.
        if (value.getPackageId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPackageId());
        }
        // Dates are stored as text; the warranty queries at the end pass warranty_date through
        // SQLite's date(), so a value date() cannot parse never appears in those results.
        if (value.getPurchaseDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPurchaseDate());
        }
        if (value.getWarrantyDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getWarrantyDate());
        }
        // Same 1/0 encoding as is_borrowed.
        final int _tmp_1;
        _tmp_1 = value.isWarrantyWarningDisabled() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
      }
    };
    // Deletion needs only the id, so an Item carrying just the right id is enough to remove the
    // row.
    this.__deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // If no row has the id, nothing is deleted and no error is raised.
        return "DELETE FROM `Item` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        // Binds the id into the DELETE's only placeholder.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfItem = new EntityDeletionOrUpdateAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // The SET list writes id too, so 17 parameters are bound: the 16 column values, then the
        // id again for the WHERE clause. OR ABORT makes a constraint conflict fail the update with
        // an exception rather than skipping or replacing rows.
        return "UPDATE OR ABORT `Item` SET `id` = ?,`group_id` = ?,`room_id` = ?,`property_id` = ?,`item_name` = ?,`item_desc` = ?,`item_price` = ?,`is_borrowed` = ?,`image` = ?,`item_count` = ?,`item_count_real` = ?,`item_bar` = ?,`package_id` = ?,`purchase_date` = ?,`warranty_date` = ?,`warranty_warning_disabled` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        // Indexes 1 to 16 mirror the insertion binder exactly; a change to either binder must be
        // copied to the other.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOwnerGroupId());
        stmt.bindLong(3, value.getOwnerRoomId());
        stmt.bindLong(4, value.getOwnerPropertyId());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        stmt.bindDouble(7, value.getPrice());
        final int _tmp;
        _tmp = value.isBarrowed() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindBlob(9, value.getImage());
        }
        stmt.bindLong(10, value.getItemCount());
        stmt.bindDouble(11, value.getRealItemCount());
        if (value.getItemBar() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getItemBar());
        }
        if (value.getPackageId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPackageId());
        }
        if (value.getPurchaseDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPurchaseDate());
        }
        if (value.getWarrantyDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getWarrantyDate());
        }
        final int _tmp_1;
        _tmp_1 = value.isWarrantyWarningDisabled() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        // Parameter 17 is the WHERE id; since it equals parameter 1, the row keeps its id. If no
        // row has this id, the update changes nothing and handle returns 0.
        stmt.bindLong(17, value.getId());
      }
    };
  }

  @Override
  public void addItem(final Item item) {
    // Room's suspending-transaction check runs first, so a call from a context Room rejects fails
    // before the transaction is opened.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction; if the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the insert back. If a transaction is already open on this
    // database, this one nests inside it.
    __db.beginTransaction();
    try {
      // This insert overload hands back no row id, so the passed Item object is not updated with
      // the id the row receives.
      __insertionAdapterOfItem.insert(item);
      // Marking success before endTransaction is what commits; without it the finally block would
      // roll the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether the insert succeeded or threw, so the transaction is always closed.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final Item item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but that number is dropped here, so callers
      // cannot tell whether a row existed.
      __deletionAdapterOfItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(final Item item) {
    // Ends as the number of rows the single UPDATE changed, which is 0 when no row has the Item's
    // id.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the Item into the UPDATE, runs it and returns the rows changed.
      _total +=__updateAdapterOfItem.handle(item);
      __db.setTransactionSuccessful();
      // Returned before the finally block ends the transaction; the commit still happens because
      // success was already marked.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns each item of one property that is not marked borrowed, read synchronously on the
   * calling thread.
   */
  @Override
  public List<Item> getAllItems(final int property_id) {
    // is_borrowed = 0 excludes borrowed items; getAllBarrowedItems uses = 1, so the two lists
    // together cover every row written here, since writes store only 0 or 1.
    final String _sql = "SELECT * FROM Item WHERE property_id = ? AND is_borrowed = 0";
    // acquire takes a pooled query object sized for one argument; it is handed back with release
    // in the finally block and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are numbered from 1.
    _statement.bindLong(_argIndex, property_id);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied (false) and has no cancellation signal (null); it stays open until
    // the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column makes
      // getColumnIndexOrThrow throw, and the finally block still closes the cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOwnerGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfOwnerRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final int _cursorIndexOfOwnerPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "item_desc");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "item_price");
      final int _cursorIndexOfBarrowed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_borrowed");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
      final int _cursorIndexOfRealItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count_real");
      final int _cursorIndexOfItemBar = CursorUtil.getColumnIndexOrThrow(_cursor, "item_bar");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
      final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_date");
      final int _cursorIndexOfWarrantyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warranty_date");
      final int _cursorIndexOfWarrantyWarningDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "warranty_warning_disabled");
      // Sized to the row count so the list does not grow while filling; an empty result gives an
      // empty list, never null.
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last.
      while(_cursor.moveToNext()) {
        final Item _item;
        // A new Item per row, with all sixteen columns copied in through its setters.
        _item = new Item();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpOwnerGroupId;
        _tmpOwnerGroupId = _cursor.getInt(_cursorIndexOfOwnerGroupId);
        _item.setOwnerGroupId(_tmpOwnerGroupId);
        final int _tmpOwnerRoomId;
        _tmpOwnerRoomId = _cursor.getInt(_cursorIndexOfOwnerRoomId);
        _item.setOwnerRoomId(_tmpOwnerRoomId);
        final int _tmpOwnerPropertyId;
        _tmpOwnerPropertyId = _cursor.getInt(_cursorIndexOfOwnerPropertyId);
        _item.setOwnerPropertyId(_tmpOwnerPropertyId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final float _tmpPrice;
        // getFloat narrows whatever is stored, so a price bound as a double comes back at float
        // precision.
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final boolean _tmpBarrowed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBarrowed);
        // Any nonzero stored value reads as borrowed.
        _tmpBarrowed = _tmp != 0;
        _item.setBarrowed(_tmpBarrowed);
        final byte[] _tmpImage;
        // getBlob returns the image bytes as stored, null for a NULL column.
        _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final int _tmpItemCount;
        _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
        _item.setItemCount(_tmpItemCount);
        final float _tmpRealItemCount;
        // item_count_real is read as a float, separate from the integer item_count read just
        // above.
        _tmpRealItemCount = _cursor.getFloat(_cursorIndexOfRealItemCount);
        _item.setRealItemCount(_tmpRealItemCount);
        final String _tmpItemBar;
        _tmpItemBar = _cursor.getString(_cursorIndexOfItemBar);
        _item.setItemBar(_tmpItemBar);
        final Integer _tmpPackageId;
        // getInt cannot signal NULL, so isNull is checked first to keep a missing package id
        // distinct from a real id of 0.
        if (_cursor.isNull(_cursorIndexOfPackageId)) {
          _tmpPackageId = null;
        } else {
          _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
        }
        _item.setPackageId(_tmpPackageId);
        final String _tmpPurchaseDate;
        // getString yields null for a NULL column, so the nullable text fields need no extra
        // check.
        _tmpPurchaseDate = _cursor.getString(_cursorIndexOfPurchaseDate);
        _item.setPurchaseDate(_tmpPurchaseDate);
        final String _tmpWarrantyDate;
        _tmpWarrantyDate = _cursor.getString(_cursorIndexOfWarrantyDate);
        _item.setWarrantyDate(_tmpWarrantyDate);
        final boolean _tmpWarrantyWarningDisabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfWarrantyWarningDisabled);
        _tmpWarrantyWarningDisabled = _tmp_1 != 0;
        _item.setWarrantyWarningDisabled(_tmpWarrantyWarningDisabled);
        _result.add(_item);
      }
      // The list is returned before the finally block closes the cursor; that is fine because
      // every value has already been copied into Items.
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both even when mapping a
      // row throws.
      _cursor.close();
      // Released after the cursor is closed, handing the query object back to Room's pool.
      _statement.release();
    }
  }

  /**
   * Same as getAllItems except for the is_borrowed filter; the row mapping below must stay in step
   * with the other readers.
   */
  @Override
  public List<Item> getAllBarrowedItems(final int property_id) {
    // Only rows with is_borrowed exactly 1 match.
    final String _sql = "SELECT * FROM Item WHERE property_id = ? AND is_borrowed = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, property_id);
    // Checked before the cursor is opened, as in the other blocking reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOwnerGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfOwnerRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final int _cursorIndexOfOwnerPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "item_desc");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "item_price");
      final int _cursorIndexOfBarrowed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_borrowed");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
      final int _cursorIndexOfRealItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count_real");
      final int _cursorIndexOfItemBar = CursorUtil.getColumnIndexOrThrow(_cursor, "item_bar");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
      final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_date");
      final int _cursorIndexOfWarrantyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warranty_date");
      final int _cursorIndexOfWarrantyWarningDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "warranty_warning_disabled");
      // An empty result gives an empty list, never null.
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Item _item;
        _item = new Item();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpOwnerGroupId;
        _tmpOwnerGroupId = _cursor.getInt(_cursorIndexOfOwnerGroupId);
        _item.setOwnerGroupId(_tmpOwnerGroupId);
        final int _tmpOwnerRoomId;
        _tmpOwnerRoomId = _cursor.getInt(_cursorIndexOfOwnerRoomId);
        _item.setOwnerRoomId(_tmpOwnerRoomId);
        final int _tmpOwnerPropertyId;
        _tmpOwnerPropertyId = _cursor.getInt(_cursorIndexOfOwnerPropertyId);
        _item.setOwnerPropertyId(_tmpOwnerPropertyId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final float _tmpPrice;
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final boolean _tmpBarrowed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBarrowed);
        _tmpBarrowed = _tmp != 0;
        _item.setBarrowed(_tmpBarrowed);
        final byte[] _tmpImage;
        _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final int _tmpItemCount;
        _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
        _item.setItemCount(_tmpItemCount);
        final float _tmpRealItemCount;
        _tmpRealItemCount = _cursor.getFloat(_cursorIndexOfRealItemCount);
        _item.setRealItemCount(_tmpRealItemCount);
        final String _tmpItemBar;
        _tmpItemBar = _cursor.getString(_cursorIndexOfItemBar);
        _item.setItemBar(_tmpItemBar);
        final Integer _tmpPackageId;
        if (_cursor.isNull(_cursorIndexOfPackageId)) {
          _tmpPackageId = null;
        } else {
          _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
        }
        _item.setPackageId(_tmpPackageId);
        final String _tmpPurchaseDate;
        _tmpPurchaseDate = _cursor.getString(_cursorIndexOfPurchaseDate);
        _item.setPurchaseDate(_tmpPurchaseDate);
        final String _tmpWarrantyDate;
        _tmpWarrantyDate = _cursor.getString(_cursorIndexOfWarrantyDate);
        _item.setWarrantyDate(_tmpWarrantyDate);
        final boolean _tmpWarrantyWarningDisabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfWarrantyWarningDisabled);
        _tmpWarrantyWarningDisabled = _tmp_1 != 0;
        _item.setWarrantyWarningDisabled(_tmpWarrantyWarningDisabled);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Freed in finally so a failure while mapping rows still closes the cursor and releases the
      // statement.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Unlike the blocking reads, this returns a Single: arguments are bound now, but the query runs
   * only when the Single is subscribed, on the subscribing thread.
   */
  @Override
  public Single<List<Item>> getItemsInGroup(final int property_id, final Integer group_id,
      final boolean isBarrowed) {
    // All three filters must hold. A NULL group_id never equals anything in SQL, so passing null
    // for group_id yields an empty list rather than the items with no group.
    final String _sql = "SELECT * FROM Item WHERE property_id = ? AND is_borrowed = ? AND group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, property_id);
    _argIndex = 2;
    final int _tmp;
    // isBarrowed becomes 1 or 0 to match the stored encoding; true selects the group's borrowed
    // items, false the rest.
    _tmp = isBarrowed ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // Null is bound as SQL NULL, which the equality in the WHERE clause never matches.
    if (group_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, group_id);
    }
    // Each subscription calls call() again and reruns the same bound statement, so a later
    // subscription sees the table as it is then.
    return RxRoom.createSingle(new Callable<List<Item>>() {
      @Override
      public List<Item> call() throws Exception {
        // Opens a fresh cursor on each subscription, with the same uncopied, uncancellable
        // settings as the blocking reads.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOwnerGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfOwnerRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfOwnerPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "item_desc");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "item_price");
          final int _cursorIndexOfBarrowed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_borrowed");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
          final int _cursorIndexOfRealItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count_real");
          final int _cursorIndexOfItemBar = CursorUtil.getColumnIndexOrThrow(_cursor, "item_bar");
          final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
          final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_date");
          final int _cursorIndexOfWarrantyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warranty_date");
          final int _cursorIndexOfWarrantyWarningDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "warranty_warning_disabled");
          // Sized to the row count; no match gives an empty list.
          final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Item _item;
            _item = new Item();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpOwnerGroupId;
            _tmpOwnerGroupId = _cursor.getInt(_cursorIndexOfOwnerGroupId);
            _item.setOwnerGroupId(_tmpOwnerGroupId);
            final int _tmpOwnerRoomId;
            _tmpOwnerRoomId = _cursor.getInt(_cursorIndexOfOwnerRoomId);
            _item.setOwnerRoomId(_tmpOwnerRoomId);
            final int _tmpOwnerPropertyId;
            _tmpOwnerPropertyId = _cursor.getInt(_cursorIndexOfOwnerPropertyId);
            _item.setOwnerPropertyId(_tmpOwnerPropertyId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final float _tmpPrice;
            _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
            _item.setPrice(_tmpPrice);
            final boolean _tmpBarrowed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBarrowed);
            _tmpBarrowed = _tmp_1 != 0;
            _item.setBarrowed(_tmpBarrowed);
            final byte[] _tmpImage;
            _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final int _tmpItemCount;
            _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
            _item.setItemCount(_tmpItemCount);
            final float _tmpRealItemCount;
            _tmpRealItemCount = _cursor.getFloat(_cursorIndexOfRealItemCount);
            _item.setRealItemCount(_tmpRealItemCount);
            final String _tmpItemBar;
            _tmpItemBar = _cursor.getString(_cursorIndexOfItemBar);
            _item.setItemBar(_tmpItemBar);
            final Integer _tmpPackageId;
            if (_cursor.isNull(_cursorIndexOfPackageId)) {
              _tmpPackageId = null;
            } else {
              _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
            }
            _item.setPackageId(_tmpPackageId);
            final String _tmpPurchaseDate;
            _tmpPurchaseDate = _cursor.getString(_cursorIndexOfPurchaseDate);
            _item.setPurchaseDate(_tmpPurchaseDate);
            final String _tmpWarrantyDate;
            _tmpWarrantyDate = _cursor.getString(_cursorIndexOfWarrantyDate);
            _item.setWarrantyDate(_tmpWarrantyDate);
            final boolean _tmpWarrantyWarningDisabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfWarrantyWarningDisabled);
            _tmpWarrantyWarningDisabled = _tmp_2 != 0;
            _item.setWarrantyWarningDisabled(_tmpWarrantyWarningDisabled);
            _result.add(_item);
          }
          // The list is never null, so the Single succeeds with an empty list when no row matches.
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must stay usable for later
          // subscriptions.
          _cursor.close();
        }
      }

      // The statement is released when the Callable is garbage collected, not when the query
      // finishes, because the Single may run the query again.
      @Override
      protected void finalize() {
        // Hands the statement back to the pool once nothing can subscribe through this Callable
        // any more.
        _statement.release();
      }
    });
  }

  /**
   * Same pattern as getItemsInGroup, with room_id as the third filter.
   */
  @Override
  public Single<List<Item>> getItemsInRoom(final int property_id, final Integer room_id,
      final boolean isBarrowed) {
    // Filters by property, borrowed flag and room together; a row must match all three.
    final String _sql = "SELECT * FROM Item WHERE property_id = ? AND is_borrowed = ? AND room_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, property_id);
    _argIndex = 2;
    final int _tmp;
    _tmp = isBarrowed ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // A null room_id binds NULL, which equality never matches, so the Single emits an empty list.
    if (room_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, room_id);
    }
    // The values bound above are fixed for every subscription of this Single.
    return RxRoom.createSingle(new Callable<List<Item>>() {
      @Override
      public List<Item> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOwnerGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfOwnerRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfOwnerPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "item_desc");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "item_price");
          final int _cursorIndexOfBarrowed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_borrowed");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
          final int _cursorIndexOfRealItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count_real");
          final int _cursorIndexOfItemBar = CursorUtil.getColumnIndexOrThrow(_cursor, "item_bar");
          final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
          final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_date");
          final int _cursorIndexOfWarrantyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warranty_date");
          final int _cursorIndexOfWarrantyWarningDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "warranty_warning_disabled");
          final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Item _item;
            _item = new Item();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpOwnerGroupId;
            _tmpOwnerGroupId = _cursor.getInt(_cursorIndexOfOwnerGroupId);
            _item.setOwnerGroupId(_tmpOwnerGroupId);
            final int _tmpOwnerRoomId;
            _tmpOwnerRoomId = _cursor.getInt(_cursorIndexOfOwnerRoomId);
            _item.setOwnerRoomId(_tmpOwnerRoomId);
            final int _tmpOwnerPropertyId;
            _tmpOwnerPropertyId = _cursor.getInt(_cursorIndexOfOwnerPropertyId);
            _item.setOwnerPropertyId(_tmpOwnerPropertyId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final float _tmpPrice;
            _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
            _item.setPrice(_tmpPrice);
            final boolean _tmpBarrowed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBarrowed);
            _tmpBarrowed = _tmp_1 != 0;
            _item.setBarrowed(_tmpBarrowed);
            final byte[] _tmpImage;
            _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final int _tmpItemCount;
            _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
            _item.setItemCount(_tmpItemCount);
            final float _tmpRealItemCount;
            _tmpRealItemCount = _cursor.getFloat(_cursorIndexOfRealItemCount);
            _item.setRealItemCount(_tmpRealItemCount);
            final String _tmpItemBar;
            _tmpItemBar = _cursor.getString(_cursorIndexOfItemBar);
            _item.setItemBar(_tmpItemBar);
            final Integer _tmpPackageId;
            if (_cursor.isNull(_cursorIndexOfPackageId)) {
              _tmpPackageId = null;
            } else {
              _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
            }
            _item.setPackageId(_tmpPackageId);
            final String _tmpPurchaseDate;
            _tmpPurchaseDate = _cursor.getString(_cursorIndexOfPurchaseDate);
            _item.setPurchaseDate(_tmpPurchaseDate);
            final String _tmpWarrantyDate;
            _tmpWarrantyDate = _cursor.getString(_cursorIndexOfWarrantyDate);
            _item.setWarrantyDate(_tmpWarrantyDate);
            final boolean _tmpWarrantyWarningDisabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfWarrantyWarningDisabled);
            _tmpWarrantyWarningDisabled = _tmp_2 != 0;
            _item.setWarrantyWarningDisabled(_tmpWarrantyWarningDisabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a column lookup throws, in which case the
          // Single fails with that exception.
          _cursor.close();
        }
      }

      // Released at garbage collection for the same reason as in getItemsInGroup.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Searches one property's items for a substring of item_name or item_bar, borrowed or not,
   * returned as a Single.
   */
  @Override
  public Single<List<Item>> findItems(final int property_id, final String needle) {
    // The needle is wrapped as '%' || ? || '%', so it matches anywhere in the text; for example
    // the needle "ham" matches a name "Hammer", since SQLite's LIKE ignores ASCII case by default.
    // A % or _ inside the needle acts as a wildcard. An empty needle gives '%%', matching every
    // row with a non-null item_name or item_bar. There is no is_borrowed filter here.
    final String _sql = "SELECT * from `Item` WHERE property_id = ? AND (item_name LIKE '%' || ? || '%' OR item_bar LIKE '%' || ? || '%')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, property_id);
    _argIndex = 2;
    // The same needle fills both placeholders, one for item_name and one for item_bar; a null
    // needle makes both patterns NULL, so LIKE never succeeds and the result is empty.
    if (needle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, needle);
    }
    _argIndex = 3;
    // Third placeholder, bound the same way as the second.
    if (needle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, needle);
    }
    // Deferred like the other Single queries; the statement holding both copies of the needle is
    // reused on each subscription.
    return RxRoom.createSingle(new Callable<List<Item>>() {
      @Override
      public List<Item> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOwnerGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfOwnerRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfOwnerPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "item_desc");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "item_price");
          final int _cursorIndexOfBarrowed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_borrowed");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
          final int _cursorIndexOfRealItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count_real");
          final int _cursorIndexOfItemBar = CursorUtil.getColumnIndexOrThrow(_cursor, "item_bar");
          final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
          final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_date");
          final int _cursorIndexOfWarrantyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warranty_date");
          final int _cursorIndexOfWarrantyWarningDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "warranty_warning_disabled");
          final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Item _item;
            _item = new Item();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpOwnerGroupId;
            _tmpOwnerGroupId = _cursor.getInt(_cursorIndexOfOwnerGroupId);
            _item.setOwnerGroupId(_tmpOwnerGroupId);
            final int _tmpOwnerRoomId;
            _tmpOwnerRoomId = _cursor.getInt(_cursorIndexOfOwnerRoomId);
            _item.setOwnerRoomId(_tmpOwnerRoomId);
            final int _tmpOwnerPropertyId;
            _tmpOwnerPropertyId = _cursor.getInt(_cursorIndexOfOwnerPropertyId);
            _item.setOwnerPropertyId(_tmpOwnerPropertyId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final float _tmpPrice;
            _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
            _item.setPrice(_tmpPrice);
            final boolean _tmpBarrowed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBarrowed);
            _tmpBarrowed = _tmp != 0;
            _item.setBarrowed(_tmpBarrowed);
            final byte[] _tmpImage;
            _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final int _tmpItemCount;
            _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
            _item.setItemCount(_tmpItemCount);
            final float _tmpRealItemCount;
            _tmpRealItemCount = _cursor.getFloat(_cursorIndexOfRealItemCount);
            _item.setRealItemCount(_tmpRealItemCount);
            final String _tmpItemBar;
            _tmpItemBar = _cursor.getString(_cursorIndexOfItemBar);
            _item.setItemBar(_tmpItemBar);
            final Integer _tmpPackageId;
            if (_cursor.isNull(_cursorIndexOfPackageId)) {
              _tmpPackageId = null;
            } else {
              _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
            }
            _item.setPackageId(_tmpPackageId);
            final String _tmpPurchaseDate;
            _tmpPurchaseDate = _cursor.getString(_cursorIndexOfPurchaseDate);
            _item.setPurchaseDate(_tmpPurchaseDate);
            final String _tmpWarrantyDate;
            _tmpWarrantyDate = _cursor.getString(_cursorIndexOfWarrantyDate);
            _item.setWarrantyDate(_tmpWarrantyDate);
            final boolean _tmpWarrantyWarningDisabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfWarrantyWarningDisabled);
            _tmpWarrantyWarningDisabled = _tmp_1 != 0;
            _item.setWarrantyWarningDisabled(_tmpWarrantyWarningDisabled);
            _result.add(_item);
          }
          // No match gives an empty list, never null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released at garbage collection, as in the other Single queries.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up one Item by id synchronously, returning null when no row has that id.
   */
  @Override
  public Item getItem(final int item_id) {
    // Selects by id alone, regardless of property or borrowed flag.
    final String _sql = "SELECT * FROM `Item` WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, item_id);
    // Checked before the cursor is opened, as in the other blocking reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOwnerGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfOwnerRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final int _cursorIndexOfOwnerPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "item_desc");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "item_price");
      final int _cursorIndexOfBarrowed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_borrowed");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
      final int _cursorIndexOfRealItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count_real");
      final int _cursorIndexOfItemBar = CursorUtil.getColumnIndexOrThrow(_cursor, "item_bar");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
      final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_date");
      final int _cursorIndexOfWarrantyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warranty_date");
      final int _cursorIndexOfWarrantyWarningDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "warranty_warning_disabled");
      final Item _result;
      // Only the first row is mapped; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Item();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpOwnerGroupId;
        _tmpOwnerGroupId = _cursor.getInt(_cursorIndexOfOwnerGroupId);
        _result.setOwnerGroupId(_tmpOwnerGroupId);
        final int _tmpOwnerRoomId;
        _tmpOwnerRoomId = _cursor.getInt(_cursorIndexOfOwnerRoomId);
        _result.setOwnerRoomId(_tmpOwnerRoomId);
        final int _tmpOwnerPropertyId;
        _tmpOwnerPropertyId = _cursor.getInt(_cursorIndexOfOwnerPropertyId);
        _result.setOwnerPropertyId(_tmpOwnerPropertyId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final float _tmpPrice;
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
        final boolean _tmpBarrowed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBarrowed);
        _tmpBarrowed = _tmp != 0;
        _result.setBarrowed(_tmpBarrowed);
        final byte[] _tmpImage;
        _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
        _result.setImage(_tmpImage);
        final int _tmpItemCount;
        _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
        _result.setItemCount(_tmpItemCount);
        final float _tmpRealItemCount;
        _tmpRealItemCount = _cursor.getFloat(_cursorIndexOfRealItemCount);
        _result.setRealItemCount(_tmpRealItemCount);
        final String _tmpItemBar;
        _tmpItemBar = _cursor.getString(_cursorIndexOfItemBar);
        _result.setItemBar(_tmpItemBar);
        final Integer _tmpPackageId;
        // Same NULL check for package_id as in the list readers.
        if (_cursor.isNull(_cursorIndexOfPackageId)) {
          _tmpPackageId = null;
        } else {
          _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
        }
        _result.setPackageId(_tmpPackageId);
        final String _tmpPurchaseDate;
        _tmpPurchaseDate = _cursor.getString(_cursorIndexOfPurchaseDate);
        _result.setPurchaseDate(_tmpPurchaseDate);
        final String _tmpWarrantyDate;
        _tmpWarrantyDate = _cursor.getString(_cursorIndexOfWarrantyDate);
        _result.setWarrantyDate(_tmpWarrantyDate);
        final boolean _tmpWarrantyWarningDisabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfWarrantyWarningDisabled);
        _tmpWarrantyWarningDisabled = _tmp_1 != 0;
        _result.setWarrantyWarningDisabled(_tmpWarrantyWarningDisabled);
      } else {
        // No matching row gives null rather than an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and statement are freed here on both the found and the not-found paths.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts items whose warranty_date falls in a date range, across every property and whether
   * borrowed or not, synchronously.
   */
  @Override
  public int getItemsWithExpiringWarrantyCount(String fromDate, String toDate) {
    // date() normalizes both sides, so the comparison is by calendar day, and BETWEEN includes
    // both ends: an item whose warranty date equals toDate is counted. Rows whose warranty_date is
    // NULL or a string date() cannot parse yield NULL and are never counted.
    final String _sql = "SELECT COUNT(*) FROM `Item` WHERE date(warranty_date) BETWEEN date(?) AND date(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null bound date makes date(?) NULL, so BETWEEN is never true and the count is 0.
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 2;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    // Checked before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even when nothing matches, so column 0 holds the count; the 0
      // fallback covers a cursor with no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Cursor closed and statement released whether or not a row was read.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the very rows the count query above counts, using the identical WHERE clause, so with
   * the same arguments and an unchanged table the list size equals that count.
   */
  @Override
  public List<Item> getItemsWithExpiringWarranty(String fromDate, String toDate) {
    // Keep this WHERE clause in step with getItemsWithExpiringWarrantyCount, or the count and the
    // list will disagree.
    final String _sql = "SELECT * FROM `Item` WHERE date(warranty_date) BETWEEN date(?) AND date(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    // The second bound date is the upper end of the range; if toDate is earlier than fromDate,
    // BETWEEN matches nothing.
    _argIndex = 2;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    // Runs synchronously on the caller's thread, like the count.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOwnerGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfOwnerRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final int _cursorIndexOfOwnerPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "item_desc");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "item_price");
      final int _cursorIndexOfBarrowed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_borrowed");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
      final int _cursorIndexOfRealItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count_real");
      final int _cursorIndexOfItemBar = CursorUtil.getColumnIndexOrThrow(_cursor, "item_bar");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
      final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_date");
      final int _cursorIndexOfWarrantyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warranty_date");
      final int _cursorIndexOfWarrantyWarningDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "warranty_warning_disabled");
      // No row in range, including when either bound date is null, gives an empty list.
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Item _item;
        _item = new Item();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpOwnerGroupId;
        _tmpOwnerGroupId = _cursor.getInt(_cursorIndexOfOwnerGroupId);
        _item.setOwnerGroupId(_tmpOwnerGroupId);
        final int _tmpOwnerRoomId;
        _tmpOwnerRoomId = _cursor.getInt(_cursorIndexOfOwnerRoomId);
        _item.setOwnerRoomId(_tmpOwnerRoomId);
        final int _tmpOwnerPropertyId;
        _tmpOwnerPropertyId = _cursor.getInt(_cursorIndexOfOwnerPropertyId);
        _item.setOwnerPropertyId(_tmpOwnerPropertyId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final float _tmpPrice;
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final boolean _tmpBarrowed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBarrowed);
        _tmpBarrowed = _tmp != 0;
        _item.setBarrowed(_tmpBarrowed);
        final byte[] _tmpImage;
        _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final int _tmpItemCount;
        _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
        _item.setItemCount(_tmpItemCount);
        final float _tmpRealItemCount;
        _tmpRealItemCount = _cursor.getFloat(_cursorIndexOfRealItemCount);
        _item.setRealItemCount(_tmpRealItemCount);
        final String _tmpItemBar;
        _tmpItemBar = _cursor.getString(_cursorIndexOfItemBar);
        _item.setItemBar(_tmpItemBar);
        final Integer _tmpPackageId;
        if (_cursor.isNull(_cursorIndexOfPackageId)) {
          _tmpPackageId = null;
        } else {
          _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
        }
        _item.setPackageId(_tmpPackageId);
        final String _tmpPurchaseDate;
        _tmpPurchaseDate = _cursor.getString(_cursorIndexOfPurchaseDate);
        _item.setPurchaseDate(_tmpPurchaseDate);
        final String _tmpWarrantyDate;
        _tmpWarrantyDate = _cursor.getString(_cursorIndexOfWarrantyDate);
        _item.setWarrantyDate(_tmpWarrantyDate);
        final boolean _tmpWarrantyWarningDisabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfWarrantyWarningDisabled);
        _tmpWarrantyWarningDisabled = _tmp_1 != 0;
        _item.setWarrantyWarningDisabled(_tmpWarrantyWarningDisabled);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed in finally so the cursor is freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
