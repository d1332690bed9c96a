package engine

import channels.Messenger

/**
 * Links the script side to the platform's channel handlers; a channel without one replies null.
 */
open class ScriptExecutor : Messenger {
    private val handlers = HashMap<String, Messenger.Handler?>()

    override fun send(channel: String, message: Any?, callback: Messenger.Reply) {
        val handler = handlers[channel]
        if (handler == null) callback.reply(null) else handler.onMessage(message, callback)
    }

    override fun setMessageHandler(channel: String, handler: Messenger.Handler?) {
        handlers[channel] = handler
    }
}
