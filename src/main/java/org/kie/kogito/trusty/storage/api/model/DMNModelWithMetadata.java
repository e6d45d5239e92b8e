package org.kie.kogito.trusty.storage.api.model;

/**
 * A decision model as the service that runs it publishes it: its name, namespace and DMN definition.
 */
public class DMNModelWithMetadata {

    private String name;
    private String namespace;
    private String definition;

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getDefinition() {
        return definition;
    }
}
