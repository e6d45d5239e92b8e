/*
 * Creates the CORS handler from the runtime HTTP configuration and stores it under proxykey31. The
 * router-finalizing task reads that key and wraps the handler in a filter with priority 300.
 */
package io.quarkus.deployment.steps;

public class VertxHttpProcessor$cors1355075351 implements io.quarkus.runtime.StartupTask {
	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("VertxHttpProcessor.cors");
		// Three slots: 0 for the recorder and 2 for the configuration; slot 1 stays null.
		deploy_0(context, new Object[3]);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] results) {
		results[2] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
		io.quarkus.vertx.http.runtime.HttpConfiguration configuration = (io.quarkus.vertx.http.runtime.HttpConfiguration) results[2];
		results[0] = new io.quarkus.vertx.http.runtime.cors.CORSRecorder(configuration);
		context.putValue("proxykey31",
			((io.quarkus.vertx.http.runtime.cors.CORSRecorder) results[0]).corsHandler());
	}
}
