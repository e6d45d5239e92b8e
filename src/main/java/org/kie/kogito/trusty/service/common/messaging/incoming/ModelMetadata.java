package org.kie.kogito.trusty.service.common.messaging.incoming;

/**
 * Names one decision model; its identifier, namespace:name, is the model's key in the storage.
 */
public class ModelMetadata {

    private final String name;
    private final String namespace;

    public ModelMetadata(String name, String namespace) {
        this.name = name;
        this.namespace = namespace;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getIdentifier() {
        return namespace + ":" + name;
    }
}
