/*
 * Creates the runtime executor: the ThreadPoolConfig from Config is given to a new
 * ExecutorRecorder, whose setupRunTime receives the shutdown context, the NORMAL launch mode, the
 * thread factory stored under "proxykey35" and the context handler stored under "proxykey39", and
 * the result is stored under "proxykey52". "proxykey39" is put by
 * VertxCoreProcessor$createVertxContextHandlers784870001, so that task has to run earlier.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {

    public ThreadPoolSetup$createExecutor2117483448() {

    }

    public void deploy(StartupContext context) {
        // Names the build step, then runs deploy_0 with three slots.
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        {
            // The config is read first because the recorder's constructor needs it.
            slots[2] = Config.ThreadPoolConfig;
            {
                slots[0] = new ExecutorRecorder((ThreadPoolConfig) slots[2]);
                {
                    {
                        {
                            // The shutdown context is looked up under the key
                            // "io.quarkus.runtime.ShutdownContext"; the other two inputs come from
                            // earlier tasks' keys.
                            context.putValue("proxykey52", ((ExecutorRecorder) slots[0]).setupRunTime((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), LaunchMode.valueOf("NORMAL"), (ThreadFactory) context.getValue("proxykey35"), (ContextHandler) context.getValue("proxykey39")));
                        }
                    }
                }
            }
        }
    }
}
