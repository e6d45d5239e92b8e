/*
 * Implements the storage with one Hot Rod RemoteCache per kind of value, looked up by name on each
 * call. Gets and puts go straight to the cache, and the three finds run an Ickle query against the
 * cache that holds the searched type. Keys are the execution id for decisions and LIME results,
 * the model identifier for models, the counterfactual id for requests, and
 * counterfactualId:sequenceId for results. Values travel through the ProtoStream marshallers, so a
 * query can only name the fields those marshallers write.
 */
package org.kie.kogito.trusty.storage.infinispan;

import java.util.List;
import java.util.Map;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.infinispan.client.hotrod.RemoteCache;
import org.infinispan.client.hotrod.RemoteCacheManager;
import org.infinispan.client.hotrod.Search;
import org.infinispan.query.dsl.Query;
import org.infinispan.query.dsl.QueryResult;
import org.kie.kogito.explainability.api.CounterfactualExplainabilityRequest;
import org.kie.kogito.explainability.api.CounterfactualExplainabilityResult;
import org.kie.kogito.explainability.api.LIMEExplainabilityResult;
import org.kie.kogito.trusty.service.common.models.MatchedExecutionHeaders;
import org.kie.kogito.trusty.storage.api.model.DMNModelWithMetadata;
import org.kie.kogito.trusty.storage.api.model.Decision;
import org.kie.kogito.trusty.storage.common.TrustyStorageService;

/**
 * Keeps the decisions, models and explanations in the caches of an Infinispan server, which the client creates
 * on first use, and runs the searches there as Ickle queries on the indexed fields.
 */
@ApplicationScoped
public class InfinispanTrustyStorageService implements TrustyStorageService {

    /**
     * Each cache holds one value type, and a query must run on the cache whose type it names in
     * FROM.
     */
    private static final String DECISIONS = "decisions";
    private static final String MODELS = "models";
    private static final String LIME_RESULTS = "limeResults";
    private static final String COUNTERFACTUAL_REQUESTS = "counterfactualRequests";
    private static final String COUNTERFACTUAL_RESULTS = "counterfactualResults";

    // an executionId starts with the prefix when it sorts between the prefix and the prefix followed by the last code point
    private static final String DECISIONS_QUERY = "FROM " + Decision.class.getName()
            + " d WHERE d.executionTimestamp BETWEEN :from AND :to AND d.executionId BETWEEN :prefix AND :prefixEnd ORDER BY d.executionTimestamp DESC";
    /**
     * Matches executionId exactly, with no prefix range.
     */
    private static final String COUNTERFACTUAL_REQUESTS_QUERY = "FROM " + CounterfactualExplainabilityRequest.class.getName()
            + " r WHERE r.executionId = :executionId";
    private static final String COUNTERFACTUAL_RESULTS_QUERY = "FROM " + CounterfactualExplainabilityResult.class.getName()
            + " r WHERE r.executionId = :executionId AND r.counterfactualId = :counterfactualId";

    @Inject
    RemoteCacheManager cacheManager;

    @Override
    public Decision getDecision(String executionId) {
        return this.<Decision> cache(DECISIONS).get(executionId);
    }

    @Override
    public void putDecision(String executionId, Decision decision) {
        cache(DECISIONS).put(executionId, decision);
    }

    @Override
    public MatchedExecutionHeaders findDecisions(long from, long to, String prefix, int offset, int limit) {
        Query<Decision> query = query(DECISIONS, DECISIONS_QUERY);
        // Example: prefix "abc" gives the inclusive range "abc" to "abc" followed by U+10FFFF, so
        // "abc-1" falls inside and "abd" and "xabc" do not. Because the values are bound as
        // parameters, "%" and "_" in the prefix stay literal characters.
        query.setParameters(Map.of("from", from, "to", to, "prefix", prefix, "prefixEnd", prefix + Character.toString(Character.MAX_CODE_POINT)));
        // offset and limit cut the page after the DESC sort. The hit count covers every match, so
        // in the test limit 2 still reports 3 available.
        QueryResult<Decision> result = query.startOffset(offset).maxResults(limit).execute();
        // -1 stands for a count the server did not report.
        return new MatchedExecutionHeaders(result.list(), result.hitCount().orElse(-1));
    }

    @Override
    public DMNModelWithMetadata getModel(String identifier) {
        return this.<DMNModelWithMetadata> cache(MODELS).get(identifier);
    }

    @Override
    public void putModel(String identifier, DMNModelWithMetadata model) {
        cache(MODELS).put(identifier, model);
    }

    @Override
    public LIMEExplainabilityResult getLIMEResult(String executionId) {
        return this.<LIMEExplainabilityResult> cache(LIME_RESULTS).get(executionId);
    }

    @Override
    public void putLIMEResult(String executionId, LIMEExplainabilityResult result) {
        cache(LIME_RESULTS).put(executionId, result);
    }

    @Override
    public CounterfactualExplainabilityRequest getCounterfactualRequest(String counterfactualId) {
        return this.<CounterfactualExplainabilityRequest> cache(COUNTERFACTUAL_REQUESTS).get(counterfactualId);
    }

    @Override
    public void putCounterfactualRequest(CounterfactualExplainabilityRequest request) {
        // Keyed by counterfactualId alone, so storing a request with the same id replaces the
        // earlier one.
        cache(COUNTERFACTUAL_REQUESTS).put(request.getCounterfactualId(), request);
    }

    @Override
    public List<CounterfactualExplainabilityRequest> findCounterfactualRequests(String executionId) {
        // Without maxResults the query stops at its default cap. The API test sends 101 results to
        // check that all of them come back.
        return this.<CounterfactualExplainabilityRequest> query(COUNTERFACTUAL_REQUESTS, COUNTERFACTUAL_REQUESTS_QUERY)
                .setParameter("executionId", executionId)
                .maxResults(Integer.MAX_VALUE)
                .list();
    }

    @Override
    public void putCounterfactualResult(CounterfactualExplainabilityResult result) {
        // Results of different sequences sit side by side, while a resent sequenceId of the same
        // counterfactual replaces the stored result.
        cache(COUNTERFACTUAL_RESULTS).put(result.getCounterfactualId() + ":" + result.getSequenceId(), result);
    }

    @Override
    public List<CounterfactualExplainabilityResult> findCounterfactualResults(String executionId, String counterfactualId) {
        return this.<CounterfactualExplainabilityResult> query(COUNTERFACTUAL_RESULTS, COUNTERFACTUAL_RESULTS_QUERY)
                .setParameter("executionId", executionId)
                .setParameter("counterfactualId", counterfactualId)
                .maxResults(Integer.MAX_VALUE)
                .list();
    }

    /**
     * Unchecked: V is only the caller's claim about what the named cache holds.
     */
    private <V> RemoteCache<String, V> cache(String name) {
        return cacheManager.getCache(name);
    }

    private <V> Query<V> query(String cacheName, String ickle) {
        // The query factory is bound to this cache, so the FROM type must be one stored in it.
        return Search.getQueryFactory(cache(cacheName)).create(ickle);
    }
}
