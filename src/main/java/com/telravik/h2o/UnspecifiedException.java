package com.telravik.h2o;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * A checked exception that was unexpected.
 */
public final class UnspecifiedException extends RuntimeException {

    /**
     * Not given to the superclass, so getCause() returns null; each override prints this trace
     * after the wrapper's own, under "Caused by:".
     */
    private Exception subject;

    /**
     * Constructs an instance.
     * @param e                 the unexpected exception
     */
    public UnspecifiedException(final Exception e) {
        subject = e;
    }
    /**
     * Constructs an instance.
     * @param e               the unexpected subject
     * @param reason           wrapping reason for the exception
     */
    public UnspecifiedException(final Exception e, final String reason) {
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
