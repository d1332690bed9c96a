/*
 * Robolectric tests that send messages through a ScriptExecutor or call ConfigValueProvider
 * members directly. ScriptExecutor runs the handler inside send, so replies are captured
 * synchronously. Flag tests set a JVM system property only around one read. The Injector singleton
 * and the shared provider instances carry state between tests.
 */
package app

import android.content.Context
import android.os.Parcel
import android.os.SystemClock
import app.bridge.ChannelHolder
import app.bridge.ConfigValueProvider
import app.bridge.ConfigValueProvider.*
import app.bridge.MeasurementHost
import app.wrapper.Query
import app.wrapper.QueryWrapper
import base.Component
import channels.Injector
import channels.PlayStoreDeferredComponentManager
import com.google.android.gms.auth.api.phone.internal.SmsRetrieverService
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import engine.ScriptExecutor
import modules.ModuleVersions
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sms.SmsCallback
import sms.SmsClient
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class JobsTest {
    private val executor = ScriptExecutor()

    private fun send(channel: String, vararg message: Any): Any? {
        // This sentinel tells a missing reply apart from a null one; ScriptExecutor replies null
        // when the channel has no handler.
        var reply: Any? = "no reply"
        // The vararg arrives as an array; toList gives the positional list that handlers cast.
        executor.send(channel, message.toList()) { reply = it }
        return reply
    }

    private fun callDeferred(method: String) =
        send("flutter/deferredcomponent", method, mapOf("loadingUnitId" to 2, "componentName" to "maps"))

    private fun read(flag: ConfigValueProvider, name: String, value: String): Any {
        System.setProperty(name, value)
        return flag.flagValue.also { System.clearProperty(name) }
    }

    @Test
    fun flagsReadTheirPropertyOrDefault() {
        assertEquals(65536, batchSizeFlag.flagValue)
        // 4294967301 is 2^32 + 5, so the expected 5 is what keeping only the low 32 bits of the
        // long gives.
        assertEquals(5, read(batchSizeFlag, "measurement.upload.max_batch_size", "4294967301"))
        assertEquals(false, read(attributionServiceFlag, "measurement.rb.attribution.service", "false"))
        assertEquals(true, read(secondBoxedBooleanFlag, "secondBoxedBooleanFlag", "true"))
        assertEquals(true, read(defaultModeInstance, "secondBoxedBooleanFlag", "true"))
    }

    @Test
    fun deferredComponentCallsGoThroughTheManager() {
        ConfigValueProvider(executor)
        Injector.instance().deferredComponentManager = null
        // With no manager, the handler throws, and the codec's error list starts with the
        // exception's simple class name.
        assertEquals("IllegalStateException", (callDeferred("installDeferredComponent") as List<*>)[0])
        Injector.instance().deferredComponentManager = PlayStoreDeferredComponentManager()
        assertEquals(listOf(null), callDeferred("installDeferredComponent"))
        assertEquals(listOf("installed"), callDeferred("getDeferredComponentInstallState"))
        callDeferred("uninstallDeferredComponent")
        assertEquals(listOf("unknown"), callDeferred("getDeferredComponentInstallState"))
        assertEquals("UnsupportedOperationException", (callDeferred("load") as List<*>)[0])
    }

    @Test
    fun totpChannelsServeTheApiUntilCleared() {
        val api = "dev.flutter.pigeon.firebase_auth_platform_interface.MultiFactorTotpSecretHostApi."
        setUpMultiFactorTotpApi(executor, defaultModeInstance)
        // Uri.encode turns the space into %20 and the @ into %40 in the issuer and account name.
        assertEquals(listOf("otpauth://totp/Acme%20Co:ada%40x.org?secret=KEY&issuer=Acme%20Co"),
            send(api + "generateQrCodeUrl", "KEY", "ada@x.org", "Acme Co"))
        assertEquals(listOf(null), send(api + "openInOtpApp", "KEY", "otpauth://x"))
        // Passing null clears both handlers, so the next send finds none and the reply is null
        // rather than a list.
        setUpMultiFactorTotpApi(executor, null)
        assertNull(send(api + "generateQrCodeUrl", "KEY", "ada@x.org", "Acme Co"))
    }

    @Test
    fun smsRetrieverStatusCompletesTheTask() {
        val started = TaskCompletionSource<Void>()
        defaultModeInstance.accept(SmsClient(SmsRetrieverService()), started)
        // Success is checked right after accept, so the service must answer within that call.
        assertTrue(started.task.isSuccessful)
        val failed = TaskCompletionSource<Void>()
        val status = Parcel.obtain()
        Status.RESULT_TIMEOUT.writeToParcel(status, 0)
        SmsCallback(0, failed).transact(1, status, null, 0)
        assertEquals(Status.RESULT_TIMEOUT.statusCode, (failed.task.exception as ApiException).statusCode)
    }

    @Test
    fun eachTaskRunnerHasItsOwnThread() {
        val runner = defaultModeInstance.get() as Executor
        val thread = CompletableFuture.supplyAsync(Thread::currentThread, runner).get()
        // Two tasks on one runner share a thread, while a second get gives a different thread:
        // each runner owns one thread.
        assertSame(thread, CompletableFuture.supplyAsync(Thread::currentThread, runner).get())
        assertNotSame(thread, CompletableFuture.supplyAsync(Thread::currentThread, defaultModeInstance.get() as Executor).get())
    }

    @Test
    fun cryptoEnginesFollowTheMode() {
        assertTrue(defaultModeInstance.newCryptoInstance("SHA-256", null) is MessageDigest)
        // Mode 17 is expected to create KeyFactory engines, while the default mode creates
        // MessageDigest ones.
        assertTrue(ConfigValueProvider(17).newCryptoInstance("RSA", null) is KeyFactory)
        assertThrows(NoSuchAlgorithmException::class.java) { defaultModeInstance.newCryptoInstance("NONE", null) }
    }

    @Test
    fun analyticsConnectorTakesTheContainersContext() {
        val context = RuntimeEnvironment.getApplication()
        // This lambda is the Dependencies container, answering every lookup with the application
        // Context.
        assertSame(context, (defaultModeInstance.create { context } as AnalyticsConnectorRegistrar.Connector).context)
    }

    private fun select(local: Int, remote: Int) = defaultModeInstance.checkModuleAvailability(null, "module",
        object : ModuleVersions {
            override fun localVersion(context: Context?, moduleName: String) = local
            override fun remoteVersion(context: Context?, moduleName: String, forceStaging: Boolean) = remote
        }).let { listOf(it.localVersion, it.remoteVersion, it.selection) }

    @Test
    fun moduleSelectionPrefersLocalThenRemote() {
        // Local 3 wins over remote 7: remote is reported as 0 and selection as -1.
        assertEquals(listOf(3, 0, -1), select(3, 7))
        // Without a local version, remote 7 is chosen with selection 1; with neither version, all
        // three values are 0.
        assertEquals(listOf(0, 7, 1), select(0, 7))
        assertEquals(listOf(0, 0, 0), select(0, 0))
    }

    @Test
    fun clockFollowsElapsedRealtime() {
        val start = defaultModeInstance.elapsedRealtimeMillis()
        SystemClock.sleep(1000)
        // Robolectric's paused clock advances exactly by the sleep, so the difference is exactly
        // 1000.
        assertEquals(start + 1000, defaultModeInstance.elapsedRealtimeMillis())
    }

    @Test
    fun channelHolderRegistersUnderItsOwnersParent() {
        val root = Component(null)
        val host = MeasurementHost(root)
        val holder = object : ChannelHolder(host) {}
        assertSame(host, holder.owner)
        // The expected list shows that the holder registers under host's parent, root, rather than
        // under host.
        assertEquals(listOf(host, holder), root.children)
    }

    @Test
    fun wrappersAreEqualByTheirQuery() {
        val query = Query()
        // copy with the same Query gives an equal wrapper. Because Query compares by identity, a
        // new Query makes the wrappers unequal.
        assertEquals(QueryWrapper(query), QueryWrapper(Query()).copy(query))
        assertEquals(QueryWrapper(query).hashCode(), QueryWrapper(query).hashCode())
        assertNotEquals(QueryWrapper(query), QueryWrapper(Query()))
    }
}
