package app.result;

/**
 * The parent a ResultHolder points at.
 */
public class Node {
}
