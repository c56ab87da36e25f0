/*
 * Holds the charset used to write markup and its encoder. The encoder is null until prepare runs,
 * and TextNode asks it which characters need a numeric reference.
 */
package markup;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;

public class OutputSettings {
    public Charset charset = StandardCharsets.UTF_8;
    CharsetEncoder encoder;

    /** Readies the charset's encoder, which writing needs. */
    public void prepare() {
        encoder = charset.newEncoder();
    }
}
