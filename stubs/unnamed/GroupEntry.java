// Stand-in for the Compose runtime's view of one group of a slot table.
package unnamed;

public final class GroupEntry {
    public final GroupTable table;
    public final int group;
    public final int version;

    public GroupEntry(GroupTable table, int group, int version) {
        this.table = table;
        this.group = group;
        this.version = version;
    }
}
