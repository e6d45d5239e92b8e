/*
 * Stores and reads LIME results through TrustyStorageService, keyed by execution id, for the
 * handler registry.
 */
package org.kie.kogito.trusty.service.common.handlers;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.kie.kogito.explainability.api.LIMEExplainabilityResult;
import org.kie.kogito.trusty.storage.common.TrustyStorageService;

/**
 * Keeps one LIME explanation per execution.
 */
@ApplicationScoped
public class LIMEExplainerServiceHandler implements ExplainerServiceHandler<LIMEExplainabilityResult> {

    @Inject
    TrustyStorageService storageService;

    @Override
    public Class<LIMEExplainabilityResult> getResultType() {
        return LIMEExplainabilityResult.class;
    }

    @Override
    public void storeExplainabilityResult(String executionId, LIMEExplainabilityResult result) {
        // Keyed by the execution id passed in, not the one inside the result;
        // ExplainabilityResultConsumer passes the result's own id.
        storageService.putLIMEResult(executionId, result);
    }

    @Override
    public LIMEExplainabilityResult getExplainabilityResultById(String executionId) {
        // A null from storage is returned as it is, and the API answers it with 404.
        return storageService.getLIMEResult(executionId);
    }
}
