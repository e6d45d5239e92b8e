/*
 * Builds an HTTP recorder from the build-time and runtime HTTP configuration. It then stores the
 * body handler the recorder creates in the startup context under proxykey70, where other tasks can
 * fetch it by that key.
 */
package io.quarkus.deployment.steps;

public class VertxHttpProcessor$bodyHandler1176441513 implements io.quarkus.runtime.StartupTask {
	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
		// The array has four slots: 0 holds the recorder, and 2 and 3 hold the two configuration
		// objects. Slot 1 is left null.
		deploy_0(context, new Object[4]);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] results) {
		results[2] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
		results[3] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
		io.quarkus.vertx.http.runtime.HttpBuildTimeConfig config = (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) results[2];
		io.quarkus.vertx.http.runtime.HttpConfiguration configuration = (io.quarkus.vertx.http.runtime.HttpConfiguration) results[3];
		io.quarkus.runtime.RuntimeValue value = new io.quarkus.runtime.RuntimeValue(configuration);
		results[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(config, value);
		context.putValue("proxykey70",
			((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).createBodyHandler());
	}
}
