/*
 * Adapts method-call handlers to the messenger. An incoming [method, arguments] list is split and
 * passed to the handler, and the codec encodes the result or the exception.
 */
package channels

import messaging.BasicChannel

class CallChannel(messenger: Messenger, name: String, codec: CallCodec, taskQueue: Any?) :
    BasicChannel(messenger, name, codec, taskQueue) {

    fun interface CallHandler {
        fun onMethodCall(method: String, arguments: Any?): Any?
    }

    fun setCallHandler(handler: CallHandler?) = setHandler(handler?.let {
        Messenger.Handler { message, reply ->
            val call = message as List<*>
            reply.reply(codec.reply { handler.onMethodCall(call[0] as String, call[1]) })
        }
    })
}
