/*
 * Pairs a completion listener with the optional executor that runs it.
 */
package tasks

import java.util.concurrent.Executor

internal class CompletionListenerHandler(
    val completionListener: OnCompletionListener,
    val executor: Executor?
)
