/*
 * Open base class that only stores an integer kind given at construction.
 */
package app.common

open class WrapperBase(val kind: Int)
