/*
 * Reads standard input to its end and writes it to standard output in one direction. An argument
 * of decode selects decoding, a number sets the spacing, and no argument gives unbroken digits.
 * Encoding goes through an ASCII writer that main flushes itself.
 */
import com.telravik.stream.base16.Base16;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Encodes standard input as base16 on standard output, spaced when given a
 * number, or decodes it back to octets when given <code>decode</code>.
 */
public final class Base16Example {

    private Base16Example() {} // not constructable

    /**
     * Runs the example.
     * @param args               nothing, the number of characters between
     *                           spaces, or <code>decode</code>
     */
    static public void main(final String[] args) throws IOException {
        // The word decode is checked first, so it never reaches Integer.parseInt, which throws
        // NumberFormatException for any other non-numeric argument.
        if (0 < args.length && "decode".equals(args[0])) {
            // decode closes System.out once the input ends, which flushes it.
            Base16.decode(new InputStreamReader(System.in, StandardCharsets.US_ASCII), System.out);
            return;
        }
        final Writer out = new OutputStreamWriter(System.out, StandardCharsets.US_ASCII);
        if (0 < args.length) {
            Base16.encode(System.in, out, Integer.parseInt(args[0]));
        } else {
            Base16.encode(System.in, out);
        }
        // The writer is still open, so the line can be ended; decode skips the newline.
        out.write(System.lineSeparator());
        // main never closes the OutputStreamWriter, so without this flush its buffered characters
        // could be lost.
        out.flush();
    }
}
