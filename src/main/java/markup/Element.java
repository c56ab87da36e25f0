/*
 * An element node of a small markup tree. It writes its opening tag and, unless it is a void
 * element, its closing tag. appendText gathers text with collapsed whitespace. Tag holds the name
 * and block flag given at construction.
 */
package markup;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class Element extends Node {
    private static final List<String> VOID = Arrays.asList(
            "area", "base", "br", "col", "embed", "hr", "img", "input", "link", "meta", "source", "track", "wbr");

    public static final class Tag {
        public final String name;
        public final boolean block;

        Tag(String name, boolean block) {
            this.name = name;
            this.block = block;
        }
    }

    public final Tag tag;

    public Element(String name, boolean block) {
        tag = new Tag(name, block);
    }

    @Override
    public String nodeName() {
        return tag.name;
    }

    /** Appends the text with each run of whitespace as one space, and no space at the start. */
    public static void appendText(StringBuilder accum, TextNode node) {
        // Example: with accum "a" and text "  b", the text becomes " b" and keeps its space,
        // giving "a b". With an empty accum, or one ending in whitespace, the leading space is
        // dropped, so " \n a" gives "a".
        String text = node.text.replaceAll("\\s+", " ");
        if (text.startsWith(" ") && (accum.length() == 0 || TextNode.endsWithWhitespace(accum))) {
            text = text.substring(1);
        }
        accum.append(text);
    }

    @Override
    public void writeOpening(Appendable out, int depth, OutputSettings settings) throws IOException {
        // Only the name is written; no attributes are output.
        out.append('<').append(tag.name).append('>');
    }

    /** Void elements such as br have no closing tag. */
    @Override
    public void writeClosing(Appendable out, int depth, OutputSettings settings) throws IOException {
        if (!VOID.contains(tag.name)) out.append("</").append(tag.name).append('>');
    }
}
