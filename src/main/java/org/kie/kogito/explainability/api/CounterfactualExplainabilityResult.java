package org.kie.kogito.explainability.api;

import java.util.List;

/**
 * One solution of a counterfactual search, intermediate or final, numbered by sequenceId within its request.
 */
public class CounterfactualExplainabilityResult extends BaseExplainabilityResult {

    /**
     * Whether more solutions of the same search may follow.
     */
    public enum Stage {
        INTERMEDIATE,
        FINAL
    }

    private String counterfactualId;
    private String solutionId;
    private Long sequenceId;
    private Stage stage;
    private boolean valid;
    private List<NamedTypedValue> inputs;
    private List<NamedTypedValue> outputs;

    public String getCounterfactualId() {
        return counterfactualId;
    }

    public String getSolutionId() {
        return solutionId;
    }

    public Long getSequenceId() {
        return sequenceId;
    }

    public Stage getStage() {
        return stage;
    }

    public boolean isValid() {
        return valid;
    }

    public List<NamedTypedValue> getInputs() {
        return inputs;
    }

    public List<NamedTypedValue> getOutputs() {
        return outputs;
    }
}
