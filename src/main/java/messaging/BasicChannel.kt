/*
 * Binds one channel name to a messenger, so setHandler installs that name's handler, or clears it
 * when given null.
 */
package messaging

import channels.CallCodec
import channels.Messenger

open class BasicChannel(
    private val messenger: Messenger,
    private val name: String,
    @JvmField protected val codec: CallCodec,
    taskQueue: Any?
) {
    fun setHandler(handler: Messenger.Handler?) = messenger.setMessageHandler(name, handler)
}
