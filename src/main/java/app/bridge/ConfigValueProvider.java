/*
 * A single class serves many small callbacks: the interface a caller holds decides which method
 * runs, and the integer mode fixed at construction picks the branch inside getFlagValue and
 * newCryptoInstance. Static constants with fixed modes stand for individual measurement flags, so
 * a flag is read by calling getFlagValue on the matching constant. Other methods register host
 * handlers on Flutter channels, forward TOTP secret calls to Firebase Auth, send a hand-built SMS
 * retriever request over a binder, create single-thread task runners, and choose between local and
 * remote dynamic module versions.
 */
package app.bridge;

import android.content.Context;
import android.os.Parcel;
import android.os.SystemClock;

import authpigeon.PigeonCodec;
import authpigeon.TotpSecretHandler;
import channels.CallChannel;
import channels.CallCodec;
import channels.Messenger;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult;
import com.google.android.gms.internal.measurement.b3_2;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.d3_2;
import com.google.android.gms.internal.measurement.d4_2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.e4_2;
import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.gms.internal.measurement.m4;
import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.gms.internal.measurement.q3_2;
import com.google.android.gms.internal.measurement.r3_2;
import com.google.android.gms.internal.measurement.u3_2;
import com.google.android.gms.internal.measurement.v3_2;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.gms.internal.measurement.x3_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.TotpSecret;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import components.Dependencies;
import components.InstanceFactory;
import crypto.EngineFactory;
import engine.ScriptExecutor;
import gmsclient.ServiceClient;
import inject.InstanceProvider;
import messaging.BasicChannel;
import modules.ModuleSelectionPolicy;
import modules.ModuleVersions;
import sms.SmsCallback;
import sms.SmsClient;
import sms.SmsServiceProxy;
import time.TimeSource;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;
import java.util.concurrent.Executors;

public final class ConfigValueProvider implements ValueSupplier, InstanceProvider, EngineFactory,
        InstanceFactory, ModuleSelectionPolicy, TimeSource,
        RemoteCall {

    public static final ConfigValueProvider batchSizeFlag = new ConfigValueProvider(0);
    public static final ConfigValueProvider minTimeAfterBootFlag = new ConfigValueProvider(1);
    public static final ConfigValueProvider bundleForBackgroundedFlag = new ConfigValueProvider(2);
    public static final ConfigValueProvider defaultFlagValuesFlag = new ConfigValueProvider(3);
    public static final ConfigValueProvider cachedBooleanFlag = new ConfigValueProvider(4);
    public static final ConfigValueProvider secondCachedBooleanFlag = new ConfigValueProvider(5);
    public static final ConfigValueProvider cachedIntFlag = new ConfigValueProvider(6);
    public static final ConfigValueProvider thirdCachedBooleanFlag = new ConfigValueProvider(7);
    public static final ConfigValueProvider attributionServiceFlag = new ConfigValueProvider(8);
    public static final ConfigValueProvider triggerRedactionFlag = new ConfigValueProvider(9);
    public static final ConfigValueProvider triggerUrisHighPriorityFlag = new ConfigValueProvider(10);
    public static final ConfigValueProvider maxEventsPerDayFlag = new ConfigValueProvider(11);
    public static ConfigValueProvider sharedInstance = null;
    public static final ConfigValueProvider boxedBooleanFlag = new ConfigValueProvider(12);

    /**
     * Mode 13 has no case of its own in getFlagValue, so this constant reads the flag of the
     * default branch.
     */
    public static final ConfigValueProvider secondBoxedBooleanFlag = new ConfigValueProvider(13);

    /**
     * Mode 21 has no case in either switch, so getFlagValue returns the default-branch flag and
     * newCryptoInstance returns a MessageDigest.
     */
    public static final ConfigValueProvider defaultModeInstance = new ConfigValueProvider(21);

    /**
     * Fixed per instance; it selects the branch in getFlagValue and newCryptoInstance and is
     * ignored by every other method.
     */
    public final int mode;

    public ConfigValueProvider(int mode) {
        this.mode = mode;
    }

    public ConfigValueProvider(Object source, int mode) {
        this.mode = mode;
    }

    public ConfigValueProvider(ScriptExecutor executor) {
        // Uses mode 15, then registers a ChannelCallHandler holding this instance on the
        // executor's deferred-component channel, so calls arriving there reach this object.
        this(15);
        ChannelCallHandler handler = new ChannelCallHandler(this, 15);
        CallCodec codec = CallCodec.INSTANCE;
        CallChannel channel = new CallChannel(executor, "flutter/deferredcomponent", codec, null);
        channel.setCallHandler(handler);
    }

    /**
     * Wires both TOTP secret host methods onto pigeon channels sharing one codec; passing null for
     * api clears both handlers instead of registering them.
     */
    public static void setUpMultiFactorTotpApi(Messenger messenger, ConfigValueProvider api) {
        PigeonCodec codec = PigeonCodec.INSTANCE;

        BasicChannel qrCodeChannel = new BasicChannel(messenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.MultiFactorTotpSecretHostApi.generateQrCodeUrl",
                codec, null);
        if (api != null) {
            // The index 0 here and 1 below distinguish the two handlers, matching the QR code and
            // OTP app channels they are attached to.
            qrCodeChannel.setHandler(new TotpSecretHandler(api, 0));
        } else {
            qrCodeChannel.setHandler(null);
        }

        BasicChannel otpAppChannel = new BasicChannel(messenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.MultiFactorTotpSecretHostApi.openInOtpApp",
                codec, null);
        if (api != null) {
            otpAppChannel.setHandler(new TotpSecretHandler(api, 1));
        } else {
            otpAppChannel.setHandler(null);
        }
    }

    public String generateQrCodeUrl(String secretKey, String accountName, String issuer) {
        // Each call wraps the key in a new TotpSecret, so no secret object is kept between calls.
        return new TotpSecret(secretKey).generateQrCodeUrl(accountName, issuer);
    }

    public void openInOtpApp(String secretKey, String qrCodeUrl) {
        new TotpSecret(secretKey).openInOtpApp(qrCodeUrl);
    }

    @Override

    public Object create(Dependencies container) {
        // Builds the component from the given dependency container through
        // AnalyticsConnectorRegistrar; mode plays no part.
        return AnalyticsConnectorRegistrar.zza(container);
    }

    @Override
    public Object get() {
        // Every call creates a new single-thread executor, so each returned TaskRunner runs its
        // work serially on its own thread.
        return new TaskRunner(Executors.newSingleThreadExecutor(), 1);
    }

    @Override

    public Object getFlagValue() {
        // Each mode reads one measurement flag; the registry and holder reads make sure they are initialised first.
        switch (mode) {
            case 0: {
                List flags = FlagRegistry.all;
                b3_2.b.get();
                // The long is cast to int, so a flag value above Integer.MAX_VALUE wraps rather
                // than failing; for example 2147483648 becomes -2147483648.
                return (int) ((Long) c3_2.a.f(65536L, "measurement.upload.max_batch_size", 75).get()).longValue();
            }
            case 1: {
                List flags = FlagRegistry.all;
                b3_2.b.get();
                return (int) ((Long) c3_2.a.f(90L,
                        "measurement.rb.attribution.client.min_time_after_boot_seconds", 55).get()).longValue();
            }
            case 2: {
                List flags = FlagRegistry.all;
                b3_2.b.get();
                // The boxed Boolean is returned directly, so a null flag value passes through as
                // null instead of throwing.
                return (Boolean) c3_2.a.b(2, "measurement.config.bundle_for_all_apps_on_backgrounded", true).get();
            }
            case 3: {
                List flags = FlagRegistry.all;
                b3_2.b.get();
                return (Boolean) c3_2.a.b(10, "measurement.config.default_flag_values", true).get();
            }
            case 4: {
                List flags = FlagRegistry.all;
                // The cast requires the holder to be an r3_2 before its static flag is read; any
                // other type throws ClassCastException here.
                r3_2 holder = (r3_2) q3_2.b.a.a;
                return (Boolean) r3_2.b.get();
            }
            case 5: {
                List flags = FlagRegistry.all;
                x3_2 holder = (x3_2) w3_2.b.a.a;
                return (Boolean) x3_2.a.get();
            }
            case 6: {
                List flags = FlagRegistry.all;
                e3_2 holder = (e3_2) d3_2.b.a.a;
                // Narrowed from Long to int in the same way as modes 0, 1 and 11.
                return (int) ((Long) e3_2.a.get()).longValue();
            }
            case 7: {
                List flags = FlagRegistry.all;
                m4 holder = (m4) l4_2.b.a.a;
                return (Boolean) m4.a.get();
            }
            case 8: {
                List flags = FlagRegistry.all;
                d4_2.b.get();
                // Modes 8 to 10 read through d4_2 and e4_2 rather than the b3_2 and c3_2 pair used
                // by modes 0 to 3 and 11.
                return (Boolean) e4_2.a.b(6, "measurement.rb.attribution.service", true).get();
            }
            case 9: {
                List flags = FlagRegistry.all;
                d4_2.b.get();
                return (Boolean) e4_2.a.b(7, "measurement.rb.attribution.enable_trigger_redaction", true).get();
            }
            case 10: {
                List flags = FlagRegistry.all;
                d4_2.b.get();
                return (Boolean) e4_2.a.b(2, "measurement.rb.attribution.service.trigger_uris_high_priority", true).get();
            }
            case 11: {
                List flags = FlagRegistry.all;
                b3_2.b.get();
                return (int) ((Long) c3_2.a.f(100000L, "measurement.upload.max_events_per_day", 71).get()).longValue();
            }
            case 12: {
                v3_2 holder = (v3_2) u3_2.b.a.a;
                // Unboxing into a primitive means a null flag value throws NullPointerException
                // here, unlike modes 4, 5 and 7, which return the Boolean as is.
                boolean booleanValue = (Boolean) v3_2.b.get();
                return booleanValue;
            }
            default: {
                // Reached by mode 13, by mode 21 and by any other mode without its own case.
                o4_2 holder = (o4_2) n4_2.b.a.a;
                boolean booleanValue = (Boolean) o4_2.a.get();
                return booleanValue;
            }
        }
    }

    @Override

    public long elapsedRealtimeMillis() {
        // Milliseconds since boot including deep sleep, so the value never jumps when the wall
        // clock is changed.
        return SystemClock.elapsedRealtime();
    }

    @Override

    public void accept(Object client, Object completionSource) {
        // The casts require an SmsClient whose service is an SmsServiceProxy and a
        // TaskCompletionSource; any other types throw ClassCastException.
        ServiceClient serviceClient = (SmsClient) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        SmsServiceProxy service = (SmsServiceProxy) serviceClient.getService();
        // The callback is given the completion source, which ties the caller's task to this
        // service call; accept itself returns nothing.
        SmsCallback callback = new SmsCallback(0, taskCompletionSource);
        // The request parcel is written by hand and sent to the service with call code 2.
        Parcel parcel = Parcel.obtain();
        // The interface token must come first so the service can check the descriptor; the null
        // string and the callback binder follow in the order the service reads them.
        parcel.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
        parcel.writeString(null);
        parcel.writeStrongBinder(callback);
        service.transact(parcel, 2);
    }

    @Override

    public Object newCryptoInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // Mode 17 yields a KeyFactory; every other mode, including 21 and the flag modes, yields a
        // MessageDigest.
        switch (mode) {
            default:
                // A null provider lets the JCA pick the most preferred installed provider; an
                // unknown algorithm throws NoSuchAlgorithmException to the caller.
                return provider == null ? MessageDigest.getInstance(algorithm) : MessageDigest.getInstance(algorithm, provider);
            case 17:
                return provider == null ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, provider);
        }
    }

    @Override

    public SelectionResult checkModuleAvailability(Context context, String moduleName, ModuleVersions versions) {
        // Fields left unset keep their defaults, so selection stays 0 when neither a local nor a
        // remote version is found.
        SelectionResult result = new SelectionResult();
        int localVersion = versions.localVersion(context, moduleName);
        result.localVersion = localVersion;
        // A local module wins outright with selection -1 and the remote lookup is skipped; for
        // example a local version of 5 gives -1 whatever the remote holds.
        if (localVersion != 0) {
            result.selection = -1;
        } else {
            // Queried only when no local version exists; a non-zero remote version gives selection
            // 1.
            int remoteVersion = versions.remoteVersion(context, moduleName, true);
            result.remoteVersion = remoteVersion;
            if (remoteVersion != 0) {
                result.selection = 1;
            }
        }
        return result;
    }
}
