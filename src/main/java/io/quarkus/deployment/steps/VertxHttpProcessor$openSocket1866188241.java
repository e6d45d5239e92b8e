/*
 * Starts the HTTP server by building a recorder from the HTTP configuration and calling
 * startServer. The call receives the proxykey55 supplier, the ShutdownContext stored under its
 * class name, launch mode NORMAL, the proxykey43 supplier and an empty list. Any throwable from
 * this work is rethrown unchanged through sneakyThrow.
 */
package io.quarkus.deployment.steps;

public class VertxHttpProcessor$openSocket1866188241 implements io.quarkus.runtime.StartupTask {
	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
		deploy_0(context, new Object[6]);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] results) {
		try {
			results[4] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
			results[5] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
			io.quarkus.vertx.http.runtime.HttpBuildTimeConfig config = (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) results[4];
			io.quarkus.vertx.http.runtime.HttpConfiguration configuration = (io.quarkus.vertx.http.runtime.HttpConfiguration) results[5];
			io.quarkus.runtime.RuntimeValue value = new io.quarkus.runtime.RuntimeValue(configuration);
			results[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(config, value);
			// A new, empty list is passed to startServer; nothing is added to it here.
			results[2] = new java.util.ArrayList();
			results[3] = ((java.lang.Object) ((java.util.List) results[2]));
			((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
				.startServer((java.util.function.Supplier) context.getValue("proxykey55"),
					(io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
					io.quarkus.runtime.LaunchMode.valueOf("NORMAL"), false, true,
					(java.util.function.Supplier) context.getValue("proxykey43"),
					(java.util.List) results[3], false);
			return;
		} catch (java.lang.Throwable throwable) {
			// sneakyThrow throws by itself, so this throw is never reached. It only lets the
			// compiler see that the catch block cannot complete normally.
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	private static <T extends java.lang.Throwable> RuntimeException sneakyThrow(java.lang.Throwable t) throws T {
		// The cast to T is unchecked and erased at runtime, so checked exceptions pass through
		// even though deploy_0 declares none.
		throw (T) t;
	}
}
