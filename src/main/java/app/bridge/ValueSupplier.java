/*
 * Supplies one value, untyped, through getFlagValue.
 */
package app.bridge;

public interface ValueSupplier {

    Object getFlagValue();
}
