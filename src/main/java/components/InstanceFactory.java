/*
 * Builds an object from a Dependencies container it may query.
 */
package components;

public interface InstanceFactory {

    Object create(Dependencies container);
}
