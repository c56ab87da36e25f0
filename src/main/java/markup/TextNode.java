/*
 * A text leaf of the markup tree holding raw text. It writes the text escaped and provides the
 * trailing-whitespace test that Element.appendText uses.
 */
package markup;

import java.io.IOException;

public class TextNode extends Node {
    public final String text;

    public TextNode(String text) {
        this.text = text;
    }

    @Override
    public String nodeName() {
        return "#text";
    }

    public static boolean endsWithWhitespace(StringBuilder accum) {
        return accum.length() > 0 && Character.isWhitespace(accum.charAt(accum.length() - 1));
    }

    /** Escapes &, < and >, and as a numeric reference each character the charset can't hold. */
    @Override
    public void writeOpening(Appendable out, int depth, OutputSettings settings) throws IOException {
        for (int i = 0; i < text.length(); ) {
            // Stepping by code point keeps a surrogate pair together, so a character outside the
            // basic plane becomes one reference, not two; i then advances by one or two chars.
            int codePoint = text.codePointAt(i);
            String c = new String(Character.toChars(codePoint));
            i += c.length();
            // The settings need prepare() first, or the encoder is null. Under US-ASCII, é becomes
            // &#233;.
            out.append(codePoint == '&' ? "&amp;" : codePoint == '<' ? "&lt;" : codePoint == '>' ? "&gt;"
                    : settings.encoder.canEncode(c) ? c : "&#" + codePoint + ";");
        }
    }
}
