/*
 * sendEvent writes each request as JSON and pushes it into one shared processor. getEventPublisher
 * gives that same processor to the messaging layer as the channel's source, so every string passed
 * to onNext is emitted on the channel in call order.
 */
package org.kie.kogito.trusty.service.common.messaging.outgoing;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.smallrye.mutiny.operators.multi.processors.UnicastProcessor;

import java.io.UncheckedIOException;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.eclipse.microprofile.reactive.messaging.Outgoing;
import org.kie.kogito.explainability.api.BaseExplainabilityRequest;
import org.reactivestreams.Processor;
import org.reactivestreams.Publisher;

/**
 * Sends the explainability requests, as JSON, on the trusty-explainability-request channel; the requests that the
 * channel has not asked for yet wait in a queue.
 */
@ApplicationScoped
public class ExplainabilityRequestProducer {

    /**
     * serialized() lets several threads call onNext at once. A unicast processor serves a single
     * subscriber, which is the outgoing channel.
     */
    private final Processor<String, String> eventSubject = UnicastProcessor.<String> create().serialized();

    @Inject
    ObjectMapper mapper;

    @Outgoing("trusty-explainability-request")
    public Publisher<String> getEventPublisher() {
        return eventSubject;
    }

    public void sendEvent(BaseExplainabilityRequest request) {
        try {
            eventSubject.onNext(mapper.writeValueAsString(request));
        } catch (JsonProcessingException e) {
            // A request the mapper cannot write reaches the caller as an unchecked exception, and
            // nothing is pushed.
            throw new UncheckedIOException(e);
        }
    }
}
