/*
 * End-to-end tests of the executions REST API: events go in through the in-memory connector on the
 * tracing and result channels, and REST Assured reads the stored data back over HTTP. Each test
 * uses a random UUID as its execution id or prefix, so tests that share one storage do not see
 * each other's data. Outgoing explainability requests are captured from the
 * trusty-explainability-request sink.
 */
package org.kie.kogito.trusty.service.common.api;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.quarkus.test.common.QuarkusTestResource;
import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import io.smallrye.reactive.messaging.providers.connectors.InMemoryConnector;
import io.smallrye.reactive.messaging.providers.connectors.InMemorySink;

import java.util.UUID;
import java.util.stream.IntStream;

import javax.enterprise.inject.Any;
import javax.inject.Inject;

import org.junit.jupiter.api.Test;
import org.kie.kogito.trusty.service.common.InfinispanStandInResource;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.equalTo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.kie.kogito.trusty.service.common.Events.decision;
import static org.kie.kogito.trusty.service.common.Events.model;
import static org.kie.kogito.trusty.service.common.Events.send;

@QuarkusTest
@QuarkusTestResource(InfinispanStandInResource.class)
class ExecutionsApiTest {

    private static final String DECISION = "/executions/decisions/{executionId}";

    @Inject
    @Any
    InMemoryConnector connector;

    @Inject
    ObjectMapper mapper;

    @Test
    void listsTheMatchingExecutionsNewestFirstPageByPage() {
        // The random prefix keeps decisions from other tests out of the counts below.
        String prefix = UUID.randomUUID().toString();
        for (int second = 1; second <= 4; second++) {
            // Timestamps run from 1000 to 4000 ms, so decision n ran at second n after the epoch.
            send(connector, "kogito-tracing-decision", decision(prefix + "-" + second, second * 1000L));
        }
        // Same time window, but this id only contains the prefix and does not start with it, so a
        // prefix search must leave it out.
        send(connector, "kogito-tracing-decision", decision("other-" + prefix, 2000));

        // The window from second 1 to second 3 is inclusive and keeps decisions 1 to 3, so 3 are
        // available. Newest first with limit 2 gives 3 and then 2.
        given().queryParam("search", prefix).queryParam("from", "1970-01-01T00:00:01Z").queryParam("to", "1970-01-01T00:00:03Z")
                .queryParam("limit", 2)
                .when().get("/executions")
                .then().statusCode(200)
                .body("available", equalTo(3))
                .body("executions.executionId", contains(prefix + "-3", prefix + "-2"));
        // With no dates all four match, and offset 2 skips 4 and 3 in the descending order,
        // leaving 2 and 1.
        given().queryParam("search", prefix).queryParam("offset", 2)
                .when().get("/executions")
                .then().statusCode(200)
                .body("available", equalTo(4))
                .body("executions.executionId", contains(prefix + "-2", prefix + "-1"));
        // the search is a plain prefix: "_" and "%" are no wildcards
        given().queryParam("search", prefix + "_").when().get("/executions").then().statusCode(200).body("available", equalTo(0));
        // If "%" were a wildcard, this search would match prefix-1.
        given().queryParam("search", prefix + "%1").when().get("/executions").then().statusCode(200).body("available", equalTo(0));
    }

    @Test
    void refusesNegativePagingAndUnparsableDates() {
        // Each bad parameter on its own answers 400.
        given().queryParam("limit", -1).when().get("/executions").then().statusCode(400);
        given().queryParam("offset", -1).when().get("/executions").then().statusCode(400);
        given().queryParam("to", "yesterday").when().get("/executions").then().statusCode(400);
    }

    @Test
    void servesADecisionAndItsModel() {
        String executionId = UUID.randomUUID().toString();
        // The decision payload's modelNamespace equals the executionId, so this is the model the
        // decision points to.
        send(connector, "kogito-tracing-decision", decision(executionId, 1000));
        send(connector, "kogito-tracing-model", model(executionId, "<definitions/>"));

        given().when().get(DECISION, executionId).then().statusCode(200)
                .body("executionId", equalTo(executionId))
                .body("inputs[0].value", equalTo(30));
        given().when().get(DECISION + "/model", executionId).then().statusCode(200)
                .body("definition", equalTo("<definitions/>"));
        // An unknown id answers 404, not an empty 200.
        given().when().get(DECISION, "unknown").then().statusCode(404);
    }

    @Test
    void servesTheSalienciesOnceExplained() {
        String executionId = UUID.randomUUID().toString();
        send(connector, "kogito-tracing-decision", decision(executionId, 1000));
        // No LIME result has been stored yet, so the saliencies answer 404.
        given().when().get(DECISION + "/explanations/saliencies", executionId).then().statusCode(404);

        // A result of type lime on the result channel is stored under its executionId.
        send(connector, "trusty-explainability-result",
                "{\"type\":\"lime\",\"executionId\":\"" + executionId + "\",\"status\":\"SUCCEEDED\",\"saliencies\":{\"approved\":{\"age\":0.5}}}");

        // REST Assured reads JSON decimals as Float, hence 0.5f here and 99.0f below.
        given().when().get(DECISION + "/explanations/saliencies", executionId).then().statusCode(200)
                .body("status", equalTo("SUCCEEDED"))
                .body("saliencies.approved.age", equalTo(0.5f));
    }

    @Test
    void requestsCounterfactualsAndServesThemWithTheirResultsInSequence() throws Exception {
        // The sink collects what ExplainabilityRequestProducer emits on the request channel.
        InMemorySink<String> requests = connector.sink("trusty-explainability-request");
        String executionId = UUID.randomUUID().toString();
        send(connector, "kogito-tracing-decision", decision(executionId, 1000));
        // Cleared so that only the counterfactual request is counted below.
        requests.clear();

        // The response copies serviceUrl and the original inputs from the stored decision and sets
        // a running time of 60 seconds, which the body did not give.
        String counterfactualId = given().contentType(ContentType.JSON)
                .body("{\"goals\":[{\"name\":\"approved\",\"typeRef\":\"boolean\",\"value\":false}],"
                        + "\"searchDomains\":[{\"name\":\"age\",\"fixed\":false,\"lowerBound\":18,\"upperBound\":99}]}")
                .when().post(DECISION + "/explanations/counterfactuals", executionId)
                .then().statusCode(200)
                .body("serviceUrl", equalTo("http://localhost:8081"))
                .body("originalInputs[0].name", equalTo("age"))
                .body("goals[0].name", equalTo("approved"))
                .body("searchDomains[0].upperBound", equalTo(99.0f))
                .body("maxRunningTimeSeconds", equalTo(60))
                .extract().path("counterfactualId");
        // Exactly one request goes out, of type counterfactual, carrying the id that the response
        // returned.
        assertEquals(1, requests.received().size());
        JsonNode sent = mapper.readTree(requests.received().get(0).getPayload());
        assertEquals("counterfactual", sent.get("type").asText());
        assertEquals(counterfactualId, sent.get("counterfactualId").asText());
        // A post with no body is refused with 400.
        given().contentType(ContentType.JSON).when().post(DECISION + "/explanations/counterfactuals", executionId).then().statusCode(400);

        // more results than a query answers by default, newest first
        for (int sequenceId = 101; sequenceId >= 1; sequenceId--) {
            // Sent from 101 down to 1, so the ordered check below proves the API answers by
            // sequenceId and not by arrival order. 101 results also exceed a query's default cap.
            send(connector, "trusty-explainability-result", "{\"type\":\"counterfactual\",\"executionId\":\"" + executionId
                    + "\",\"counterfactualId\":\"" + counterfactualId + "\",\"sequenceId\":" + sequenceId + ",\"status\":\"SUCCEEDED\"}");
        }

        // Exactly one request is listed for this execution.
        given().when().get(DECISION + "/explanations/counterfactuals", executionId).then().statusCode(200)
                .body("counterfactualId", contains(counterfactualId));
        given().when().get(DECISION + "/explanations/counterfactuals/{counterfactualId}", executionId, counterfactualId).then().statusCode(200)
                .body("request.counterfactualId", equalTo(counterfactualId))
                .body("results.sequenceId", contains(IntStream.rangeClosed(1, 101).boxed().toArray()));
        // A counterfactual looked up under the wrong execution answers 404, and the body names the
        // counterfactual id.
        given().when().get(DECISION + "/explanations/counterfactuals/{counterfactualId}", "unknown", counterfactualId).then().statusCode(404)
                .body(containsString(counterfactualId));
    }
}
