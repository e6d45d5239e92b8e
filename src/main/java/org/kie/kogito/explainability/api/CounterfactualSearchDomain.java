package org.kie.kogito.explainability.api;

/**
 * The range in which a counterfactual search may change one input; a fixed input is not changed.
 */
public class CounterfactualSearchDomain {

    private String name;
    private boolean fixed;
    private Double lowerBound;
    private Double upperBound;

    public String getName() {
        return name;
    }

    public boolean isFixed() {
        return fixed;
    }

    public Double getLowerBound() {
        return lowerBound;
    }

    public Double getUpperBound() {
        return upperBound;
    }
}
