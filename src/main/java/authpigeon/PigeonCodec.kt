/*
 * A CallCodec subclass adding nothing but its own shared INSTANCE.
 */
package authpigeon

import channels.CallCodec

class PigeonCodec : CallCodec() {
    companion object {
        @JvmField val INSTANCE = PigeonCodec()
    }
}
