/*
 * Non-instantiable holder class with no members beyond its private constructor.
 */
package app.convert.constants;

public final class UtilityHolder {

    private UtilityHolder() {
    }
}
