/*
 * Exercises Cluster, which inserts a separator after every fixed number of characters however the
 * writes are split. It also exercises StreamCopying, whose copy and transfer differ in which end
 * they close. The Source and Sink doubles override close only to record the call, so the tests can
 * read the flags afterwards.
 */
package com.telravik.stream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import org.junit.jupiter.api.Test;

/**
 * Clusters and stream copying.
 */
class StreamTest {

    /** Notes whether it was closed. */
    static final class Source extends ByteArrayInputStream {
        boolean closed;
        Source(final String text) { super(text.getBytes()); }
        /** {@inheritDoc} */
        public void close() { closed = true; }
    }

    /** Notes whether it was closed. */
    static final class Sink extends ByteArrayOutputStream {
        boolean closed;
        /** {@inheritDoc} */
        public void close() { closed = true; }
    }

    @Test
    void splitsIntoClustersAcrossWrites() throws IOException {
        final StringWriter text = new StringWriter();
        final Cluster out = new Cluster(text, "-", 4);
        // With a group size of 4, abc, def, g and h reach the writer as one run abcdefgh. A dash
        // follows d, but none follows h until i arrives, so a separator is written only when a new
        // group starts.
        out.write("abc");
        out.write("def".toCharArray());
        out.write('g');
        out.write('h');
        assertEquals("abcd-efgh", text.toString());
        out.write("ijklmnopq");
        assertEquals("abcd-efgh-ijkl-mnop-q", text.toString());
    }

    @Test
    void copyClosesInputOnly() throws IOException {
        final Source in = new Source("bytes");
        final Sink out = new Sink();
        StreamCopying.copy(in, out, 2);
        assertEquals("bytes", out.toString());
        assertEquals(true, in.closed);
        assertEquals(false, out.closed);
        // The two-argument copy returns its output argument, so toString shows the copied bytes
        // directly.
        assertEquals("ab", StreamCopying.copy(new Source("ab"), new Sink()).toString());

        final StringReader chars = new StringReader("chars");
        final StringWriter text = new StringWriter();
        final BufferedWriter writer = new BufferedWriter(text);
        StreamCopying.copy(chars, writer, 3).write("!");
        writer.flush();
        assertEquals("chars!", text.toString());
        // Reading the StringReader throws because copy closed it, while the writer that copy
        // returned still accepted the trailing !.
        assertThrows(IOException.class, chars::read);
        assertEquals("cd", StreamCopying.copy(new StringReader("cd"), new StringWriter()).toString());
    }

    @Test
    void transferClosesOutputOnly() throws IOException {
        final Source in = new Source("bytes");
        final Sink out = new Sink();
        StreamCopying.transfer(in, out);
        assertEquals("bytes", out.toString());
        assertEquals(false, in.closed);
        assertEquals(true, out.closed);

        final StringReader chars = new StringReader("chars");
        final BufferedWriter writer = new BufferedWriter(new StringWriter());
        StreamCopying.transfer(chars, writer);
        // transfer leaves the reader open, so it reports end of input instead of throwing, while
        // the writer it closed rejects further writes.
        assertEquals(-1, chars.read());
        assertThrows(IOException.class, () -> writer.write("!"));
    }
}
