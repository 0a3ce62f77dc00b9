package com.telravik.stream.base16;

import com.telravik.h2o.UnspecifiedException;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * The input mapping of Base16 codecs (also known as <a
 * href="http://tools.ietf.org/html/rfc4648">RFC 4648 - Hexadecimal
 * Encoding</a>).
 */
public final class Base16Input extends InputStream {
    private Reader in;

    /**
     * Constructs an instance.
     * @param in                 a base16 encoded data source
     */
    public Base16Input(final Reader in) { this.in = in; }

    /** {@inheritDoc} */
    public int available() {
        // We don't know how many characters there are until we see
        // them, so be conservative and answer zero
        return 0;
    }
    /** {@inheritDoc} */
    public void close() throws IOException {
        in.close();
    }
    /** {@inheritDoc} */
    public void mark(final int limit) {
        try {
            // The limit counts octets but the reader counts characters, two to an octet (any
            // whitespace counts too); it is capped where doubling would overflow.
            in.mark((int)Math.min(2L * limit, Integer.MAX_VALUE));
        } catch (final IOException cannotHappen) {
            // Reader.mark declares IOException but InputStream.mark declares none, so it is
            // wrapped unchecked.
            throw new UnspecifiedException(cannotHappen);
        }
    }
    /** {@inheritDoc} */
    public boolean markSupported() {
        return in.markSupported();
    }
    /** {@inheritDoc} */
    public int read() throws IOException {
        char buff;
        // Whitespace is skipped before each digit, including between the two digits of one octet.
        do {
            final int c = in.read();
            // End of input between octets is a normal end.
            if (-1 == c) { return -1; }
            buff = (char)c;
        } while (Character.isWhitespace(buff));
        final int a = Character.digit(buff, 16);
        if (-1 == a) {
            throw new InvalidBase16Encoding("The Data should be 'a' to 'f' or "
                   + "'A' to'F' or 0 to 9 \n Invalid base16 character: " + buff);
        }
        do {
            final int c = in.read();
            // End of input after one digit leaves an octet half formed, which is an error rather
            // than an end.
            if (-1 == c) {
                throw new InvalidBase16Encoding("Incomplete base16 stream");
            }
            buff = (char)c;
        } while (Character.isWhitespace(buff));
        final int b = Character.digit(buff, 16);
        if (-1 == b) {
            throw new InvalidBase16Encoding("Invalid base16 character: "
                    		+ buff);
        }
        // The high digit comes first, so "4f" gives 4 << 4 | 15 = 79. Results lie from 0 to 255,
        // so -1 only ever signals the end.
        return (a << 4) | b;
    }
    /** {@inheritDoc} */
    public void reset() throws IOException {
        in.reset();
    }
    /** {@inheritDoc} */
    public long skip(final long cnt) throws IOException {
        // Counts decoded octets, not characters. If the input ends first, it returns how many were
        // skipped.
        for (long i = cnt; 0 != i; --i) {
            if (-1 == read()) { return cnt - i; }
        }
        return cnt;
    }
}
