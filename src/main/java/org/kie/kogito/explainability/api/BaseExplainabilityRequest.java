/*
 * Holds the fields every explainability request shares: the execution to explain, plus the service
 * URL, model name and namespace that produced it. Jackson reads and writes the concrete subclass
 * through the "type" property, so JSON with type "lime" becomes a LIMEExplainabilityRequest and
 * "counterfactual" becomes a CounterfactualExplainabilityRequest.
 */
package org.kie.kogito.explainability.api;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * A request to the explainer to explain one execution of a model served at serviceUrl; its JSON names its kind
 * in the "type" property.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
        // A new subclass must be listed here under its own name, or Jackson cannot read JSON that
        // carries that type.
        @JsonSubTypes.Type(value = LIMEExplainabilityRequest.class, name = "lime"),
        @JsonSubTypes.Type(value = CounterfactualExplainabilityRequest.class, name = "counterfactual")
})
public abstract class BaseExplainabilityRequest {

    private String executionId;
    private String serviceUrl;
    private String modelName;
    private String modelNamespace;

    protected BaseExplainabilityRequest() {
    }

    protected BaseExplainabilityRequest(String executionId, String serviceUrl, String modelName, String modelNamespace) {
        this.executionId = executionId;
        this.serviceUrl = serviceUrl;
        this.modelName = modelName;
        this.modelNamespace = modelNamespace;
    }

    public String getExecutionId() {
        return executionId;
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
}
