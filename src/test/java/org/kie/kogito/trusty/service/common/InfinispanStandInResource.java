/*
 * Quarkus calls start before the tests and stop after them. start launches InfinispanServer as a
 * child java process, waits until its port accepts a connection, and only then returns the hosts
 * property that points the Infinispan client at it. stop destroys that process.
 */
package org.kie.kogito.trusty.service.common;

import io.quarkus.test.common.QuarkusTestResourceLifecycleManager;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import stubs.infinispan.InfinispanServer;

/**
 * Runs the Infinispan stand-in of stubs/infinispan for the tests, in a JVM of its own on a free port, with an
 * empty data folder and the test class path less the service's own classes.
 */
public class InfinispanStandInResource implements QuarkusTestResourceLifecycleManager {

    private Process server;

    @Override
    public Map<String, String> start() {
        try {
            int port;
            // Binding port 0 lets the system pick a free port, which is released at once so the
            // child can bind it.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            String serviceClasses = Path.of("target", "classes").toAbsolutePath().toString();
            // The entry is removed only when it equals the absolute path of target/classes
            // exactly.
            String classPath = Arrays.stream(System.getProperty("java.class.path").split(File.pathSeparator))
                    .filter(entry -> !entry.equals(serviceClasses))
                    .collect(Collectors.joining(File.pathSeparator));
            // Output and errors are merged into the log file that the failure message names.
            server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", classPath,
                    InfinispanServer.class.getName(), String.valueOf(port), Files.createTempDirectory("infinispan").toString())
                    .redirectErrorStream(true)
                    .redirectOutput(new File("target/infinispan-stand-in.log"))
                    .start();
            // Up to 120 attempts half a second apart, so about a minute before start gives up.
            for (int attempt = 0; attempt < 120; attempt++) {
                try (Socket socket = new Socket("localhost", port)) {
                    return Map.of("quarkus.infinispan-client.hosts", "localhost:" + port);
                } catch (IOException notYet) {
                    Thread.sleep(500);
                }
            }
            throw new IllegalStateException("The Infinispan stand-in did not start; see target/infinispan-stand-in.log");
        } catch (IOException | InterruptedException e) {
            // An interrupted sleep also ends here and fails the test start-up.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void stop() {
        // server is set only after start has launched the process.
        server.destroy();
    }
}
