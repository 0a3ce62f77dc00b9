package com.telravik.stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * Utilities for copying streams.
 */
public final class StreamCopying {

    private StreamCopying() {}
    /**
     * The recommended size of the copying buffer.
     */
    public static final int BLOCK_SIZE = 0x400;

    /**
     * Buffers and moves the bytes from <code>in</code> to <code>out</code>. The
     * bytes are copied using a buffer of size, <code>BLOCK_SIZE</code>.
     * @param in                 the stream to copy from
     * @param out                the stream to copy to
     * @return <code>out</code>
     */
    static public OutputStream copy(final InputStream in,
                                    final OutputStream out) throws IOException {
        return copy(in, out, BLOCK_SIZE);
    }
    /**
     * Moves the bytes from <code>in</code> to <code>out</code> through a
     * temporary buffer.
     * @param in                 the stream to copy from
     * @param out                the stream to copy to
     * @param buffSize           the number of bytes for a buffer
     * @return <code>out</code>
     */
    static public OutputStream copy(final InputStream in,
                                    final OutputStream out,
                                    final int buffSize) throws IOException {
        // buffSize must be at least 1, since a zero-length read returns 0 rather than -1.
        final byte[] buff = new byte[buffSize];
        for (int len; -1 != (len = in.read(buff)); ) {
            out.write(buff, 0, len);
        }
        // Closes in but leaves out open, the reverse of transfer; the caller still owns out.
        in.close();
        return out;
    }
    /**
     * Buffers and moves the chars from <code>in</code> to <code>out</code>. The
     * characters are copied using a buffer of size, <code>BLOCK_SIZE</code>.
     * @param in                 the stream to copy from
     * @param out                the stream to copy to
     * @return <code>out</code>
     */
    static public Writer copy(final Reader in,
                                    final Writer out) throws IOException {
        return copy(in, out, BLOCK_SIZE);
    }
    /**
     * Moves the chars from <code>in</code> to <code>out</code> using a
     * temporary buffer.
     * @param in                 the stream to copy from
     * @param out                the stream to copy to
     * @param buffSize           the number of chars for a buffer
     * @return <code>out</code>
     */
    static public Writer copy(final Reader in,
                                    final Writer out,
                                    final int buffSize) throws IOException {
        final char[] buff = new char[buffSize];
        for (int len; -1 != (len = in.read(buff)); ) {
            out.write(buff, 0, len);
        }
        // As with the byte copy, in is closed and out is left open.
        in.close();
        return out;
    }

    /**
     * Moves every byte from <code>in</code> to <code>out</code>.
     * @param in                 the stream to transfer from
     * @param out                the stream to transfer to
     * @return <code>out</code>
     */
    static public OutputStream transfer(final InputStream in,
                                        final OutputStream out)
                                                        throws IOException {
        // One element per call, so a source that decodes on each read, such as Base16Input, is
        // driven one octet at a time.
        for (int c; -1 != (c = in.read()); ) { out.write(c); }
        // Closes out but leaves in open, the reverse of copy; the caller still owns in.
        out.close();
        return out;
    }
    /**
     * Moves every char from <code>in</code> to <code>out</code>.
     * @param in                 the stream to transfer from
     * @param out                the stream to transfer to
     * @return <code>out</code>
     */
    static public Writer transfer(final Reader in,
                                  final Writer out) throws IOException {
        // As with the byte transfer, out is closed and in is left open.
        for (int c; -1 != (c = in.read()); ) { out.write(c); }
        out.close();
        return out;
    }
}
