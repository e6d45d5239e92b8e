/*
 * Creates the main router and a Mutiny router built from it, storing them under proxykey71 and
 * proxykey72, the keys the initialize and finalize tasks read. The second value is derived from
 * the first, so the two putValue calls must stay in this order.
 */
package io.quarkus.deployment.steps;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements io.quarkus.runtime.StartupTask {
	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
		// Four slots: the recorder is in 0 and the configuration in 2 and 3, while slot 1 stays
		// null.
		deploy_0(context, new Object[4]);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] results) {
		results[2] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
		results[3] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
		io.quarkus.vertx.http.runtime.HttpBuildTimeConfig config = (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) results[2];
		io.quarkus.vertx.http.runtime.HttpConfiguration configuration = (io.quarkus.vertx.http.runtime.HttpConfiguration) results[3];
		io.quarkus.runtime.RuntimeValue value = new io.quarkus.runtime.RuntimeValue(configuration);
		results[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(config, value);
		context.putValue("proxykey71",
			((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
				.initializeRouter((java.util.function.Supplier) context.getValue("proxykey55")));
		// createMutinyRouter reads proxykey71 back from the context, so moving this call above the
		// previous putValue would pass it null.
		context.putValue("proxykey72",
			((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
				.createMutinyRouter((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey71")));
	}
}
