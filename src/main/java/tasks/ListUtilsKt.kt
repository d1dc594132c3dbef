package tasks

internal fun <T> MutableList<T>.consumeAll(action: T.() -> Unit) {
    consumeEach(action)
}

// Runs the action on each element and removes it from the list afterwards.
private fun <T> MutableList<T>.consumeEach(action: T.() -> Unit) {
    // Each element is removed only after its action returns, so a throwing action leaves it and
    // the rest in the list.
    val iterator = this.iterator()
    while (iterator.hasNext()) {
        action(iterator.next())
        iterator.remove()
    }
}
