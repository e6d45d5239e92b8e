/*
 * Checks that the request publisher buffers events beyond the subscriber's demand: with demand 1,
 * three requests are sent, then 2 more are requested, and all three arrive with the stream still
 * open, so nothing was dropped or failed.
 */
package org.kie.kogito.trusty.service.common.messaging.outgoing;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.smallrye.mutiny.helpers.test.AssertSubscriber;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.kie.kogito.explainability.api.LIMEExplainabilityRequest;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ExplainabilityRequestProducerTest {

    @Test
    void keepsTheRequestsThatTheChannelHasNotAskedForYet() {
        ExplainabilityRequestProducer producer = new ExplainabilityRequestProducer();
        // Created without injection, so the mapper field must be set before sending.
        producer.mapper = new ObjectMapper();
        AssertSubscriber<String> channel = AssertSubscriber.create(1);
        producer.getEventPublisher().subscribe(channel);

        for (String executionId : List.of("e-1", "e-2", "e-3")) {
            producer.sendEvent(new LIMEExplainabilityRequest(executionId, "http://localhost:8081", "loan", "bank", List.of(), List.of()));
        }
        channel.request(2);

        channel.assertNotTerminated();
        assertEquals(3, channel.getItems().size());
    }
}
