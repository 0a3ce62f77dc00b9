/*
 * Checks that UnexpectedException and UnspecifiedException keep the exception they wrap as their
 * subject. It also checks that printStackTrace names that subject exactly once, after a single
 * Caused by line. Standard error is sent to a fresh buffer for each print and restored in a
 * finally block, so a failing print cannot leave later output going into the buffer.
 */
package com.telravik.h2o;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

/**
 * The unchecked wrappers print their subject once.
 */
class WrapperTest {

    @Test
    void printsSubjectOnce() {
        final IOException inner = new IOException("inner");
        final RuntimeException[] wrappers = {
            new UnexpectedException(inner, "outer"), new UnspecifiedException(inner, "outer")};
        assertSame(inner, ((UnexpectedException)wrappers[0]).getSubject());
        assertSame(inner, ((UnspecifiedException)wrappers[1]).getSubject());
        final PrintStream err = System.err;
        for (final RuntimeException wrapper : wrappers) {
            final ByteArrayOutputStream buff = new ByteArrayOutputStream();
            System.setErr(new PrintStream(buff, true));
            try {
                wrapper.printStackTrace();
            } finally {
                System.setErr(err);
            }
            final String text = buff.toString();
            assertTrue(text.startsWith(wrapper.getClass().getName() + ": outer"));
            // A split limit of -1 keeps trailing empty pieces, so the piece count minus one is the
            // exact number of occurrences; text holding the marker once splits into 2 pieces.
            assertEquals(1, text.split("Caused by:", -1).length - 1);
            assertEquals(1, text.split("java.io.IOException: inner", -1).length - 1);
            assertTrue(text.indexOf("Caused by:") < text.indexOf("java.io.IOException: inner"));
        }
    }
}
