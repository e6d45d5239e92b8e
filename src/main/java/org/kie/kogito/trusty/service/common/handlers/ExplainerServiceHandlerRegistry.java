/*
 * Routes each explanation to the ExplainerServiceHandler whose getResultType matches: by the
 * result's runtime class when storing, and by the requested class when reading. Matching uses ==,
 * so the class must be exactly the handler's type; a subclass finds no handler and throws
 * IllegalArgumentException. If two handlers declare the same type, findFirst picks one of them.
 */
package org.kie.kogito.trusty.service.common.handlers;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;

import org.kie.kogito.explainability.api.BaseExplainabilityResult;

/**
 * Hands each explanation to the handler of its kind.
 */
@ApplicationScoped
public class ExplainerServiceHandlerRegistry {

    @Inject
    Instance<ExplainerServiceHandler<?>> handlers;

    @SuppressWarnings("unchecked")
    public <T extends BaseExplainabilityResult> void storeExplainabilityResult(String executionId, T result) {
        handlerOf((Class<T>) result.getClass()).storeExplainabilityResult(executionId, result);
    }

    public <T extends BaseExplainabilityResult> T getExplainabilityResultById(String executionId, Class<T> type) {
        return handlerOf(type).getExplainabilityResultById(executionId);
    }

    @SuppressWarnings("unchecked")
    private <T extends BaseExplainabilityResult> ExplainerServiceHandler<T> handlerOf(Class<T> type) {
        return (ExplainerServiceHandler<T>) handlers.stream()
                .filter(handler -> handler.getResultType() == type)
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No explainer service handler for " + type.getName()));
    }
}
