package com.telravik.h2o;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * An unexpected exception.
 */
public final class UnexpectedException extends RuntimeException {

    /**
     * Not passed to the superclass, so getCause() returns null and the printStackTrace overrides
     * below are what show it.
     */
    private Exception subject;

    /**
     * Constructs an instance.
     * @param e                 the unexpected exception
     */
    public UnexpectedException(final Exception e) {
        subject = e;
    }
    /**
     * Constructs an instance.
     * @param e               the unexpected subject
     * @param reason           justification for the exception
     */
    public UnexpectedException(final Exception e, final String reason) {
        super(reason);

        subject = e;
    }

    /**
     * Gets the unexpected exception.
     */
    public Exception getSubject() {
        return subject;
    }

    /** {@inheritDoc} */
    public void printStackTrace() {
        // The PrintStream override already adds "Caused by:" and the subject's trace once.
        printStackTrace(System.err);
    }
    /** {@inheritDoc} */
    public void printStackTrace(final PrintStream out) {
        super.printStackTrace(out);
        out.println("Caused by:");
        subject.printStackTrace(out);
    }
    /** {@inheritDoc} */
    public void printStackTrace(final PrintWriter out) {
        super.printStackTrace(out);
        out.println("Caused by:");
        subject.printStackTrace(out);
    }
}
