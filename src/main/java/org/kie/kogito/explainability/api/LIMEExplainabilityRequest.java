/*
 * Carries a LIME query: the base fields plus the execution's inputs and outcomes, which
 * TrustyServiceImpl copies from the stored decision when it processes a new one.
 */
package org.kie.kogito.explainability.api;

import java.util.List;

/**
 * Asks for the LIME saliencies of an execution's inputs on its outcomes.
 */
public class LIMEExplainabilityRequest extends BaseExplainabilityRequest {

    private List<NamedTypedValue> inputs;
    private List<NamedTypedValue> outcomes;

    public LIMEExplainabilityRequest() {
    }

    public LIMEExplainabilityRequest(String executionId, String serviceUrl, String modelName, String modelNamespace,
            List<NamedTypedValue> inputs, List<NamedTypedValue> outcomes) {
        super(executionId, serviceUrl, modelName, modelNamespace);
        // Both lists are kept as they are passed in, with no copy made.
        this.inputs = inputs;
        this.outcomes = outcomes;
    }

    public List<NamedTypedValue> getInputs() {
        return inputs;
    }

    public List<NamedTypedValue> getOutcomes() {
        return outcomes;
    }
}
