package di

import events.BaseAnalyticsEvent

/**
 * The pay-sheet's process-wide container. Its analytics keep every tracked event in order.
 */
class PaylibContainer private constructor() {

    val analytics = Analytics()

    class Analytics {
        val sandbox = Sandbox()

        private val tracked = mutableListOf<BaseAnalyticsEvent>()

        val events: List<BaseAnalyticsEvent>
            get() = synchronized(tracked) { tracked.toList() }

        fun track(event: BaseAnalyticsEvent) {
            synchronized(tracked) { tracked.add(event) }
        }
    }

    /** Sandbox (test payments) mode, off unless switched on. */
    class Sandbox {
        @Volatile
        var enabled = false

        fun isEnabled(): Boolean = enabled
    }

    companion object {
        val instance by lazy { PaylibContainer() }
    }
}
