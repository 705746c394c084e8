/*
 * Room entity for a package: a named row that belongs to a room through room_id, and that items
 * refer to through package_id. Unlike the other keys shown, this foreign key to Room has no
 * onDelete action. Deleting a room that still has packages is therefore refused while foreign keys
 * are enforced.
 */
package net.obbevik.homeinventory.database.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The Package table that MIGRATION3_4 builds and Item.package_id refers to.
 */
@Entity(tableName = "Package",
        foreignKeys = @ForeignKey(entity = Room.class, parentColumns = "id", childColumns = "room_id"),
        indices = {@Index("room_id"), @Index("id")})
public class Package {
    @PrimaryKey(autoGenerate = true)
    private int id;

    // Has no @ColumnInfo, so the column takes the field's name, name.
    private String name;

    @ColumnInfo(name = "room_id")
    private int roomId;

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

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
