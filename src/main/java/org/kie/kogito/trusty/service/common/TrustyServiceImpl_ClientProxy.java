/*
 * Stands in for TrustyServiceImpl wherever it is injected and forwards each call to the current
 * application-scoped instance. The proxy keeps its bean and the context that was active for that
 * bean's scope when the proxy was built. Each overridden method asks that context for the
 * contextual instance through delegate() and calls the same method there. If bean is still null,
 * the call goes to the inherited implementation on the proxy itself.
 */
package org.kie.kogito.trusty.service.common;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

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
 * Extends the implementation class rather than wrapping it, so the proxy can be assigned to both
 * TrustyServiceImpl and TrustyService injection points.
 */
public class TrustyServiceImpl_ClientProxy extends TrustyServiceImpl implements ClientProxy {

    private final TrustyServiceImpl_Bean bean;

    private final InjectableContext context;

    public TrustyServiceImpl_ClientProxy(TrustyServiceImpl_Bean bean) {
        this.bean = bean;
        // Looks up the context once, when the proxy is built, so the scope's context must already
        // be active at that moment.
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    private TrustyServiceImpl delegate() {
        TrustyServiceImpl_Bean bean = this.bean;
        // Fetches the instance from the captured context on every call rather than keeping a
        // reference, so callers always reach the instance the context currently holds.
        return (TrustyServiceImpl) ClientProxies.getApplicationScopedDelegate(context, bean);
    }

    @Override
    public Object arc_contextualInstance() {
        // Exposes the real instance behind the proxy to callers that need to unwrap it.
        return delegate();
    }

    @Override
    public InjectableBean arc_bean() {
        return bean;
    }

    @Override
    public DMNModelWithMetadata getModelById(ModelMetadata modelMetadata) {
        // bean is assigned only after the superclass constructor finishes, so a method called
        // during that constructor sees null and runs the inherited code on the proxy itself. Every
        // method below repeats this check.
        if (bean != null) {
            return delegate().getModelById(modelMetadata);
        } else {
            return super.getModelById(modelMetadata);
        }
    }

    @Override
    public Decision getDecisionById(String executionId) {
        if (bean != null) {
            return delegate().getDecisionById(executionId);
        } else {
            return super.getDecisionById(executionId);
        }
    }

    @Override
    public CounterfactualExplainabilityRequest getCounterfactualRequest(String executionId, String counterfactualId) {
        if (bean != null) {
            return delegate().getCounterfactualRequest(executionId, counterfactualId);
        } else {
            return super.getCounterfactualRequest(executionId, counterfactualId);
        }
    }

    @Override
    public String toString() {
        // Forwarded like the business methods, so printing the proxy shows the real instance's
        // text.
        if (bean != null) {
            return delegate().toString();
        } else {
            return super.toString();
        }
    }

    @Override
    public void enableExplainability() {
        if (bean != null) {
            delegate().enableExplainability();
        } else {
            super.enableExplainability();
        }
    }

    @Override
    public void storeModel(ModelMetadata modelMetadata, DMNModelWithMetadata model) {
        if (bean != null) {
            delegate().storeModel(modelMetadata, model);
        } else {
            super.storeModel(modelMetadata, model);
        }
    }

    @Override
    public void storeCounterfactualRequest(CounterfactualExplainabilityRequest request) {
        if (bean != null) {
            delegate().storeCounterfactualRequest(request);
        } else {
            super.storeCounterfactualRequest(request);
        }
    }

    @Override
    public MatchedExecutionHeaders getExecutionHeaders(OffsetDateTime from, OffsetDateTime to, int limit, int offset, String prefix) {
        if (bean != null) {
            return delegate().getExecutionHeaders(from, to, limit, offset, prefix);
        } else {
            return super.getExecutionHeaders(from, to, limit, offset, prefix);
        }
    }

    @Override
    public CounterfactualExplainabilityRequest requestCounterfactuals(String executionId, List<NamedTypedValue> goals, List<CounterfactualSearchDomain> searchDomains) {
        if (bean != null) {
            return delegate().requestCounterfactuals(executionId, goals, searchDomains);
        } else {
            return super.requestCounterfactuals(executionId, goals, searchDomains);
        }
    }

    @Override
    public <T extends BaseExplainabilityResult> void storeExplainabilityResult(String executionId, T result) {
        // The type parameter is forwarded as well, so the caller's result subtype reaches the
        // instance unchanged.
        if (bean != null) {
            delegate().storeExplainabilityResult(executionId, result);
        } else {
            super.storeExplainabilityResult(executionId, result);
        }
    }

    @Override
    public void sendCounterfactualRequestEvent(CounterfactualExplainabilityRequest request) {
        if (bean != null) {
            delegate().sendCounterfactualRequestEvent(request);
        } else {
            super.sendCounterfactualRequestEvent(request);
        }
    }

    @Override
    public void updateDecision(String executionId, Decision decision) {
        if (bean != null) {
            delegate().updateDecision(executionId, decision);
        } else {
            super.updateDecision(executionId, decision);
        }
    }

    @Override
    public List<CounterfactualExplainabilityRequest> getCounterfactualRequests(String executionId) {
        if (bean != null) {
            return delegate().getCounterfactualRequests(executionId);
        } else {
            return super.getCounterfactualRequests(executionId);
        }
    }

    @Override
    public CounterfactualExplainabilityRequest makeCounterfactualRequest(String executionId, List<NamedTypedValue> goals, List<CounterfactualSearchDomain> searchDomains, Long maxRunningTimeSeconds) {
        // Differs from requestCounterfactuals only by taking an explicit maxRunningTimeSeconds,
        // which is forwarded even when it is null.
        if (bean != null) {
            return delegate().makeCounterfactualRequest(executionId, goals, searchDomains, maxRunningTimeSeconds);
        } else {
            return super.makeCounterfactualRequest(executionId, goals, searchDomains, maxRunningTimeSeconds);
        }
    }

    @Override
    public List<CounterfactualExplainabilityResult> getCounterfactualResults(String executionId, String counterfactualId) {
        if (bean != null) {
            return delegate().getCounterfactualResults(executionId, counterfactualId);
        } else {
            return super.getCounterfactualResults(executionId, counterfactualId);
        }
    }

    @Override
    public void processDecision(String executionId, Decision decision) {
        if (bean != null) {
            delegate().processDecision(executionId, decision);
        } else {
            super.processDecision(executionId, decision);
        }
    }

    @Override
    public void storeDecision(String executionId, Decision decision) {
        if (bean != null) {
            delegate().storeDecision(executionId, decision);
        } else {
            super.storeDecision(executionId, decision);
        }
    }

    @Override
    public <T extends BaseExplainabilityResult> T getExplainabilityResultById(String executionId, Class<T> type) {
        // The Class argument picks the result type, and the delegate's return is passed back to
        // the caller as T without a further cast.
        if (bean != null) {
            return delegate().getExplainabilityResultById(executionId, type);
        } else {
            return super.getExplainabilityResultById(executionId, type);
        }
    }
}
