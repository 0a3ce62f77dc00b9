/*
 * Forwards characters to the wrapped writer and inserts the spacer each time max characters have
 * passed since the start or the last spacer. The count carries across write calls in remaining, so
 * text split into any chunks gets spacers at the same places.
 */
package com.telravik.stream;

import java.io.IOException;
import java.io.Writer;

/**
 * Splits texts into sized clusters.
 */
public final class Cluster extends Writer {
    private Writer out;
    private String spacer;
    private int max;
    /**
     * Characters still allowed before the next spacer; starts at max and reaches zero at a cluster
     * boundary.
     */
    private int remaining;

    /**
     * Constructs an instance
     */
    public Cluster(final Writer out, final String spacer, final int max) {
        this.out = out;
        this.spacer = spacer;
        this.max = max;
        this.remaining = max;
    }

    /** {@inheritDoc} */
    public void close() throws IOException {
        out.close();
    }
    /** {@inheritDoc} */
    public void flush() throws IOException {
        out.flush();
    }

    /** {@inheritDoc} */
    public void write(final int c) throws IOException {
        // The spacer is written only when a further character arrives, so the output never ends
        // with one.
        if (0 == remaining) {
            out.write(spacer);
            remaining = max;
        }
        out.write(c);
        --remaining;
    }
    /** {@inheritDoc} */
    public void write(final String text,
                      int off,
                      int len) throws IOException {
        // The strict comparison leaves a run that exactly fills the cluster without a spacer; e.g.
        // max 4, fresh, "abcdefghij" gives "abcd", spacer, "efgh", spacer, "ij", remaining 2.
        while (len > remaining) {
            out.write(text, off, remaining);
            out.write(spacer);
            off += remaining;
            len -= remaining;
            remaining = max;
        }
        out.write(text, off, len);
        remaining -= len;
    }
    /** {@inheritDoc} */
    public void write(final char[] text,
                      int off,
                      int len) throws IOException {
        while (len > remaining) {
            out.write(text, off, remaining);
            out.write(spacer);
            off += remaining;
            len -= remaining;
            remaining = max;
        }
        out.write(text, off, len);
        remaining -= len;
    }
}
