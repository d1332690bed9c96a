// Stand-in for Play services' remote measurement flags: a flag is the JVM system property of its name, else
// its default. b3_2 keeps a flag holder, c3_2 makes flags.
package com.google.android.gms.internal.measurement

class Flag(private val name: String, private val default: Any) {
    fun get(): Any = System.getProperty(name)?.let { if (default is Long) it.toLong() else it.toBoolean() } ?: default
}

class b3_2<T>(@JvmField val a: T) {
    fun get() = a

    companion object {
        @JvmField val b = b3_2(c3_2())
    }
}

class c3_2 {
    fun f(default: Long, name: String, slot: Int) = Flag(name, default)

    fun b(slot: Int, name: String, default: Boolean) = Flag(name, default)

    companion object {
        @JvmField val a = c3_2()
    }
}

object d4_2 { @JvmField val b = b3_2(e4_2()) }
class e4_2 { companion object { @JvmField val a = c3_2.a } }

object q3_2 { @JvmField val b = b3_2(b3_2(r3_2())) }
class r3_2 { companion object { @JvmField val b = Flag("cachedBooleanFlag", false) } }

object w3_2 { @JvmField val b = b3_2(b3_2(x3_2())) }
class x3_2 { companion object { @JvmField val a = Flag("secondCachedBooleanFlag", false) } }

object d3_2 { @JvmField val b = b3_2(b3_2(e3_2())) }
class e3_2 { companion object { @JvmField val a = Flag("cachedIntFlag", 0L) } }

object l4_2 { @JvmField val b = b3_2(b3_2(m4())) }
class m4 { companion object { @JvmField val a = Flag("thirdCachedBooleanFlag", false) } }

object u3_2 { @JvmField val b = b3_2(b3_2(v3_2())) }
class v3_2 { companion object { @JvmField val b = Flag("boxedBooleanFlag", false) } }

object n4_2 { @JvmField val b = b3_2(b3_2(o4_2())) }
class o4_2 { companion object { @JvmField val a = Flag("secondBoxedBooleanFlag", false) } }
