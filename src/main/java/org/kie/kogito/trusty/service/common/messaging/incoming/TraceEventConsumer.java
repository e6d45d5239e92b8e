/*
 * Parses each message of the kogito-tracing-decision channel into a Decision with the injected
 * mapper, through EventConsumers.consume, and hands the result to the service. The stage this
 * handler returns is the one that consume returns.
 */
package org.kie.kogito.trusty.service.common.messaging.incoming;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.concurrent.CompletionStage;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.eclipse.microprofile.reactive.messaging.Incoming;
import org.eclipse.microprofile.reactive.messaging.Message;
import org.kie.kogito.trusty.service.common.TrustyService;
import org.kie.kogito.trusty.storage.api.model.Decision;

/**
 * Stores each executed decision traced on kogito-tracing-decision.
 */
@ApplicationScoped
public class TraceEventConsumer {

    @Inject
    TrustyService service;

    @Inject
    ObjectMapper mapper;

    @Incoming("kogito-tracing-decision")
    public CompletionStage<Void> handleMessage(Message<String> message) {
        // The key comes from the parsed decision itself, so the stored key always equals the
        // payload's executionId.
        return EventConsumers.consume(message, mapper, Decision.class, decision -> service.processDecision(decision.getExecutionId(), decision));
    }
}
