// Stand-in for the Compose runtime's slot table groups (five ints per group, int 3 = size in groups).
package unnamed;

public final class GroupTable {
    public int[] groups;
    public int version;
    public boolean writing;

    public GroupTable(int[] groups) {
        this.groups = groups;
    }
}
