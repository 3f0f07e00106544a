/*
 * A checked exception that carries an integer code along with a message that must not be empty.
 */
package app.error;

import validation.Require;

public final class ErrorCodeException extends Exception {
    public final int code;

    public ErrorCodeException(String message, int code) {
        super(message);
        // Both constructors call Require.notEmpty on message after super, so the check runs on
        // every construction path.
        Require.notEmpty(message, "Provided message must not be empty.");
        this.code = code;
    }

    public ErrorCodeException(int code, Exception cause, String message) {
        super(message, cause);
        Require.notEmpty(message, "Provided message must not be empty.");
        this.code = code;
    }
}
