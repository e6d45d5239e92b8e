package org.kie.kogito.explainability.api;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * An explanation of one execution sent back by the explainer; its JSON names its kind in the "type" property.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(value = LIMEExplainabilityResult.class, name = "lime"),
        @JsonSubTypes.Type(value = CounterfactualExplainabilityResult.class, name = "counterfactual")
})
public abstract class BaseExplainabilityResult {

    private String executionId;
    private ExplainabilityStatus status;
    private String statusDetails;

    public String getExecutionId() {
        return executionId;
    }

    public ExplainabilityStatus getStatus() {
        return status;
    }

    public String getStatusDetails() {
        return statusDetails;
    }
}
