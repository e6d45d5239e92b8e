package org.kie.kogito.trusty.storage.common;

import java.util.List;

import org.kie.kogito.explainability.api.CounterfactualExplainabilityRequest;
import org.kie.kogito.explainability.api.CounterfactualExplainabilityResult;
import org.kie.kogito.explainability.api.LIMEExplainabilityResult;
import org.kie.kogito.trusty.service.common.models.MatchedExecutionHeaders;
import org.kie.kogito.trusty.storage.api.model.DMNModelWithMetadata;
import org.kie.kogito.trusty.storage.api.model.Decision;

/**
 * The storage of decisions, models and explanations; a get answers null for an unknown key.
 */
public interface TrustyStorageService {

    Decision getDecision(String executionId);

    void putDecision(String executionId, Decision decision);

    /**
     * The page of decisions with from <= executionTimestamp <= to (epoch millis) and an executionId starting with
     * prefix, newest first, and how many of them there are in all.
     */
    MatchedExecutionHeaders findDecisions(long from, long to, String prefix, int offset, int limit);

    DMNModelWithMetadata getModel(String identifier);

    void putModel(String identifier, DMNModelWithMetadata model);

    LIMEExplainabilityResult getLIMEResult(String executionId);

    void putLIMEResult(String executionId, LIMEExplainabilityResult result);

    CounterfactualExplainabilityRequest getCounterfactualRequest(String counterfactualId);

    void putCounterfactualRequest(CounterfactualExplainabilityRequest request);

    List<CounterfactualExplainabilityRequest> findCounterfactualRequests(String executionId);

    void putCounterfactualResult(CounterfactualExplainabilityResult result);

    /**
     * The results of one counterfactual request, in no given order.
     */
    List<CounterfactualExplainabilityResult> findCounterfactualResults(String executionId, String counterfactualId);
}
