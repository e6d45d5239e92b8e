package org.kie.kogito.explainability.api;

/**
 * Whether the explainer could explain a decision.
 */
public enum ExplainabilityStatus {
    SUCCEEDED,
    FAILED
}
