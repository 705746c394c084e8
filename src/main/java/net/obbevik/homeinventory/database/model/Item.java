/*
 * Room entity for one inventory item, tied to four parent tables. Group, room and property are
 * primitive int columns, so each must match an existing parent row when written. package_id is a
 * nullable Integer. Each key cascades, so removing any parent row removes its items, and each key
 * column has its own index. Dates are kept as text, and the count is kept both as an int and as a
 * float.
 */
package net.obbevik.homeinventory.database.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * An item of a property, in one group and one room. Deleting its group, room or property deletes
 * the item. The columns after item_bar came with the migrations in HomeInventoryApp.
 */
@Entity(tableName = "Item",
        foreignKeys = {
                @ForeignKey(entity = Group.class, parentColumns = "id", childColumns = "group_id",
                        onDelete = ForeignKey.CASCADE),
                @ForeignKey(entity = Room.class, parentColumns = "id", childColumns = "room_id",
                        onDelete = ForeignKey.CASCADE),
                @ForeignKey(entity = Property.class, parentColumns = "id", childColumns = "property_id",
                        onDelete = ForeignKey.CASCADE),
                @ForeignKey(entity = Package.class, parentColumns = "id", childColumns = "package_id",
                        onDelete = ForeignKey.CASCADE)},
        indices = {@Index("group_id"), @Index("room_id"), @Index("property_id"), @Index("package_id")})
public class Item extends ImageEntity {
    // This is 0 until insert; Room then assigns the generated id.
    @PrimaryKey(autoGenerate = true)
    private int id;

    // A primitive int, so it can never be null; a new item must be given a real group id before
    // insert.
    @ColumnInfo(name = "group_id")
    private int ownerGroupId;

    @ColumnInfo(name = "room_id")
    private int ownerRoomId;

    @ColumnInfo(name = "property_id")
    private int ownerPropertyId;

    @ColumnInfo(name = "item_name")
    private String name;

    @ColumnInfo(name = "item_desc")
    private String description;

    @ColumnInfo(name = "item_price")
    private float price;

    // Stored in is_borrowed. Room reaches this field through isBarrowed and setBarrowed, so
    // renaming the field means renaming both accessors as well.
    @ColumnInfo(name = "is_borrowed")
    private boolean barrowed;

    // item_count holds a whole count beside the float item_count_real. Both are stored, and
    // nothing in this class keeps the two in step.
    @ColumnInfo(name = "item_count")
    private int itemCount;

    @ColumnInfo(name = "item_count_real")
    private float realItemCount;

    @ColumnInfo(name = "item_bar")
    private String itemBar;

    // An Integer rather than an int, so the column can be null. SQLite does not check a null
    // package_id against Package, while any value must exist there.
    @ColumnInfo(name = "package_id")
    private Integer packageId;

    // Plain text. Nothing in this class parses or checks the date format.
    @ColumnInfo(name = "purchase_date")
    private String purchaseDate;

    @ColumnInfo(name = "warranty_date")
    private String warrantyDate;

    // Reads false unless set, because it is a primitive boolean.
    @ColumnInfo(name = "warranty_warning_disabled")
    private boolean warrantyWarningDisabled;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOwnerGroupId() {
        return ownerGroupId;
    }

    public void setOwnerGroupId(int ownerGroupId) {
        this.ownerGroupId = ownerGroupId;
    }

    public int getOwnerRoomId() {
        return ownerRoomId;
    }

    public void setOwnerRoomId(int ownerRoomId) {
        this.ownerRoomId = ownerRoomId;
    }

    public int getOwnerPropertyId() {
        return ownerPropertyId;
    }

    public void setOwnerPropertyId(int ownerPropertyId) {
        this.ownerPropertyId = ownerPropertyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public boolean isBarrowed() {
        return barrowed;
    }

    public void setBarrowed(boolean barrowed) {
        this.barrowed = barrowed;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public float getRealItemCount() {
        return realItemCount;
    }

    public void setRealItemCount(float realItemCount) {
        this.realItemCount = realItemCount;
    }

    public String getItemBar() {
        return itemBar;
    }

    public void setItemBar(String itemBar) {
        this.itemBar = itemBar;
    }

    public Integer getPackageId() {
        return packageId;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getWarrantyDate() {
        return warrantyDate;
    }

    public void setWarrantyDate(String warrantyDate) {
        this.warrantyDate = warrantyDate;
    }

    public boolean isWarrantyWarningDisabled() {
        return warrantyWarningDisabled;
    }

    public void setWarrantyWarningDisabled(boolean warrantyWarningDisabled) {
        this.warrantyWarningDisabled = warrantyWarningDisabled;
    }
}
