/*
 * Room result that pairs one Group with its items. Room fills the embedded group from the query
 * row, then loads each Item whose group_id equals the group's id into groupItems.
 */
package net.obbevik.homeinventory.database.model;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

/**
 * A group with the items whose group_id is the group's id.
 */
public class GroupWithItems {
    @Embedded
    private Group group;

    /**
     * Matched on Item.group_id, the same column that Item's foreign key to Group uses.
     */
    @Relation(parentColumn = "id", entityColumn = "group_id")
    private List<Item> groupItems;

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public List<Item> getGroupItems() {
        return groupItems;
    }

    public void setGroupItems(List<Item> groupItems) {
        this.groupItems = groupItems;
    }
}
