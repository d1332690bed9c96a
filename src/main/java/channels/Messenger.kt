package channels

/**
 * Carries plain values (String, Number, Boolean, List, Map, null) over named channels; a null handler
 * clears the channel's.
 */
interface Messenger {
    fun interface Reply {
        fun reply(message: Any?)
    }

    fun interface Handler {
        fun onMessage(message: Any?, reply: Reply)
    }

    fun send(channel: String, message: Any?, callback: Reply)

    fun setMessageHandler(channel: String, handler: Handler?)
}
