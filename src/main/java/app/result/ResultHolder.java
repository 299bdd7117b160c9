/*
 * Immutable carrier for a parent Node, a cause, a value and a state.
 */
package app.result;

public final class ResultHolder {
    public final Node parent;
    public final Throwable cause;
    public final Object value;
    public final Object state;
    /**
     * Stores the arguments unchecked, so any field may be null.
     */
    public ResultHolder(Node parent, Throwable cause, Object value, Object state) {
        this.parent = parent;
        this.cause = cause;
        this.value = value;
        this.state = state;
    }
}
