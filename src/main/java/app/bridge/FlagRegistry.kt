package app.bridge

import com.google.android.gms.internal.measurement.e3_2
import com.google.android.gms.internal.measurement.m4
import com.google.android.gms.internal.measurement.o4_2
import com.google.android.gms.internal.measurement.r3_2
import com.google.android.gms.internal.measurement.v3_2
import com.google.android.gms.internal.measurement.x3_2

/**
 * The holder flags that ConfigValueProvider reads; reading all loads them.
 */
object FlagRegistry {
    @JvmField val all = listOf(r3_2.b, x3_2.a, e3_2.a, m4.a, v3_2.b, o4_2.a)
}
