/*
 * Sets up the OIDC token cache at startup. deploy_0 passes the OIDC config and the Supplier read
 * from context key "proxykey55" to OidcRecorder.setupTokenCache. It stores the result under
 * "proxykey65".
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$addDefaultCacheBean1770137752 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");
        Object[] slots = new Object[3];
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new OidcRecorder();
        slots[2] = Config.OidcConfig;
        // The Supplier is whatever an earlier step put into the shared context under "proxykey55",
        // so that step has to run before this one.
        context.putValue("proxykey65", ((OidcRecorder) slots[0]).setupTokenCache((OidcConfig) slots[2],
                (Supplier) context.getValue("proxykey55")));
    }

}
