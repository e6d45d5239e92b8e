/*
 * send pushes a payload into an InMemoryConnector source and returns a future that the message's
 * ack callback completes. decision and model build JSON strings in the shape the tracing consumers
 * parse into Decision and DMNModelWithMetadata.
 */
package org.kie.kogito.trusty.service.common;

import io.smallrye.reactive.messaging.providers.connectors.InMemoryConnector;

import java.util.concurrent.CompletableFuture;

import org.eclipse.microprofile.reactive.messaging.Message;

/**
 * Sends events to the service's incoming channels as the event producers would, and builds their payloads.
 */
public final class Events {

    private Events() {
    }

    /**
     * Sends one event; the future completes when the service acknowledges it.
     */
    public static CompletableFuture<Void> send(InMemoryConnector connector, String channel, String payload) {
        CompletableFuture<Void> acknowledged = new CompletableFuture<>();
        // The ack supplier completes the future and returns it as the ack's own stage, so the ack
        // is already finished when the supplier returns.
        connector.source(channel).send(Message.of(payload, () -> {
            acknowledged.complete(null);
            return acknowledged;
        }));
        return acknowledged;
    }

    public static String decision(String executionId, long executionTimestamp) {
        // modelNamespace is set to the executionId, so each decision points at its own model key,
        // executionId:loan. A call of model(executionId, ...) names exactly that model.
        return String.format("{\"executionId\":\"%s\",\"executionTimestamp\":%d,\"serviceUrl\":\"http://localhost:8081\","
                + "\"modelName\":\"loan\",\"modelNamespace\":\"%s\",\"success\":true,"
                + "\"inputs\":[{\"name\":\"age\",\"typeRef\":\"number\",\"value\":30}],"
                + "\"outcomes\":[{\"name\":\"approved\",\"typeRef\":\"boolean\",\"value\":true}]}", executionId, executionTimestamp, executionId);
    }

    public static String model(String namespace, String definition) {
        return String.format("{\"name\":\"loan\",\"namespace\":\"%s\",\"definition\":\"%s\"}", namespace, definition);
    }
}
