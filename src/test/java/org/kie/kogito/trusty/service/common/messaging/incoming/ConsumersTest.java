/*
 * Integration tests that push JSON payloads through the in-memory connector into the tracing and
 * explainability-result channels, then check through TrustyService what was stored and, on the
 * request sink, which explainability requests went out. Every test uses random UUIDs, so entries
 * stored by other tests in the same running application never collide with its own. Each send must
 * report done, the malformed payload included, so a message that fails to parse is still completed
 * rather than left pending.
 */
package org.kie.kogito.trusty.service.common.messaging.incoming;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.quarkus.test.common.QuarkusTestResource;
import io.quarkus.test.junit.QuarkusTest;
import io.smallrye.reactive.messaging.providers.connectors.InMemoryConnector;
import io.smallrye.reactive.messaging.providers.connectors.InMemorySink;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.enterprise.inject.Any;
import javax.inject.Inject;

import org.junit.jupiter.api.Test;
import org.kie.kogito.explainability.api.CounterfactualExplainabilityRequest;
import org.kie.kogito.explainability.api.CounterfactualExplainabilityResult;
import org.kie.kogito.explainability.api.LIMEExplainabilityResult;
import org.kie.kogito.trusty.service.common.InfinispanStandInResource;
import org.kie.kogito.trusty.service.common.TrustyService;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.kie.kogito.trusty.service.common.Events.decision;
import static org.kie.kogito.trusty.service.common.Events.model;
import static org.kie.kogito.trusty.service.common.Events.send;

@QuarkusTest
@QuarkusTestResource(InfinispanStandInResource.class)
class ConsumersTest {

    @Inject
    @Any
    InMemoryConnector connector;

    @Inject
    TrustyService service;

    @Inject
    ObjectMapper mapper;

    @Test
    void storesEachDecisionOnceAndRequestsItsExplanationAcknowledgingEveryMessage() throws Exception {
        // The sink lives as long as the application and is shared by all tests, so it is cleared
        // first; otherwise requests produced by decisions from other tests would appear in the
        // list checked below.
        InMemorySink<String> requests = connector.sink("trusty-explainability-request");
        requests.clear();
        String first = UUID.randomUUID().toString();
        String next = UUID.randomUUID().toString();

        assertTrue(send(connector, "kogito-tracing-decision", decision(first, 1000)).isDone());
        // Same execution id with a later timestamp; the assertion on the first id expects 1000, so
        // a duplicate decision is ignored, not overwritten.
        assertTrue(send(connector, "kogito-tracing-decision", decision(first, 2000)).isDone());
        // Malformed JSON must neither stop the consumer nor emit a request: the next valid
        // decision is still stored and requested.
        assertTrue(send(connector, "kogito-tracing-decision", "{not json").isDone());
        assertTrue(send(connector, "kogito-tracing-decision", decision(next, 3000)).isDone());

        assertEquals(1000L, service.getDecisionById(first).getExecutionTimestamp());
        assertEquals(3000L, service.getDecisionById(next).getExecutionTimestamp());
        List<JsonNode> sent = requests.received().stream().map(message -> readTree(message.getPayload())).collect(Collectors.toList());
        // Exactly two requests, in arrival order: one for the first decision, none for its
        // duplicate or the malformed payload, one for the next.
        assertEquals(List.of(first, next), sent.stream().map(request -> request.get("executionId").asText()).collect(Collectors.toList()));
        JsonNode request = sent.get(0);
        assertEquals("lime", request.get("type").asText());
        assertEquals("http://localhost:8081", request.get("serviceUrl").asText());
        // The request's model namespace equals the execution id passed to decision(first, 1000),
        // so the request fields come from the stored decision.
        assertEquals(first, request.get("modelNamespace").asText());
        assertEquals("age", request.get("inputs").get(0).get("name").asText());
        assertEquals("approved", request.get("outcomes").get(0).get("name").asText());
    }

    @Test
    void storesEachModelOnce() {
        String namespace = UUID.randomUUID().toString();

        assertTrue(send(connector, "kogito-tracing-model", model(namespace, "<first/>")).isDone());
        assertTrue(send(connector, "kogito-tracing-model", model(namespace, "<second/>")).isDone());

        // The second model with the same name and namespace is dropped; the first definition
        // stays.
        assertEquals("<first/>", service.getModelById(new ModelMetadata("loan", namespace)).getDefinition());
    }

    @Test
    void storesBothKindsOfResultAndReadsBackTheLatestCounterfactual() {
        String executionId = UUID.randomUUID().toString();
        send(connector, "kogito-tracing-decision", decision(executionId, 1000));
        // Empty goals and search domains are enough to obtain a counterfactual id, which the
        // results below must carry to be matched.
        CounterfactualExplainabilityRequest request = service.requestCounterfactuals(executionId, List.of(), List.of());

        send(connector, "trusty-explainability-result",
                "{\"type\":\"lime\",\"executionId\":\"" + executionId + "\",\"status\":\"SUCCEEDED\",\"saliencies\":{\"approved\":{\"age\":0.75}}}");
        // Sequence ids arrive out of order; the read-back expects 10, so the latest result is the
        // highest sequence id, not the last one received (1).
        for (int sequenceId : new int[] { 2, 10, 1 }) {
            send(connector, "trusty-explainability-result", "{\"type\":\"counterfactual\",\"executionId\":\"" + executionId + "\",\"counterfactualId\":\""
                    + request.getCounterfactualId() + "\",\"sequenceId\":" + sequenceId + ",\"stage\":\"INTERMEDIATE\",\"status\":\"SUCCEEDED\"}");
        }

        // A LIME and a counterfactual result for one execution are kept side by side, told apart
        // by the requested result class.
        LIMEExplainabilityResult lime = service.getExplainabilityResultById(executionId, LIMEExplainabilityResult.class);
        assertEquals(0.75, lime.getSaliencies().get("approved").get("age"));
        CounterfactualExplainabilityResult latest = service.getExplainabilityResultById(executionId, CounterfactualExplainabilityResult.class);
        assertEquals(10L, latest.getSequenceId());
        assertEquals(request.getCounterfactualId(), latest.getCounterfactualId());
    }

    /**
     * Wraps the checked parse exception so the parser can run inside a stream lambda.
     */
    private JsonNode readTree(String json) {
        try {
            return mapper.readTree(json);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
