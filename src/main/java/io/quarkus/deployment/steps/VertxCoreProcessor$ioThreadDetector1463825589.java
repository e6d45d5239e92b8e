/*
 * Stores the value returned by VertxCoreRecorder.detector under "proxykey37" so that later startup
 * tasks can look it up.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$ioThreadDetector1463825589 implements StartupTask {

    public VertxCoreProcessor$ioThreadDetector1463825589() {

    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        // Names the build step, then runs deploy_0 with two slots.
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        {
            slots[0] = new VertxCoreRecorder();
            {
                {
                    {
                        context.putValue("proxykey37", ((VertxCoreRecorder) slots[0]).detector());
                    }
                }
            }
        }
    }
}
