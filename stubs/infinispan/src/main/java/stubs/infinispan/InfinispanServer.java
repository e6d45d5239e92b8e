// Stand-in for the Infinispan server, started by stubs/infinispan/run.sh and by the tests.
package stubs.infinispan;

import java.nio.file.Path;

import org.infinispan.configuration.global.GlobalConfigurationBuilder;
import org.infinispan.configuration.internal.PrivateGlobalConfigurationBuilder;
import org.infinispan.globalstate.ConfigurationStorage;
import org.infinispan.manager.DefaultCacheManager;
import org.infinispan.server.core.admin.embeddedserver.EmbeddedServerAdminOperationHandler;
import org.infinispan.server.hotrod.HotRodServer;
import org.infinispan.server.hotrod.configuration.HotRodServerConfigurationBuilder;

/**
 * Stand-in for the Infinispan server: an embedded, non-clustered Hot Rod server on localhost, without
 * authentication, that lets clients create caches, register schemas and run Ickle queries. Caches and indexes
 * are kept under the data folder. Run it in a JVM of its own: like a real server, it must not see the client's
 * classes, or it takes the indexed entities for Java classes.
 */
public final class InfinispanServer {

    private InfinispanServer() {
    }

    /**
     * Arguments: the port (11222) and the data folder (target/data).
     */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 11222;
        Path dataFolder = Path.of(args.length > 1 ? args[1] : "target/data");
        GlobalConfigurationBuilder global = new GlobalConfigurationBuilder().nonClusteredDefault();
        // caches that clients create are kept in the global state; without it they are refused
        global.globalState().enable().persistentLocation(dataFolder.toAbsolutePath().toString())
                .configurationStorage(ConfigurationStorage.OVERLAY);
        // server mode: indexed caches take their entities from the registered schemas
        global.addModule(PrivateGlobalConfigurationBuilder.class).serverMode(true);
        new HotRodServer().start(new HotRodServerConfigurationBuilder().host("localhost").port(port)
                .adminOperationsHandler(new EmbeddedServerAdminOperationHandler()).build(),
                new DefaultCacheManager(global.build()));
        System.out.println("Infinispan stand-in listening on localhost:" + port);
    }
}
