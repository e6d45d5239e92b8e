/*
 * Completes the main router from values that other tasks put in the startup context. It reads
 * proxykey71 and proxykey72 from the pre-initialize task, proxykey140 from the initialize task and
 * proxykey31 from the CORS task, so those values must be stored first or the casts receive null.
 * It creates the graceful shutdown handler and mounts the proxykey140 router with the prefix /q/.
 * It then wraps three handlers in prioritized filters and hands everything to finalizeRouter.
 */
package io.quarkus.deployment.steps;

public class VertxHttpProcessor$finalizeRouter1136011590 implements io.quarkus.runtime.StartupTask {
	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
		// Fifteen slots: 0 holds the recorder, 2 to 9 the filters and their list, 10 to 12 extra
		// config, and 13 and 14 the HTTP configuration. Slot 1 stays null.
		deploy_0(context, new Object[15]);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] results) {
		results[13] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
		results[14] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
		io.quarkus.vertx.http.runtime.HttpBuildTimeConfig config = (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) results[13];
		io.quarkus.vertx.http.runtime.HttpConfiguration configuration = (io.quarkus.vertx.http.runtime.HttpConfiguration) results[14];
		io.quarkus.runtime.RuntimeValue value = new io.quarkus.runtime.RuntimeValue(configuration);
		results[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(config, value);
		// The graceful shutdown handler is stored under proxykey142 before finalizeRouter runs,
		// because that call reads it back as a GracefulShutdownFilter.
		context.putValue("proxykey142",
			((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).createGracefulShutdownHandler());
		((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
			.mountFrameworkRouter(
				(io.quarkus.runtime.RuntimeValue) context.getValue("proxykey71"),
				(io.quarkus.runtime.RuntimeValue) context.getValue("proxykey140"), "/q/");
		// The capacity of 3 matches the three filters added below; the list still grows if more
		// are added.
		results[8] = new java.util.ArrayList(3);
		results[2] = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
		((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) results[2]).setHandler(
			(io.vertx.core.Handler) context.getValue("proxykey41"));
		((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) results[2]).setPriority(200);
		// Slots 3, 5 and 7 hold the same filter references as slots 2, 4 and 6, and the list is
		// filled from the odd slots.
		results[3] = ((java.lang.Object) ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) results[2]));
		results[4] = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
		((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) results[4]).setHandler(
			(io.vertx.core.Handler) context.getValue("proxykey48"));
		((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) results[4]).setPriority(100);
		results[5] = ((java.lang.Object) ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) results[4]));
		results[6] = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
		((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) results[6]).setHandler(
			(io.vertx.core.Handler) context.getValue("proxykey31"));
		((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) results[6]).setPriority(300);
		results[7] = ((java.lang.Object) ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) results[6]));
		((java.util.List) results[8]).add(
			(io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) results[3]);
		((java.util.List) results[8]).add(
			(io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) results[5]);
		((java.util.List) results[8]).add(
			(io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) results[7]);
		// The filters go in with priorities 200, 100 and 300, in that order, and the list keeps
		// that insertion order rather than sorting by priority.
		results[9] = ((java.lang.Object) ((java.util.List) results[8]));
		// LiveReloadConfig, an empty Optional and ShutdownConfig are placed in slots 10 to 12, so
		// the call below reads every argument that does not come from the context out of the
		// array.
		results[10] = io.quarkus.runtime.generated.Config.LiveReloadConfig_2;
		results[11] = java.util.Optional.empty();
		results[12] = io.quarkus.runtime.generated.Config.ShutdownConfig;
		((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
			.finalizeRouter((io.quarkus.arc.runtime.BeanContainer) context.getValue("proxykey128"),
				(java.util.function.Consumer) context.getValue("proxykey132"),
				(java.util.List) results[9],
				(java.util.function.Supplier) context.getValue("proxykey55"),
				(io.quarkus.runtime.LiveReloadConfig) results[10],
				(java.util.Optional) results[11],
				(io.quarkus.runtime.RuntimeValue) context.getValue("proxykey71"),
				(io.quarkus.runtime.RuntimeValue) context.getValue("proxykey72"), "/",
				io.quarkus.runtime.LaunchMode.valueOf("NORMAL"), false, null,
				(io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter) context.getValue("proxykey142"),
				(io.quarkus.runtime.shutdown.ShutdownConfig) results[12],
				(java.util.concurrent.Executor) context.getValue("proxykey52"));
	}
}
