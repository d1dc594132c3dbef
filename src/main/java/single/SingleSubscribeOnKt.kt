package single

import java.util.concurrent.Executor

/**
 * The upstream is subscribed on the executor, once per subscribe.
 */
public fun <T> Single<T>.subscribeOn(executor: Executor): Single<T> {
    return SingleSubscribeOn(this, executor)
}
