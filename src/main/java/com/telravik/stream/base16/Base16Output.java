/*
 * Adapts a character Writer into an OutputStream. Each octet written becomes two hex digits on the
 * writer, and both flush and close only flush it, so the writer stays usable after this stream
 * closes.
 */
package com.telravik.stream.base16;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * The output mapping of Base16 codecs (also known as <a
 * href="http://tools.ietf.org/html/rfc4648">RFC 4648 - Hexadecimal
 * Encoding</a>).
 */
public final class Base16Output extends OutputStream {
    /**
     * Every method only delegates to this writer, so a null here surfaces as a
     * NullPointerException on the first write or flush.
     */
    private Writer out;

    /**
     * Constructs an instance.
     * @param out                an output sink for characters
     */
    public Base16Output(final Writer out) { this.out = out; }

    /** {@inheritDoc} */
    public void close() throws IOException {
        // Leaves out open: Base16.encode flushes this after transfer closes it, and hands out back
        // to the caller for later writes.
        out.flush();
    }
    /** {@inheritDoc} */
    public void flush() throws IOException {
        out.flush();
    }
    /** {@inheritDoc} */
    public void write(final int octet) throws IOException {
        // Units 2 keeps the low eight bits only, so a signed byte gives its unsigned digits. One
        // write per octet lets a Cluster count both digits together.
        out.write(Base16.encode(octet, 2));
    }
}
