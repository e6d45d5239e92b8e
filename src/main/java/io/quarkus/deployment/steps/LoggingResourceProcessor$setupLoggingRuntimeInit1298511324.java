/*
 * Runs the logging setup at runtime init. deploy records the step name for the startup context and
 * allocates the slot array. deploy_0 fills the slots and builds a LoggingSetupRecorder around the
 * console runtime config. It then calls initializeLogging with the log config, the build-time log
 * config, false, null, three new empty lists, the value read from the context under "proxykey45"
 * and the NORMAL launch mode.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.ArrayList;
import java.util.List;

public class LoggingResourceProcessor$setupLoggingRuntimeInit1298511324 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        // Eleven slots cover every index from 0 to 10, and 10 is the highest index deploy_0
        // writes.
        Object[] slots = new Object[11];
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[10] = Config.ConsoleRuntimeConfig;
        slots[0] = new LoggingSetupRecorder(new RuntimeValue<>((ConsoleRuntimeConfig) slots[10]));
        slots[2] = Config.LogConfig;
        slots[3] = Config.LogBuildTimeConfig;
        // Each empty list is stored twice, once as created and once cast to List, and the cast
        // copies are the ones passed to initializeLogging.
        slots[4] = new ArrayList<>();
        slots[5] = (List) slots[4];
        slots[6] = new ArrayList<>();
        slots[7] = (List) slots[6];
        slots[8] = new ArrayList<>();
        slots[9] = (List) slots[8];
        ((LoggingSetupRecorder) slots[0]).initializeLogging((LogConfig) slots[2], (LogBuildTimeConfig) slots[3], false, null,
                (List) slots[5], (List) slots[7], (List) slots[9], (RuntimeValue) context.getValue("proxykey45"),
                LaunchMode.valueOf("NORMAL"));
    }

}
