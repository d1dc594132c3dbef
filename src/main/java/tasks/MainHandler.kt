/*
 * Supplies one shared Handler bound to the main Looper, created lazily the first time mainHandler
 * is read.
 */
package tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

object MainHandler {

  private val executorLazy = lazy { Executors.newFixedThreadPool(1) }
  private val handlerLazy  = lazy { Handler(Looper.getMainLooper()) }

  val mainHandler: Handler
    get() {
      return handlerLazy.value
    }
}
