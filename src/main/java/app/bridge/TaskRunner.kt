package app.bridge

import java.util.concurrent.Executor

/**
 * Runs each task on the executor it was given.
 */
class TaskRunner(executor: Executor, @JvmField val kind: Int) : Executor by executor
