/*
 * Immutable pair of a library name and an event type, with value equality, hashing and a text form
 * that always reports firelog as enabled.
 */
package app.core;

public final class LoggingOptions {
    public final String libraryName;
    public final int firelogEventType;

    public LoggingOptions(String libraryName, int firelogEventType) {
        this.libraryName = libraryName;
        this.firelogEventType = firelogEventType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof LoggingOptions)) {
            return false;
        } else {
            LoggingOptions that = (LoggingOptions) o;
            // A null libraryName makes both equals and hashCode throw NullPointerException.
            return this.libraryName.equals(that.libraryName) && this.firelogEventType == that.firelogEventType;
        }
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.libraryName.hashCode();
        h *= 1000003;
        // 1231 is Boolean.hashCode(true), standing for the fixed enableFirelog flag. For
        // libraryName "a" (hash 97), the first XOR above gives 1000003 ^ 97 = 999970, and each
        // multiply wraps on int overflow.
        h ^= 1231;
        h *= 1000003;
        h ^= this.firelogEventType;
        return h;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("MLKitLoggingOptions{");
        builder.append("libraryName=" + this.libraryName + ", ");
        builder.append("enableFirelog=" + true + ", ");
        builder.append("firelogEventType=" + this.firelogEventType);
        builder.append("}");
        return builder.toString();
    }
}
