/*
 * Base of the markup tree. Each node keeps its children in order and a link to its parent, which
 * appendChild sets, and traverse walks the tree calling a StyleVisitor. Subclasses write their own
 * opening, and their closing where they have one.
 */
package markup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import traversal.StyleVisitor;

public abstract class Node {
    public final List<Node> children = new ArrayList<>();
    private Node parent;

    public abstract String nodeName();

    public Node appendChild(Node child) {
        child.parent = this;
        children.add(child);
        // Returns the parent, not the child, so chained calls add siblings:
        // div.appendChild(a).appendChild(b) gives div two children.
        return this;
    }

    public Node nextSibling() {
        if (parent == null) return null;
        // Finds this node's place by searching the parent's list. A node with no parent, or the
        // last child, gives null.
        int index = parent.children.indexOf(this) + 1;
        return index < parent.children.size() ? parent.children.get(index) : null;
    }

    /** Walks this node and its children depth first, this node at the given depth. */
    public void traverse(StyleVisitor visitor, int depth) {
        visitor.enterNode(this, depth);
        for (Node child : children) child.traverse(visitor, depth + 1);
        visitor.exitNode(this, depth);
    }

    public abstract void writeOpening(Appendable out, int depth, OutputSettings settings) throws IOException;

    public void writeClosing(Appendable out, int depth, OutputSettings settings) throws IOException {
    }
}
