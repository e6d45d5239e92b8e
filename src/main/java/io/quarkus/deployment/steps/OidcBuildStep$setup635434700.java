/*
 * Runs the main OIDC setup at startup. deploy_0 creates an OidcRecorder and calls setup with the
 * OIDC config, the TLS config and the same "proxykey55" Supplier that the token-cache step reads.
 * It stores the result under "proxykey67" for later steps.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$setup635434700 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.setup");
        // Four slots are enough because deploy_0 writes indexes 0, 2 and 3.
        Object[] slots = new Object[4];
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new OidcRecorder();
        slots[2] = Config.OidcConfig;
        slots[3] = Config.TlsConfig;
        context.putValue("proxykey67", ((OidcRecorder) slots[0]).setup((OidcConfig) slots[2],
                (Supplier) context.getValue("proxykey55"), (TlsConfig) slots[3]));
    }

}
