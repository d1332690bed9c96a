package channels

/**
 * The one shared injector; its deferred component manager is null where the app sets none.
 */
class Injector private constructor() {
    @JvmField var deferredComponentManager: DeferredComponentManager? = null

    companion object {
        private val INSTANCE = Injector()

        @JvmStatic fun instance() = INSTANCE
    }
}
