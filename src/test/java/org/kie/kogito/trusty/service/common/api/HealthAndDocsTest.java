/*
 * Checks the service's operational endpoints. Readiness must include the Infinispan health check,
 * the other health paths and both UI pages must answer 200, the OpenAPI document must list the
 * counterfactual path, and a CORS preflight must be allowed for GET.
 */
package org.kie.kogito.trusty.service.common.api;

import io.quarkus.test.common.QuarkusTestResource;
import io.quarkus.test.junit.QuarkusTest;
import io.restassured.RestAssured;

import org.junit.jupiter.api.Test;
import org.kie.kogito.trusty.service.common.InfinispanStandInResource;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.hasItem;

@QuarkusTest
@QuarkusTestResource(InfinispanStandInResource.class)
class HealthAndDocsTest {

    @Test
    void reportsHealthServesTheDocsAndAnswersCorsPreflights() {
        given().when().get("/q/health/ready").then().statusCode(200)
                .body("status", equalTo("UP"))
                .body("checks.name", hasItem("Infinispan cluster health check"));
        for (String path : new String[] { "/q/health", "/q/health/live", "/q/health/started", "/q/health/group", "/q/health/well",
                "/openapi-ui/", "/health-ui/" }) {
            given().when().get(path).then().statusCode(200);
        }
        given().when().get("/q/openapi").then().statusCode(200)
                .body(containsString("/executions/decisions/{executionId}/explanations/counterfactuals/{counterfactualId}"));
        // The Origin uses RestAssured.port, the port the Quarkus test runs on, so the preflight
        // comes from the service's own origin.
        given().header("Origin", "http://localhost:" + RestAssured.port).header("Access-Control-Request-Method", "GET")
                .when().options("/executions").then().statusCode(200)
                .header("Access-Control-Allow-Methods", containsString("GET"));
    }
}
