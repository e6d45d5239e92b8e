/*
 * Prepares RESTEasy injection at startup. deploy_0 creates a ResteasyInjectorFactoryRecorder and
 * calls its setup with no arguments. It stores the returned value in the startup context under
 * "proxykey135", where other steps can fetch it by that key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyCommonProcessor$setupResteasyInjection131820800 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
        Object[] slots = new Object[2];
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new ResteasyInjectorFactoryRecorder();
        context.putValue("proxykey135", ((ResteasyInjectorFactoryRecorder) slots[0]).setup());
    }

}
