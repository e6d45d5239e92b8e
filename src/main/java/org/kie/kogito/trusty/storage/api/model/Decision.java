/*
 * Plain data holder with getters only, filled by the mapper from JSON, both from trace events and
 * from the stored rawObject.
 */
package org.kie.kogito.trusty.storage.api.model;

import java.util.List;

import org.kie.kogito.explainability.api.NamedTypedValue;

/**
 * One execution of a decision model: when and where it ran, which model it ran, its inputs and its outcomes.
 */
public class Decision {

    private String executionId;
    /**
     * Epoch milliseconds. The storage filters and sorts on it, and DecisionMarshaller writes it as
     * a primitive long, so it must be non-null when the decision is stored.
     */
    private Long executionTimestamp;
    private String serviceUrl;
    private String modelName;
    private String modelNamespace;
    private boolean success;
    private List<NamedTypedValue> inputs;
    private List<NamedTypedValue> outcomes;

    public String getExecutionId() {
        return executionId;
    }

    public Long getExecutionTimestamp() {
        return executionTimestamp;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelNamespace() {
        return modelNamespace;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<NamedTypedValue> getInputs() {
        return inputs;
    }

    public List<NamedTypedValue> getOutcomes() {
        return outcomes;
    }
}
