/*
 * Plays both sides once. It wires a provider and a deferred component manager to a ScriptExecutor,
 * sends deferred-component and TOTP calls that print their replies, prints the batch-size flag,
 * and starts the SMS retriever. The manager must be set and the handlers registered before any
 * send. Otherwise the handler replies with an error list, or ScriptExecutor replies null for a
 * channel with no handler.
 */
package app;

import app.bridge.ConfigValueProvider;
import channels.Injector;
import channels.PlayStoreDeferredComponentManager;
import com.google.android.gms.auth.api.phone.internal.SmsRetrieverService;
import com.google.android.gms.tasks.TaskCompletionSource;
import engine.ScriptExecutor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sms.SmsClient;

import java.util.List;
import java.util.Map;

/**
 * Plays the host and the script side.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        ScriptExecutor executor = new ScriptExecutor();
        ConfigValueProvider provider = new ConfigValueProvider(executor);
        Injector.instance().deferredComponentManager = new PlayStoreDeferredComponentManager();
        ConfigValueProvider.setUpMultiFactorTotpApi(executor, provider);

        Map<String, Object> maps = Map.of("loadingUnitId", 2, "componentName", "maps");
        // Replies print before send returns, since ScriptExecutor calls the handler in place and
        // the handler replies directly.
        executor.send("flutter/deferredcomponent", List.of("installDeferredComponent", maps), System.out::println);
        executor.send("flutter/deferredcomponent", List.of("getDeferredComponentInstallState", maps), System.out::println);
        executor.send("dev.flutter.pigeon.firebase_auth_platform_interface.MultiFactorTotpSecretHostApi.generateQrCodeUrl",
                List.of("JBSWY3DPEHPK3PXP", "ada@example.com", "Example Co"), System.out::println);
        System.out.println("max batch size: " + ConfigValueProvider.batchSizeFlag.getFlagValue());

        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        provider.accept(new SmsClient(new SmsRetrieverService()), source);
        // The task is read right after accept, so this relies on the success Status arriving
        // within that call.
        System.out.println("SMS retriever started: " + source.getTask().isSuccessful());
    }
}
