/*
 * A process-wide pool holds twice as many worker threads as there are processors. Callers submit
 * lambdas and get back a Future holding the result or the thrown exception.
 */
package app.extensions

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

object BackgroundExecutor {
    private val executor: ExecutorService =
        Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2)

    fun <T> submit(task: () -> T): Future<T> {
        return executor.submit(Callable<T> { task() })
    }
}
