/*
 * Creates two suppliers from runtime values stored earlier under "proxykey71" and "proxykey72",
 * stores them as "proxykey122" and "proxykey123", then maps bean key strings to values read from
 * the startup context and passes the map to ArcRecorder.initRuntimeSupplierBeans. The two
 * suppliers must be stored before the map is built, since two map entries read them back. The
 * other values, including those from "proxykey39"'s neighbours such as "proxykey55" and
 * "proxykey33" and the raw command-line arguments, come from tasks that must have run before this
 * one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {

    public SyntheticBeansProcessor$initRuntime975230615() {

    }

    /**
     * Names the build step, then runs deploy_0 with four slots.
     */
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        {
            slots[0] = new ArcRecorder();
            {
                {
                    {
                        // Wraps the RuntimeValue from "proxykey71"; the result under "proxykey122"
                        // becomes the value for the io_vertx_ext_web_Router key below.
                        context.putValue("proxykey122", ((ArcRecorder) slots[0]).createSupplier((RuntimeValue) context.getValue("proxykey71")));
                        // Wraps the RuntimeValue from "proxykey72"; the result under "proxykey123"
                        // becomes the value for the io_vertx_mutiny_ext_web_Router key below.
                        context.putValue("proxykey123", ((ArcRecorder) slots[0]).createSupplier((RuntimeValue) context.getValue("proxykey72")));
                        // One entry per key string; each value is whatever getValue returns for
                        // its key, and the key strings are passed on exactly as written.
                        slots[2] = new HashMap();
                        {
                            {
                                {
                                    {
                                        ((Map) slots[2]).put((Object) "io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", context.getValue("proxykey60"));
                                        ((Map) slots[2]).put((Object) "io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey55"));
                                        ((Map) slots[2]).put((Object) "io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey123"));
                                        ((Map) slots[2]).put((Object) "org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey78"));
                                        ((Map) slots[2]).put((Object) "io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey58"));
                                        ((Map) slots[2]).put((Object) "io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey122"));
                                        ((Map) slots[2]).put((Object) "io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey33"));
                                        ((Map) slots[2]).put((Object) "java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args"));
                                        ((Map) slots[2]).put((Object) "io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", context.getValue("proxykey59"));
                                        ((Map) slots[2]).put((Object) "io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey67"));
                                        ((Map) slots[2]).put((Object) "io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey65"));
                                        // slots[3] refers to the same map;
                                        // initRuntimeSupplierBeans receives this alias after all
                                        // eleven entries are in place.
                                        slots[3] = slots[2];
                                    }
                                }
                            }
                        }
                        ((ArcRecorder) slots[0]).initRuntimeSupplierBeans((Map) slots[3]);
                    }
                }
            }
        }
    }
}
