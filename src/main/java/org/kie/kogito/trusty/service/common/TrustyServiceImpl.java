/*
 * Implements the trusty operations on top of TrustyStorageService. Decisions and models are stored
 * once and looked up by id; explanations go through the handler registry by result type;
 * explainability requests leave through the request producer. Lookups turn a null from storage
 * into IllegalArgumentException, which ExecutionsApi answers with 404. The explainability flag is
 * the only field changed after construction: it starts from configuration, and
 * enableExplainability can switch it on, after which processDecision also sends a LIME request. A
 * counterfactual request is built from the stored decision, then stored, then sent, in that order.
 */
package org.kie.kogito.trusty.service.common;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.kie.kogito.explainability.api.BaseExplainabilityResult;
import org.kie.kogito.explainability.api.CounterfactualExplainabilityRequest;
import org.kie.kogito.explainability.api.CounterfactualExplainabilityResult;
import org.kie.kogito.explainability.api.CounterfactualSearchDomain;
import org.kie.kogito.explainability.api.LIMEExplainabilityRequest;
import org.kie.kogito.explainability.api.NamedTypedValue;
import org.kie.kogito.trusty.service.common.handlers.ExplainerServiceHandlerRegistry;
import org.kie.kogito.trusty.service.common.messaging.incoming.ModelMetadata;
import org.kie.kogito.trusty.service.common.messaging.outgoing.ExplainabilityRequestProducer;
import org.kie.kogito.trusty.service.common.models.MatchedExecutionHeaders;
import org.kie.kogito.trusty.storage.api.model.DMNModelWithMetadata;
import org.kie.kogito.trusty.storage.api.model.Decision;
import org.kie.kogito.trusty.storage.common.TrustyStorageService;

/**
 * The service over the storage: refuses a second copy of a decision or model, and sends the explainability
 * requests through the request producer.
 */
@ApplicationScoped
public class TrustyServiceImpl implements TrustyService {

    /**
     * Read on every processDecision call, so turning it on affects only decisions processed
     * afterwards.
     */
    private boolean isExplainabilityEnabled;
    private ExplainabilityRequestProducer explainabilityRequestProducer;
    private TrustyStorageService storageService;
    private ExplainerServiceHandlerRegistry explainerServiceHandlerRegistry;
    /**
     * The time limit given to every counterfactual request made through requestCounterfactuals;
     * configuration defaults it to 60 seconds.
     */
    private Long maxRunningTimeSeconds;

    /**
     * The explainability property has no default and is unboxed into the primitive field here, so
     * the property must have a value.
     */
    @Inject
    public TrustyServiceImpl(@ConfigProperty(name = "trusty.explainability.enabled") Boolean isExplainabilityEnabled,
            ExplainabilityRequestProducer explainabilityRequestProducer,
            TrustyStorageService storageService,
            ExplainerServiceHandlerRegistry explainerServiceHandlerRegistry,
            @ConfigProperty(name = "trusty.explainability.counterfactuals.maxRunningTimeSeconds", defaultValue = "60") Long maxRunningTimeSeconds) {
        this.isExplainabilityEnabled = isExplainabilityEnabled;
        this.explainabilityRequestProducer = explainabilityRequestProducer;
        this.storageService = storageService;
        this.explainerServiceHandlerRegistry = explainerServiceHandlerRegistry;
        this.maxRunningTimeSeconds = maxRunningTimeSeconds;
    }

    @Override
    public MatchedExecutionHeaders getExecutionHeaders(OffsetDateTime from, OffsetDateTime to, int limit, int offset, String prefix) {
        // Both bounds become epoch milliseconds before the storage query; storage takes offset
        // before limit, the reverse of this method's parameter order.
        return storageService.findDecisions(from.toInstant().toEpochMilli(), to.toInstant().toEpochMilli(), prefix, offset, limit);
    }

    @Override
    public void processDecision(String executionId, Decision decision) {
        // Storing comes first: a duplicate id throws here, so no LIME request goes out for a
        // decision that was already present.
        storeDecision(executionId, decision);
        if (isExplainabilityEnabled) {
            // The LIME request takes the service URL, model name, namespace, inputs and outcomes
            // straight from the decision just stored.
            explainabilityRequestProducer.sendEvent(new LIMEExplainabilityRequest(executionId, decision.getServiceUrl(),
                    decision.getModelName(), decision.getModelNamespace(), decision.getInputs(), decision.getOutcomes()));
        }
    }

    @Override
    public void storeDecision(String executionId, Decision decision) {
        // A second store under the same execution id is refused instead of overwriting;
        // updateDecision is the path that overwrites.
        if (storageService.getDecision(executionId) != null) {
            throw new IllegalArgumentException(String.format("A decision with ID %s is already present in the storage.", executionId));
        }
        storageService.putDecision(executionId, decision);
    }

    @Override
    public void updateDecision(String executionId, Decision decision) {
        // No existence check: this writes whether or not the id is already stored.
        storageService.putDecision(executionId, decision);
    }

    @Override
    public Decision getDecisionById(String executionId) {
        Decision decision = storageService.getDecision(executionId);
        if (decision == null) {
            throw new IllegalArgumentException(String.format("A decision with ID %s does not exist in the storage.", executionId));
        }
        return decision;
    }

    @Override
    public void storeModel(ModelMetadata modelMetadata, DMNModelWithMetadata model) {
        // Models are keyed by the identifier of their ModelMetadata; a second model with the same
        // identifier is refused.
        if (storageService.getModel(modelMetadata.getIdentifier()) != null) {
            throw new IllegalArgumentException(String.format("A model with ID %s is already present in the storage.", modelMetadata.getIdentifier()));
        }
        storageService.putModel(modelMetadata.getIdentifier(), model);
    }

    @Override
    public DMNModelWithMetadata getModelById(ModelMetadata modelMetadata) {
        DMNModelWithMetadata model = storageService.getModel(modelMetadata.getIdentifier());
        if (model == null) {
            throw new IllegalArgumentException(String.format("A model with ID %s does not exist in the storage.", modelMetadata.getIdentifier()));
        }
        return model;
    }

    @Override
    public void enableExplainability() {
        // Only turns the flag on; nothing in this class turns it back off.
        isExplainabilityEnabled = true;
    }

    @Override
    public <T extends BaseExplainabilityResult> void storeExplainabilityResult(String executionId, T result) {
        explainerServiceHandlerRegistry.storeExplainabilityResult(executionId, result);
    }

    @Override
    public <T extends BaseExplainabilityResult> T getExplainabilityResultById(String executionId, Class<T> type) {
        return explainerServiceHandlerRegistry.getExplainabilityResultById(executionId, type);
    }

    @Override
    public CounterfactualExplainabilityRequest requestCounterfactuals(String executionId, List<NamedTypedValue> goals, List<CounterfactualSearchDomain> searchDomains) {
        // Uses the configured time limit. The order is make, store, then send, so an unknown
        // execution fails in make before anything is stored or sent.
        CounterfactualExplainabilityRequest request = makeCounterfactualRequest(executionId, goals, searchDomains, maxRunningTimeSeconds);
        storeCounterfactualRequest(request);
        sendCounterfactualRequestEvent(request);
        return request;
    }

    @Override
    public CounterfactualExplainabilityRequest makeCounterfactualRequest(String executionId, List<NamedTypedValue> goals, List<CounterfactualSearchDomain> searchDomains,
            Long maxRunningTimeSeconds) {
        // Throws IllegalArgumentException for an unknown execution, which ExecutionsApi maps to
        // 404.
        Decision decision = getDecisionById(executionId);
        // Each call makes a fresh random counterfactualId, so asking again with the same goals
        // creates a separate request; the original inputs are the decision's inputs.
        return new CounterfactualExplainabilityRequest(executionId, UUID.randomUUID().toString(), decision.getServiceUrl(),
                decision.getModelName(), decision.getModelNamespace(), decision.getInputs(), goals, searchDomains, maxRunningTimeSeconds);
    }

    @Override
    public void storeCounterfactualRequest(CounterfactualExplainabilityRequest request) {
        storageService.putCounterfactualRequest(request);
    }

    @Override
    public void sendCounterfactualRequestEvent(CounterfactualExplainabilityRequest request) {
        explainabilityRequestProducer.sendEvent(request);
    }

    @Override
    public List<CounterfactualExplainabilityRequest> getCounterfactualRequests(String executionId) {
        return storageService.findCounterfactualRequests(executionId);
    }

    @Override
    public CounterfactualExplainabilityRequest getCounterfactualRequest(String executionId, String counterfactualId) {
        CounterfactualExplainabilityRequest request = storageService.getCounterfactualRequest(counterfactualId);
        // The request is fetched by counterfactualId alone, so its executionId is checked too: an
        // id that belongs to another execution is reported as missing, just like an unknown id.
        if (request == null || !executionId.equals(request.getExecutionId())) {
            throw new IllegalArgumentException(String.format("A counterfactual request with ID %s does not exist for execution %s.", counterfactualId, executionId));
        }
        return request;
    }

    @Override
    public List<CounterfactualExplainabilityResult> getCounterfactualResults(String executionId, String counterfactualId) {
        // Copied into an ArrayList so the sort never touches the list storage returned; sequenceId
        // sorts ascending, so results 3, 1, 2 come back as 1, 2, 3.
        List<CounterfactualExplainabilityResult> results = new ArrayList<>(storageService.findCounterfactualResults(executionId, counterfactualId));
        results.sort(Comparator.comparing(CounterfactualExplainabilityResult::getSequenceId));
        return results;
    }
}
