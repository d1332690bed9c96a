/*
 * Handles one TOTP channel message by passing the list's positional strings to the provider and
 * replying through PigeonCodec, which wraps either the result or the exception.
 */
package authpigeon

import app.bridge.ConfigValueProvider
import channels.Messenger

/**
 * Index 0 serves generateQrCodeUrl, 1 openInOtpApp.
 */
class TotpSecretHandler(private val api: ConfigValueProvider, private val index: Int) : Messenger.Handler {
    override fun onMessage(message: Any?, reply: Messenger.Reply) {
        val args = message as List<*>
        reply.reply(PigeonCodec.INSTANCE.reply {
            if (index == 0) {
                api.generateQrCodeUrl(args[0] as String, args[1] as String, args[2] as String)
            } else {
                api.openInOtpApp(args[0] as String, args[1] as String)
                // This makes the reply a one-element list holding null.
                null
            }
        })
    }
}
