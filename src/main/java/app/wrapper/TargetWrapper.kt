/*
 * Wraps a single Target in a data class extending WrapperBase.
 */
package app.wrapper

import app.common.WrapperBase

/**
 * Every instance passes the same constant 22 to the WrapperBase constructor.
 */
data class TargetWrapper(
    val target: Target
) : WrapperBase(22)
