package org.kie.kogito.trusty.service.common.handlers;

import org.kie.kogito.explainability.api.BaseExplainabilityResult;

/**
 * Stores and reads back the explanations of one kind.
 */
public interface ExplainerServiceHandler<R extends BaseExplainabilityResult> {

    Class<R> getResultType();

    void storeExplainabilityResult(String executionId, R result);

    /**
     * The execution's explanation of this kind, or null while there is none.
     */
    R getExplainabilityResultById(String executionId);
}
