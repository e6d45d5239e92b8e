/*
 * Creates a second router and registers the health check and OpenAPI endpoints on it, then adds
 * catch-all routes to the main router. The new router is stored under proxykey140 before any
 * addRoute call reads that key, and the finalize task later mounts it with the prefix /q/. The
 * main router under proxykey71 must already be in the context, put there by the pre-initialize
 * task. Each endpoint pairs a BasicRoute carrying a path with a handler and a HandlerType, and the
 * recorder's addRoute attaches that pair to the chosen router.
 */
package io.quarkus.deployment.steps;

public class VertxHttpProcessor$initializeRouter1092737031 implements io.quarkus.runtime.StartupTask {
	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
		// Thirty-four slots: the configuration sits in 32 and 33 and the recorder in 0. Each route
		// or handler fills a pair of neighbouring slots from 2 to 31.
		deploy_0(context, new Object[34]);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] results) {
		results[32] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
		results[33] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
		io.quarkus.vertx.http.runtime.HttpBuildTimeConfig config = (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) results[32];
		io.quarkus.vertx.http.runtime.HttpConfiguration configuration = (io.quarkus.vertx.http.runtime.HttpConfiguration) results[33];
		io.quarkus.runtime.RuntimeValue value = new io.quarkus.runtime.RuntimeValue(configuration);
		results[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(config, value);
		// initializeRouter is called with the same proxykey55 supplier the pre-initialize task
		// uses. This call's result is kept under its own key, proxykey140, which every health and
		// /openapi route below targets.
		context.putValue("proxykey140",
			((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
				.initializeRouter((java.util.function.Supplier) context.getValue("proxykey55")));
		// Each endpoint follows the same pattern: a fresh BasicRoute with its path, then a fresh
		// handler instance. Copies of both references go in the next slots, and addRoute reads
		// those copies.
		results[2] = new io.quarkus.vertx.http.runtime.BasicRoute();
		((io.quarkus.vertx.http.runtime.BasicRoute) results[2]).setPath("/health");
		results[3] = ((java.lang.Object) ((io.quarkus.vertx.http.runtime.BasicRoute) results[2]));
		results[4] = new io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler();
		// BasicRoute is passed as a java.util.function.Function, so it must implement that
		// interface or the cast throws ClassCastException. The handler is likewise checked against
		// io.vertx.core.Handler.
		results[5] = ((java.lang.Object) ((io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler) results[4]));
		((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
			.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey140"),
				(java.util.function.Function) ((io.quarkus.vertx.http.runtime.BasicRoute) results[3]),
				(io.vertx.core.Handler) ((io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler) results[5]),
				io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
		// The liveness endpoint uses HandlerType BLOCKING and the proxykey140 router, like every
		// health route here.
		results[6] = new io.quarkus.vertx.http.runtime.BasicRoute();
		((io.quarkus.vertx.http.runtime.BasicRoute) results[6]).setPath("/health/live");
		results[7] = ((java.lang.Object) ((io.quarkus.vertx.http.runtime.BasicRoute) results[6]));
		results[8] = new io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler();
		results[9] = ((java.lang.Object) ((io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler) results[8]));
		((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
			.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey140"),
				(java.util.function.Function) ((io.quarkus.vertx.http.runtime.BasicRoute) results[7]),
				(io.vertx.core.Handler) ((io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler) results[9]),
				io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
		// The readiness endpoint is registered the same way on proxykey140.
		results[10] = new io.quarkus.vertx.http.runtime.BasicRoute();
		((io.quarkus.vertx.http.runtime.BasicRoute) results[10]).setPath("/health/ready");
		results[11] = ((java.lang.Object) ((io.quarkus.vertx.http.runtime.BasicRoute) results[10]));
		results[12] = new io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler();
		results[13] = ((java.lang.Object) ((io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler) results[12]));
		((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
			.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey140"),
				(java.util.function.Function) ((io.quarkus.vertx.http.runtime.BasicRoute) results[11]),
				(io.vertx.core.Handler) ((io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler) results[13]),
				io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
		// The group path gets its own handler class, distinct from the handler serving /health
		// itself.
		results[14] = new io.quarkus.vertx.http.runtime.BasicRoute();
		((io.quarkus.vertx.http.runtime.BasicRoute) results[14]).setPath("/health/group");
		results[15] = ((java.lang.Object) ((io.quarkus.vertx.http.runtime.BasicRoute) results[14]));
		results[16] = new io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler();
		results[17] = ((java.lang.Object) ((io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler) results[16]));
		((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
			.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey140"),
				(java.util.function.Function) ((io.quarkus.vertx.http.runtime.BasicRoute) results[15]),
				(io.vertx.core.Handler) ((io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler) results[17]),
				io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
		// The wellness path follows the same pattern with its own new handler object.
		results[18] = new io.quarkus.vertx.http.runtime.BasicRoute();
		((io.quarkus.vertx.http.runtime.BasicRoute) results[18]).setPath("/health/well");
		results[19] = ((java.lang.Object) ((io.quarkus.vertx.http.runtime.BasicRoute) results[18]));
		results[20] = new io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler();
		results[21] = ((java.lang.Object) ((io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler) results[20]));
		((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
			.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey140"),
				(java.util.function.Function) ((io.quarkus.vertx.http.runtime.BasicRoute) results[19]),
				(io.vertx.core.Handler) ((io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler) results[21]),
				io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
		// /health/started is the last of the six health paths, and each of them gets a newly
		// created handler.
		results[22] = new io.quarkus.vertx.http.runtime.BasicRoute();
		((io.quarkus.vertx.http.runtime.BasicRoute) results[22]).setPath("/health/started");
		results[23] = ((java.lang.Object) ((io.quarkus.vertx.http.runtime.BasicRoute) results[22]));
		results[24] = new io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler();
		results[25] = ((java.lang.Object) ((io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler) results[24]));
		((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
			.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey140"),
				(java.util.function.Function) ((io.quarkus.vertx.http.runtime.BasicRoute) results[23]),
				(io.vertx.core.Handler) ((io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler) results[25]),
				io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
		// /openapi gets no new handler here. It reuses the Handler another task stored under
		// proxykey80, still as BLOCKING on proxykey140.
		results[26] = new io.quarkus.vertx.http.runtime.BasicRoute();
		((io.quarkus.vertx.http.runtime.BasicRoute) results[26]).setPath("/openapi");
		results[27] = ((java.lang.Object) ((io.quarkus.vertx.http.runtime.BasicRoute) results[26]));
		((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
			.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey140"),
				(java.util.function.Function) ((io.quarkus.vertx.http.runtime.BasicRoute) results[27]),
				(io.vertx.core.Handler) context.getValue("proxykey80"),
				io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
		results[28] = new io.quarkus.vertx.http.runtime.BasicRoute();
		((io.quarkus.vertx.http.runtime.BasicRoute) results[28]).setPath("/");
		((io.quarkus.vertx.http.runtime.BasicRoute) results[28]).setOrder(10001);
		results[29] = ((java.lang.Object) ((io.quarkus.vertx.http.runtime.BasicRoute) results[28]));
		((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
			.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey71"),
				(java.util.function.Function) ((io.quarkus.vertx.http.runtime.BasicRoute) results[29]),
				(io.vertx.core.Handler) context.getValue("proxykey138"),
				io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
		results[30] = new io.quarkus.vertx.http.runtime.BasicRoute();
		((io.quarkus.vertx.http.runtime.BasicRoute) results[30]).setPath("/*");
		((io.quarkus.vertx.http.runtime.BasicRoute) results[30]).setOrder(10001);
		results[31] = ((java.lang.Object) ((io.quarkus.vertx.http.runtime.BasicRoute) results[30]));
		((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
			.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey71"),
				(java.util.function.Function) ((io.quarkus.vertx.http.runtime.BasicRoute) results[31]),
				(io.vertx.core.Handler) context.getValue("proxykey138"),
				io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
	}
}
