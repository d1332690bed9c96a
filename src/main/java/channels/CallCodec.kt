package channels

/**
 * A method call is the list [method, arguments]; the reply is [result], or [code, message, details]
 * when the call throws.
 */
open class CallCodec {
    fun reply(call: () -> Any?): List<Any?> =
        try {
            listOf(call())
        } catch (e: Exception) {
            listOf(e.javaClass.simpleName, e.message, null)
        }

    companion object {
        @JvmField val INSTANCE = CallCodec()
    }
}
