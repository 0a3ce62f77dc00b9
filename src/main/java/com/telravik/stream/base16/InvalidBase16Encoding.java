package com.telravik.stream.base16;

import java.io.IOException;

/**
 * An invalid base16 encoding.
 */
@SuppressWarnings("serial")
public final class InvalidBase16Encoding extends IOException {

    /**
     * Constructs an instance.
     */
    public InvalidBase16Encoding() {}
    /**
     * Constructs an instance.
     */
    public InvalidBase16Encoding(final String message) {
        // As an IOException, it passes through the stream methods without wrapping.
        super(message);
    }
}
