/*
 * Starts the service with its Infinispan client aimed at a port where nothing listens, and checks
 * that a request needing the storage answers 503.
 */
package org.kie.kogito.trusty.service.common.api;

import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static io.restassured.RestAssured.given;

@QuarkusTest
@TestProfile(StorageUnavailableTest.NoStorage.class)
class StorageUnavailableTest {

    /**
     * Points the client at a port where no server listens.
     */
    public static class NoStorage implements QuarkusTestProfile {

        @Override
        public Map<String, String> getConfigOverrides() {
            return Map.of("quarkus.infinispan-client.hosts", "localhost:1");
        }

        @Override
        public boolean disableGlobalTestResources() {
            // Turns off the global test resources, so no Infinispan server process starts for this
            // profile and the override above is the only host.
            return true;
        }
    }

    @Test
    void answersServiceUnavailable() {
        given().when().get("/executions").then().statusCode(503);
    }
}
