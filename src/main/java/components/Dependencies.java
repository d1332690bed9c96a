/*
 * Looks up an object by its requested class and returns it untyped.
 */
package components;

public interface Dependencies {

    Object get(Class<?> type);
}
