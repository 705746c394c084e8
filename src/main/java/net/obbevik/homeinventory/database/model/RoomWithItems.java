/*
 * Room result that pairs one Room with each Item whose room_id equals its id. The embedded room
 * comes from the query row, and the items come from a second lookup that Room runs.
 */
package net.obbevik.homeinventory.database.model;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

/**
 * A room with the items whose room_id is the room's id.
 */
public class RoomWithItems {
    @Embedded
    private Room room;

    @Relation(parentColumn = "id", entityColumn = "room_id")
    private List<Item> roomItems;

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public List<Item> getRoomItems() {
        return roomItems;
    }

    public void setRoomItems(List<Item> roomItems) {
        this.roomItems = roomItems;
    }
}
