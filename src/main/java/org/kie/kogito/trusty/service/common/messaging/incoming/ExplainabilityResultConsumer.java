/*
 * Reads each message on the trusty-explainability-result channel as a BaseExplainabilityResult,
 * whose "type" property picks the LIME or counterfactual class, and stores it under its own
 * executionId through TrustyService. EventConsumers logs any parse or store failure and
 * acknowledges the message anyway.
 */
package org.kie.kogito.trusty.service.common.messaging.incoming;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.concurrent.CompletionStage;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.eclipse.microprofile.reactive.messaging.Incoming;
import org.eclipse.microprofile.reactive.messaging.Message;
import org.kie.kogito.explainability.api.BaseExplainabilityResult;
import org.kie.kogito.trusty.service.common.TrustyService;

/**
 * Stores each explanation that the explainer sends back on trusty-explainability-result.
 */
@ApplicationScoped
public class ExplainabilityResultConsumer {

    @Inject
    TrustyService service;

    @Inject
    ObjectMapper mapper;

    @Incoming("trusty-explainability-result")
    public CompletionStage<Void> handleMessage(Message<String> message) {
        return EventConsumers.consume(message, mapper, BaseExplainabilityResult.class, result -> service.storeExplainabilityResult(result.getExecutionId(), result));
    }
}
