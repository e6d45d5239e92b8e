/*
 * Maps two bean key strings to values stored earlier in the startup context, the messaging context
 * under "proxykey120" and the value under "proxykey26", and passes the map to
 * ArcRecorder.initStaticSupplierBeans. The messaging context is put there by
 * SmallRyeReactiveMessagingProcessor$build1403496486, so that task has to run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    public SyntheticBeansProcessor$initStatic1190120725() {

    }

    /**
     * Names the build step, then runs deploy_0 with four slots.
     */
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        {
            slots[0] = new ArcRecorder();
            {
                {
                    {
                        // Both entries are added before the map is handed to
                        // initStaticSupplierBeans.
                        slots[2] = new HashMap();
                        {
                            {
                                {
                                    {
                                        ((Map) slots[2]).put((Object) "io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey120"));
                                        ((Map) slots[2]).put((Object) "io_quarkus_hibernate_validator_runtime_jaxrs_ResteasyConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey26"));
                                        // slots[3] refers to the same map as slots[2].
                                        slots[3] = slots[2];
                                    }
                                }
                            }
                        }
                        ((ArcRecorder) slots[0]).initStaticSupplierBeans((Map) slots[3]);
                    }
                }
            }
        }
    }
}
