/*
 * Stores and reads counterfactual results for the handler registry. Storing ignores the execution
 * id and passes the result to storage as it is. Reading gathers all results of every
 * counterfactual request for the execution and returns the one with the highest sequenceId, or
 * null when there are none.
 */
package org.kie.kogito.trusty.service.common.handlers;

import java.util.Comparator;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.kie.kogito.explainability.api.CounterfactualExplainabilityResult;
import org.kie.kogito.trusty.storage.common.TrustyStorageService;

/**
 * Keeps every counterfactual result; an execution's explanation is its latest result by sequenceId.
 */
@ApplicationScoped
public class CounterfactualExplainerServiceHandler implements ExplainerServiceHandler<CounterfactualExplainabilityResult> {

    @Inject
    TrustyStorageService storageService;

    @Override
    public Class<CounterfactualExplainabilityResult> getResultType() {
        return CounterfactualExplainabilityResult.class;
    }

    @Override
    public void storeExplainabilityResult(String executionId, CounterfactualExplainabilityResult result) {
        storageService.putCounterfactualResult(result);
    }

    @Override
    public CounterfactualExplainabilityResult getExplainabilityResultById(String executionId) {
        // sequenceIds are compared across different requests too: request A with results 1 and 2
        // and request B with results 1 and 5 gives B's result 5.
        return storageService.findCounterfactualRequests(executionId).stream()
                .flatMap(request -> storageService.findCounterfactualResults(executionId, request.getCounterfactualId()).stream())
                .max(Comparator.comparing(CounterfactualExplainabilityResult::getSequenceId))
                .orElse(null);
    }
}
