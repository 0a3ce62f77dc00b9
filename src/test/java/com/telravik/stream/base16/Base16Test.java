/*
 * Drives the Base16 facade and the Base16Input and Base16Output streams through the calls a caller
 * makes. It checks decoding with skipped whitespace and rejection of bad digits and odd digit
 * counts. It also checks which ends get closed and spaced encoding. The local Sink records close,
 * so the tests can tell that decoding to a stream closes the output while encoding into a writer
 * leaves it usable.
 */
package com.telravik.stream.base16;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import org.junit.jupiter.api.Test;

/**
 * The codec's jobs, through the calls a caller makes.
 */
class Base16Test {

    /** Notes whether it was closed. */
    static final class Sink extends ByteArrayOutputStream {
        boolean closed;
        /** {@inheritDoc} */
        public void close() { closed = true; }
    }

    @Test
    void decodesText() throws IOException {
        // Whitespace between and inside octets is skipped.
        assertArrayEquals(new byte[] {79, 10, -1}, Base16.decode(" 4f 0\nA F\tf "));
        final Sink out = new Sink();
        Base16.decode("00ff", out);
        assertArrayEquals(new byte[] {0, -1}, out.toByteArray());
    }

    @Test
    void rejectsBadCharacterAndHalfOctet() {
        assertThrows(InvalidBase16Encoding.class, () -> Base16.decode("4g"));
        // Three digits leave the last octet half written, and it is rejected rather than dropped.
        assertThrows(InvalidBase16Encoding.class, () -> Base16.decode("4f0"));
    }

    @Test
    void decodesReaderClosingOutputOnly() throws IOException {
        assertArrayEquals(new byte[] {1, 2}, Base16.decode(new StringReader("0102")));
        final StringReader in = new StringReader("abCD");
        final Sink out = new Sink();
        Base16.decode(in, out);
        assertArrayEquals(new byte[] {(byte)0xab, (byte)0xcd}, out.toByteArray());
        assertEquals(true, out.closed);
        assertEquals(-1, in.read()); // a closed StringReader would throw
    }

    @Test
    void decodesAsStream() throws IOException {
        final Base16Input in = new Base16Input(new StringReader("01 02 03 04"));
        // available is 0 here even though input remains, so it is not a count of octets left.
        assertEquals(0, in.available());
        assertEquals(1, in.read());
        in.mark(100);
        // After the mark, skip passes over 02 and read gives 03, while reset returns to just after
        // 01, so the next read gives 2 again.
        assertEquals(1, in.skip(1));
        assertEquals(3, in.read());
        in.reset();
        assertEquals(2, in.read());
        // skip counts octets and stops at the end.
        assertEquals(2, in.skip(5));
        assertEquals(-1, in.read());
        in.close();
        assertThrows(IOException.class, in::read);
        // A mark of n octets holds through n octets, that is 2n characters.
        final Base16Input few = new Base16Input(new BufferedReader(new StringReader("0102"), 1));
        few.mark(2);
        assertEquals(2, few.skip(2));
        few.reset();
        assertEquals(1, few.read());
    }

    @Test
    void encodesIntInFixedDigits() {
        assertEquals("00ff", Base16.encode(255, 4));
        // Two digits keep only the low eight bits, so -1 gives ff, and four digits pad 255 with
        // leading zeros.
        assertEquals("ff", Base16.encode(-1, 2));
    }

    @Test
    void encodesInputStreamLeavingWriterUsable() throws IOException {
        assertEquals("00ff7f", Base16.encode(new ByteArrayInputStream(new byte[] {0, -1, 127})));
        final StringWriter text = new StringWriter();
        final BufferedWriter out = new BufferedWriter(text);
        Base16.encode(new ByteArrayInputStream(new byte[] {10}), out).write("!");
        out.flush();
        assertEquals("0a!", text.toString());
    }

    @Test
    void encodesArrayAndRange() throws IOException {
        final byte[] octets = {1, 2, 3, (byte)0xfe};
        assertEquals("010203fe", Base16.encode(octets));
        assertEquals("0203", Base16.encode(octets, 1, 3));
        assertEquals("010203fe", Base16.encode(octets, new StringWriter()).toString());
        assertEquals("03fe", Base16.encode(octets, 2, 4, new StringWriter()).toString());
    }

    @Test
    void encodesSpaced() throws IOException {
        final byte[] octets = {1, 2, 3};
        // The number counts characters, not octets. A value of 4 puts two octets in each group, 3
        // splits the digits as 010 203, and 1 spaces every digit. No space trails the last group.
        assertEquals("0102 03", Base16.encode(octets, 4));
        assertEquals("0102", Base16.encode(octets, 0, 2, 4));
        assertEquals("010 203", Base16.encode(new ByteArrayInputStream(octets), 3));
        assertEquals("0 2 0 3", Base16.encode(octets, 1, 3, new StringWriter(), 1).toString());
        assertEquals("01 02 03", Base16.encode(octets, new StringWriter(), 2).toString());
    }

    @Test
    void encodesAsStreamLeavingWriterOpen() throws IOException {
        final StringWriter text = new StringWriter();
        final BufferedWriter sink = new BufferedWriter(text);
        final Base16Output out = new Base16Output(sink);
        out.write(0xab);
        out.write(new byte[] {-1, 0}, 0, 2);
        out.flush();
        assertEquals("abff00", text.toString());
        // close only flushes the writer, so the sink still takes the appended !.
        out.close();
        sink.write("!");
        sink.flush();
        assertEquals("abff00!", text.toString());
    }
}
