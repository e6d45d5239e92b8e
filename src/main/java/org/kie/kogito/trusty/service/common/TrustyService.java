package org.kie.kogito.trusty.service.common;

import java.time.OffsetDateTime;
import java.util.List;

import org.kie.kogito.explainability.api.BaseExplainabilityResult;
import org.kie.kogito.explainability.api.CounterfactualExplainabilityRequest;
import org.kie.kogito.explainability.api.CounterfactualExplainabilityResult;
import org.kie.kogito.explainability.api.CounterfactualSearchDomain;
import org.kie.kogito.explainability.api.NamedTypedValue;
import org.kie.kogito.trusty.service.common.messaging.incoming.ModelMetadata;
import org.kie.kogito.trusty.service.common.models.MatchedExecutionHeaders;
import org.kie.kogito.trusty.storage.api.model.DMNModelWithMetadata;
import org.kie.kogito.trusty.storage.api.model.Decision;

/**
 * Keeps the executed decisions, their models and their explanations, and asks the explainer for explanations.
 * The getters throw IllegalArgumentException for an unknown id.
 */
public interface TrustyService {

    MatchedExecutionHeaders getExecutionHeaders(OffsetDateTime from, OffsetDateTime to, int limit, int offset, String prefix);

    /**
     * Stores a new decision and, while explainability is enabled, asks for its LIME explanation.
     */
    void processDecision(String executionId, Decision decision);

    void storeDecision(String executionId, Decision decision);

    void updateDecision(String executionId, Decision decision);

    Decision getDecisionById(String executionId);

    void storeModel(ModelMetadata modelMetadata, DMNModelWithMetadata model);

    DMNModelWithMetadata getModelById(ModelMetadata modelMetadata);

    void enableExplainability();

    <T extends BaseExplainabilityResult> void storeExplainabilityResult(String executionId, T result);

    /**
     * The stored explanation of the given type, or null while there is none.
     */
    <T extends BaseExplainabilityResult> T getExplainabilityResultById(String executionId, Class<T> type);

    /**
     * Makes, stores and sends a counterfactual request for a stored decision, and returns it.
     */
    CounterfactualExplainabilityRequest requestCounterfactuals(String executionId, List<NamedTypedValue> goals, List<CounterfactualSearchDomain> searchDomains);

    CounterfactualExplainabilityRequest makeCounterfactualRequest(String executionId, List<NamedTypedValue> goals, List<CounterfactualSearchDomain> searchDomains,
            Long maxRunningTimeSeconds);

    void storeCounterfactualRequest(CounterfactualExplainabilityRequest request);

    void sendCounterfactualRequestEvent(CounterfactualExplainabilityRequest request);

    List<CounterfactualExplainabilityRequest> getCounterfactualRequests(String executionId);

    CounterfactualExplainabilityRequest getCounterfactualRequest(String executionId, String counterfactualId);

    /**
     * The results of one counterfactual request, ordered by sequenceId.
     */
    List<CounterfactualExplainabilityResult> getCounterfactualResults(String executionId, String counterfactualId);
}
