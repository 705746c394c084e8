/*
 * Room entity for a property, the top of the ownership chain. Rooms, groups and items point to it
 * through property_id and are deleted with it. It has no foreign keys of its own. The is_current
 * column marks one property, but nothing in this class stops more than one row from having it set.
 */
package net.obbevik.homeinventory.database.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A household; exactly one property is current and every list shows the current one.
 */
@Entity(tableName = "Property")
public class Property extends ImageEntity {
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "property_name")
    private String name;

    @ColumnInfo(name = "property_address")
    private String address;

    /**
     * A primitive boolean, so a new Property is not current until setCurrent(true) is called.
     */
    @ColumnInfo(name = "is_current")
    private boolean current;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
