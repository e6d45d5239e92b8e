package org.kie.kogito.trusty.service.common.messaging.incoming;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;

import org.eclipse.microprofile.reactive.messaging.Message;
import org.jboss.logging.Logger;

/**
 * How every consumer takes a message: the JSON event is parsed and handed on; a message that cannot be parsed or
 * handled is logged and acknowledged all the same, so that the channel goes on.
 */
final class EventConsumers {

    private static final Logger LOG = Logger.getLogger(EventConsumers.class);

    private EventConsumers() {
    }

    static <E> CompletionStage<Void> consume(Message<String> message, ObjectMapper mapper, Class<E> eventType, Consumer<E> handler) {
        try {
            handler.accept(mapper.readValue(message.getPayload(), eventType));
        } catch (Exception e) {
            LOG.errorf(e, "Could not consume a %s event: %s", eventType.getSimpleName(), message.getPayload());
        }
        return message.ack();
    }
}
