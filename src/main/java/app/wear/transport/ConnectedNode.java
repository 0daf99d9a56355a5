/*
 * Value holder for a device's id and display name, with equality and hashing over both fields, so
 * two nodes with the same id but different names are not equal.
 */
package app.wear.transport;

public final class ConnectedNode {
    private final String id;
    private final String name;

    public ConnectedNode(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public final String getId() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConnectedNode)) {
            return false;
        }
        ConnectedNode node = (ConnectedNode) other;
        if (!id.equals(node.id)) {
            return false;
        }
        if (!name.equals(node.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines both fields with the usual 31 multiplier, so nodes that are equal in both
        // fields hash alike.
        return id.hashCode() * 31 + name.hashCode();
    }

    @Override
    public String toString() {
        return "ConnectedNode(id=" + id + ", name=" + name + ")";
    }
}
