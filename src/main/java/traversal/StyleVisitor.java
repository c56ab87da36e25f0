/*
 * The two callbacks Node.traverse makes, each given the node and its depth counted from the start
 * node.
 */
package traversal;

import markup.Node;

/** Called on the way down (enterNode) and on the way up (exitNode) of a depth-first walk. */
public interface StyleVisitor {
    void enterNode(Node node, int depth);

    void exitNode(Node node, int depth);
}
