/*
 * Wraps a single Query in a data class extending QueryWrapperBase.
 */
package app.wrapper

/**
 * Generated equals, hashCode and copy use only the query property.
 */
data class QueryWrapper(
    val query: Query
) : QueryWrapperBase()
