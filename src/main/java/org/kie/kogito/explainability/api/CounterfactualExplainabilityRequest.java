/*
 * Carries a counterfactual query. Besides the base fields, it holds its own counterfactualId, the
 * execution's original inputs, the goal outcomes, the search domain of each input and a time limit
 * in seconds. One execution can have several of these requests, told apart by counterfactualId.
 */
package org.kie.kogito.explainability.api;

import java.util.List;

/**
 * Asks for inputs near an execution's original inputs that reach the goals, searching within the domains for at
 * most maxRunningTimeSeconds.
 */
public class CounterfactualExplainabilityRequest extends BaseExplainabilityRequest {

    /**
     * Kept apart from executionId so that one execution can hold many counterfactual requests;
     * TrustyServiceImpl fills it with a random UUID.
     */
    private String counterfactualId;
    private List<NamedTypedValue> originalInputs;
    private List<NamedTypedValue> goals;
    private List<CounterfactualSearchDomain> searchDomains;
    /**
     * A boxed Long, so it stays null when built through the empty constructor; TrustyServiceImpl
     * passes its configured limit, which is 60 by default.
     */
    private Long maxRunningTimeSeconds;

    public CounterfactualExplainabilityRequest() {
    }

    public CounterfactualExplainabilityRequest(String executionId, String counterfactualId, String serviceUrl,
            String modelName, String modelNamespace, List<NamedTypedValue> originalInputs, List<NamedTypedValue> goals,
            List<CounterfactualSearchDomain> searchDomains, Long maxRunningTimeSeconds) {
        super(executionId, serviceUrl, modelName, modelNamespace);
        this.counterfactualId = counterfactualId;
        this.originalInputs = originalInputs;
        this.goals = goals;
        this.searchDomains = searchDomains;
        this.maxRunningTimeSeconds = maxRunningTimeSeconds;
    }

    public String getCounterfactualId() {
        return counterfactualId;
    }

    public List<NamedTypedValue> getOriginalInputs() {
        return originalInputs;
    }

    public List<NamedTypedValue> getGoals() {
        return goals;
    }

    public List<CounterfactualSearchDomain> getSearchDomains() {
        return searchDomains;
    }

    public Long getMaxRunningTimeSeconds() {
        return maxRunningTimeSeconds;
    }
}
