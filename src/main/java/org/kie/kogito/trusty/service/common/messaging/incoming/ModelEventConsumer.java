/*
 * Reads each message on the kogito-tracing-model channel as a DMNModelWithMetadata and stores it
 * through TrustyService, keyed by a ModelMetadata built from the model's name and namespace. A
 * model already stored throws IllegalArgumentException, which EventConsumers logs before
 * acknowledging the message, so the stored copy stays unchanged.
 */
package org.kie.kogito.trusty.service.common.messaging.incoming;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.concurrent.CompletionStage;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.eclipse.microprofile.reactive.messaging.Incoming;
import org.eclipse.microprofile.reactive.messaging.Message;
import org.kie.kogito.trusty.service.common.TrustyService;
import org.kie.kogito.trusty.storage.api.model.DMNModelWithMetadata;

/**
 * Stores each decision model published on kogito-tracing-model.
 */
@ApplicationScoped
public class ModelEventConsumer {

    @Inject
    TrustyService service;

    @Inject
    ObjectMapper mapper;

    @Incoming("kogito-tracing-model")
    public CompletionStage<Void> handleMessage(Message<String> message) {
        return EventConsumers.consume(message, mapper, DMNModelWithMetadata.class,
                model -> service.storeModel(new ModelMetadata(model.getName(), model.getNamespace()), model));
    }
}
