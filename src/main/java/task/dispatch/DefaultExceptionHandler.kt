package task.dispatch

/**
 * Where errors go that no subscriber handles.
 */
public object DefaultExceptionHandler {
    private val defaultHandler: (Throwable) -> Unit = { it.printStackTrace() }

    public fun getDefaultHandler(): (Throwable) -> Unit = defaultHandler
}
