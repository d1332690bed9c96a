/*
 * Memberless open class that other classes can extend.
 */
package app.wrapper

open class QueryWrapperBase
