/*
 * Passes a fixed set of resource paths under /openapi-ui/, /health-ui/ and /template/ to
 * StaticResourcesRecorder.start and stores the returned value in the startup context under
 * "proxykey132". The set holds both file paths, such as "/health-ui/index.html", and directory
 * paths ending in a slash, such as "/health-ui/". Unlike the messaging task, deploy_0 here has no
 * catch block, so any exception from the recorder leaves deploy unchanged.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * StartupTask with no fields; each deploy builds a new set.
 */
public class StaticResourcesProcessor$runtimeInit1493424519 implements StartupTask {

    public StaticResourcesProcessor$runtimeInit1493424519() {

    }

    /**
     * Names the build step, then runs deploy_0 with four slots; the highest index written there is
     * 3.
     */
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(context, new Object[4]);
    }

    /**
     * Builds the recorder, fills the set, then calls start; start must come last because it
     * receives the filled set.
     */
    public void deploy_0(StartupContext context, Object[] slots) {
        {
            slots[0] = new StaticResourcesRecorder();
            {
                {
                    // A HashSet, so adding a path twice keeps one entry, and the order of the add
                    // calls below does not decide iteration order; the 32 paths added are all
                    // distinct.
                    slots[2] = new HashSet();
                    {
                        {
                            {
                                {
                                    {
                                        ((Collection) slots[2]).add((Object) "/openapi-ui/swagger-ui-bundle.js");
                                        ((Collection) slots[2]).add((Object) "/openapi-ui/theme-monokai.css");
                                        ((Collection) slots[2]).add((Object) "/openapi-ui/swagger-ui-bundle.js.map");
                                        ((Collection) slots[2]).add((Object) "/openapi-ui/logo.png");
                                        ((Collection) slots[2]).add((Object) "/openapi-ui/style.css");
                                        ((Collection) slots[2]).add((Object) "/openapi-ui/theme-muted.css");
                                        ((Collection) slots[2]).add((Object) "/openapi-ui/theme-material.css");
                                        ((Collection) slots[2]).add((Object) "/openapi-ui/swagger-ui-standalone-preset.js");
                                        ((Collection) slots[2]).add((Object) "/template/index.html");
                                        ((Collection) slots[2]).add((Object) "/health-ui/favicon.ico");
                                        ((Collection) slots[2]).add((Object) "/openapi-ui/swagger-ui.css");
                                        ((Collection) slots[2]).add((Object) "/openapi-ui/index.html");
                                        ((Collection) slots[2]).add((Object) "/health-ui/");
                                        ((Collection) slots[2]).add((Object) "/health-ui/index.html");
                                        ((Collection) slots[2]).add((Object) "/health-ui/settings.png");
                                        ((Collection) slots[2]).add((Object) "/health-ui/logo.png");
                                        ((Collection) slots[2]).add((Object) "/openapi-ui/theme-feeling-blue.css");
                                        ((Collection) slots[2]).add((Object) "/openapi-ui/swagger-ui.css.map");
                                        ((Collection) slots[2]).add((Object) "/health-ui/healthui.js");
                                        ((Collection) slots[2]).add((Object) "/health-ui/bootstrap.min.css");
                                        ((Collection) slots[2]).add((Object) "/openapi-ui/");
                                        ((Collection) slots[2]).add((Object) "/openapi-ui/theme-newspaper.css");
                                        ((Collection) slots[2]).add((Object) "/health-ui/jquery.min.js");
                                        ((Collection) slots[2]).add((Object) "/openapi-ui/theme-outline.css");
                                        ((Collection) slots[2]).add((Object) "/openapi-ui/oauth2-redirect.html");
                                        ((Collection) slots[2]).add((Object) "/openapi-ui/favicon.ico");
                                        ((Collection) slots[2]).add((Object) "/health-ui/style.css");
                                        ((Collection) slots[2]).add((Object) "/openapi-ui/swagger-ui-standalone-preset.js.map");
                                        ((Collection) slots[2]).add((Object) "/health-ui/refresh.png");
                                        ((Collection) slots[2]).add((Object) "/health-ui/bootstrap.min.js");
                                        ((Collection) slots[2]).add((Object) "/template/");
                                        ((Collection) slots[2]).add((Object) "/openapi-ui/theme-flattop.css");
                                        // slots[3] refers to the same set as slots[2]; start is
                                        // given this alias.
                                        slots[3] = slots[2];
                                    }
                                }
                            }
                        }
                    }
                    // The value start returns is kept under "proxykey132" so that later tasks can
                    // look it up.
                    context.putValue("proxykey132", ((StaticResourcesRecorder) slots[0]).start((Set) slots[3]));
                }
            }
        }
    }
}
