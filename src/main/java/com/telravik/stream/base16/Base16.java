package com.telravik.stream.base16;

import com.telravik.h2o.UnexpectedException;
import com.telravik.stream.Cluster;
import com.telravik.stream.StreamCopying;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Base16 codecs (also known as <a href="http://tools.ietf.org/html/rfc4648">
 * RFC 4648 - Hexadecimal Encoding</a>).
 */
public final class Base16 {

    private Base16() {} // not constructable

    /**
     * Reads, decodes, and returns the octets from <code>in</code> as a byte
     * array.
     */
    static public byte[] decode(final Reader in) throws IOException {
        // Closing a ByteArrayOutputStream has no effect, so toByteArray still works after transfer
        // closes buff.
        final ByteArrayOutputStream buff = new ByteArrayOutputStream();
        Base16.decode(in, buff);
        return buff.toByteArray();
    }
    /**
     * Reads, decodes, and outputs the octets transmitted by a base16 encoded
     * reader.
     * @param in                 a base16 encoded data source
     * @param out                an output sink for octets
     * @return <code>out</code>
     * @throws InvalidBase16Encoding
     *                           the data is NOT a valid base16 encoding
     */
    static public OutputStream decode(final Reader in,
                                      final OutputStream out)
                                                        throws IOException {
        // transfer closes out once the input ends but leaves in open. Whitespace in the input is
        // skipped, so "4f 0A" decodes to the two octets 79 and 10.
        return StreamCopying.transfer(new Base16Input(in), out);
    }

    /**
     * Decodes the octets transmitted by a base16 encoded string.
     * @param encoding           a base16 encoding
     * @return octets that <code>encoding</code> encodes
     * @throws InvalidBase16Encoding
     *                           the string is NOT a valid base16 encoding
     */
    static public byte[] decode(final String encoding)
                        throws InvalidBase16Encoding {
        try {
            final ByteArrayOutputStream buff =
                new ByteArrayOutputStream(encoding.length() / 2);
            Base16.decode(encoding, buff);
            return buff.toByteArray();
        } catch (final IOException e) {
            // An invalid encoding is rethrown as its own checked type, with its stack trace
            // refilled to this point. Any other IOException is wrapped unchecked, so this overload
            // declares only InvalidBase16Encoding.
            if (e instanceof InvalidBase16Encoding) {
                throw (InvalidBase16Encoding)e.fillInStackTrace();
            }
            throw new UnexpectedException(e);
        }
    }
    /**
     * Decodes the octets transmitted by a base16 encoded string.
     * @param encoding           a base16 encoding
     * @param out                an output sink for octets
     * @return <code>out</code>
     * @throws InvalidBase16Encoding
     *                           the string is NOT a valid base16 encoding
     */
    static public OutputStream decode(final String encoding,
                                      final OutputStream out)
                                                        throws IOException {
        return decode(new StringReader(encoding), out);
    }

    /**
     * Determines a fixed length base16 encoding of an integer.
     * @param number             an <code>int</code> to encode
     * @param units              the number of characters to encode over
     * @return a <code>String</code> that encodes <code>number</code>
     */
    static public String encode(final int number,
                                final int units) {
        // Seven zeros plus at least one hex digit give at least eight characters, so units from 0
        // to 8 can be cut from the right. 255 with units 4 gives "00ff". -1 gives "ffffffff", so
        // units 2 gives "ff". 0x1234 with units 2 loses its high digits and gives "34". Digits are
        // lower case.
        final String buff = "0000000" + Integer.toHexString(number);
        return buff.substring(buff.length() - units);
    }

    /**
     * Reads and base16 encodes the octets from <code>in</code> using a single
     * infinite length line.
     * @param in                 an octet source to encode
     * @return a <code>String</code> transmitting the encoding of
     *          <code>in</code>
     */
    static public String encode(final InputStream in) throws IOException {
        return encode(in, new StringWriter()).toString();
    }
    /**
     * Reads and base16 encodes the octets from <code>in</code> using a fixed
     * length line.
     * @param in                 an octet source to encode
     * @param units              the number of characters to encode over
     * @return a <code>String</code> transmitting the encoding of
     *          <code>in</code>
     */
    static public String encode(final InputStream in,
                                final int units) throws IOException {
        return encode(in, new StringWriter(), units).toString();
    }
    /**
     * Transmits the base16 encoding of the octets from <code>in</code> using a
     * single infinite length line.
     * @param in                 an octet source to encode
     * @param out                an output sink for characters
     * @return <code>out</code>
     */
    static public Writer encode(final InputStream in,
                                final Writer out) throws IOException {
        // transfer reads in to its end and closes the Base16Output it was given. The caller's out
        // is returned, not that wrapper.
        StreamCopying.transfer(in, new Base16Output(out)).flush();
        return out;
    }
    /**
     * Transmits the base16 encoding of the octets from <code>in</code> using a
     * fixed length line.
     * @param in                 an octet source to encode
     * @param out                an output sink for characters
     * @param units              the number of characters to encode over
     * @return <code>out</code>
     */
    static public Writer encode(final InputStream in,
                                final Writer out,
                                final int units) throws IOException {
        // A space is written after every units characters but never at the end. With units 4, six
        // characters come out as four, a space, then two. units must be at least 1.
        Base16.encode(in, new Cluster(out, " ", units));
        return out;
    }

    /**
     * Base16 encodes an octet array.
     * @param octets             an octet array to encode
     * @return a <code>String</code> transmitting the encoding of
     *          <code>octets</code>
     */
    static public String encode(final byte[] octets) {
        // Encodes the whole array, from 0 up to its length.
        return encode(octets, 0, octets.length);
    }
    /**
     * Base16 encodes an octet array.
     * @param octets             an octet array to encode
     * @param units              the number of characters to encode over
     * @return a <code>String</code> transmitting the encoding of
     *          <code>octets</code>
     */
    static public String encode(final byte[] octets,
                                final int units) {
        return encode(octets, 0, octets.length, units);
    }
    /**
     * Base16 encodes an octet array.
     * @param octets             an octet array to encode
     * @param eos                end of source array
     * @param bos                beginning of source array
     * @return base16 <code>String</code> encoding
     */
    static public String encode(final byte[] octets,
                                final int bos,
                                final int eos) {
        try {
            // Any IOException is wrapped unchecked, so this overload declares none.
            return encode(octets, bos, eos, new StringWriter()).toString();
        } catch (final IOException cannotHappen) {
            throw new UnexpectedException(cannotHappen);
        }
    }
    /**
     * Base16 encodes an octet array.
     * @param octets             an octet array to encode
     * @param eos                end of source array
     * @param bos                beginning of source array
     * @param units              the number of characters to encode over
     * @return base16 <code>String</code> encoding
     */
    static public String encode(final byte[] octets,
                                final int bos,
                                final int eos,
                                final int units) {
        try {
            return encode(octets, bos, eos, new StringWriter(), units)
                    .toString();
        } catch (final IOException cannotHappen) {
            throw new UnexpectedException(cannotHappen);
        }
    }
    /**
     * Transmits the base16 encoding of an octet array to a data sink.
     * @param octets             an octet array to encode
     * @param eos                end of source array
     * @param bos                beginning of source array
     * @param out                an output sink for characters
     * @return <code>out</code>
     */
    static public Writer encode(final byte[] octets,
                                final int bos,
                                final int eos,
                                final Writer out) throws IOException {
        final Base16Output buff = new Base16Output(out);
        // bos is inclusive and eos exclusive, so 4 and 10 encode six octets.
        buff.write(octets, bos, eos - bos);
        // Pushes the encoding through to out before out is returned.
        buff.flush();
        return out;
    }
    /**
     * Transmits the base16 encoding of an octet array to a data sink.
     * @param octets             an octet array to encode
     * @param eos                end of source array
     * @param bos                beginning of source array
     * @param out                an output sink for characters
     * @param units              the number of characters to encode over
     * @return <code>out</code>
     */
    static public Writer encode(final byte[] octets,
                                final int bos,
                                final int eos,
                                final Writer out,
                                final int units) throws IOException {
        // Spaces come every units characters, as in the stream overload.
        Base16.encode(octets, bos, eos, new Cluster(out, " ", units));
        return out;
    }

    /**
     * Transmits the base16 encoding of an octet array using a single infinite
     * length line.
     * @param octets             an octet array to encode
     * @param out                an output sink for characters
     * @return <code>out</code>
     */
    static public Writer encode(final byte[] octets,
                                final Writer out) throws IOException {
        return Base16.encode(octets, 0, octets.length, out);
    }
    /**
     * Transmits the base16 encoding of an octet array using a fixed length
     * line.
     * @param octets             an octet array to encode
     * @param out                an output sink for characters
     * @param units              the number of characters to encode over
     * @return <code>out</code>
     */
    static public Writer encode(final byte[] octets,
                                final Writer out,
                                final int units) throws IOException {
        return Base16.encode(octets, 0, octets.length, out, units);
    }
};
