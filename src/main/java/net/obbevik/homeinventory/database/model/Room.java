/*
 * Room entity for a room of a property, built like Group: a name, the owning property's id and the
 * image column inherited from ImageEntity. Deleting a room also removes the items whose room_id
 * points to it, through Item's own cascading key.
 */
package net.obbevik.homeinventory.database.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A room (place) of a property; deleting the property deletes its rooms.
 */
@Entity(tableName = "Room",
        foreignKeys = @ForeignKey(entity = Property.class, parentColumns = "id",
                childColumns = "property_id", onDelete = ForeignKey.CASCADE),
        indices = @Index("property_id"))
public class Room extends ImageEntity {
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "room_name")
    private String name;

    /**
     * Must name an existing Property row when written, or the foreign key constraint rejects the
     * insert.
     */
    @ColumnInfo(name = "property_id")
    private int propertyId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }
}
