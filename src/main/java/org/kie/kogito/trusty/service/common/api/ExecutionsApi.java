/*
 * Exposes trusty over REST under /executions. It lists executions in a time window and serves one
 * decision, its model and its LIME saliencies; it also creates and reads counterfactual requests.
 * Each endpoint hands its work to TrustyService inside call, which maps the outcome to a response:
 * a null entity or IllegalArgumentException gives 404, a storage connection failure gives 503, and
 * any other runtime exception is rethrown.
 */
package org.kie.kogito.trusty.service.common.api;

import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.inject.Inject;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.kie.kogito.explainability.api.CounterfactualSearchDomain;
import org.kie.kogito.explainability.api.LIMEExplainabilityResult;
import org.kie.kogito.explainability.api.NamedTypedValue;
import org.kie.kogito.trusty.service.common.TrustyService;
import org.kie.kogito.trusty.service.common.messaging.incoming.ModelMetadata;
import org.kie.kogito.trusty.storage.api.StorageExceptionsProvider;
import org.kie.kogito.trusty.storage.api.model.Decision;

/**
 * Serves the stored executions, their models and explanations, and takes counterfactual requests. An unknown id
 * answers 404, a storage that cannot be reached 503.
 */
@Path("/executions")
@Produces(MediaType.APPLICATION_JSON)
public class ExecutionsApi {

    /**
     * The body of a counterfactual request: the outcomes wanted and where the inputs may move.
     */
    public static class CounterfactualRequest {
        /**
         * Filled from the POST body; a list missing from the JSON stays null and is passed on as
         * it is.
         */
        public List<NamedTypedValue> goals;
        public List<CounterfactualSearchDomain> searchDomains;
    }

    @Inject
    TrustyService trustyService;

    @Inject
    StorageExceptionsProvider storageExceptionsProvider;

    @GET
    public Response getExecutions(@QueryParam("from") @DefaultValue("1970-01-01T00:00:00Z") String from,
            @QueryParam("to") String to,
            @QueryParam("limit") @DefaultValue("100") @Min(0) int limit,
            @QueryParam("offset") @DefaultValue("0") @Min(0) int offset,
            @QueryParam("search") @DefaultValue("") String prefix) {
        // "from" defaults to the start of the epoch and "to", when omitted, to the current time; a
        // malformed date answers 400 with the parser's message before storage is touched.
        OffsetDateTime fromDate;
        OffsetDateTime toDate;
        try {
            fromDate = OffsetDateTime.parse(from);
            toDate = to == null ? OffsetDateTime.now() : OffsetDateTime.parse(to);
        } catch (DateTimeParseException e) {
            return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
        }
        return call(() -> trustyService.getExecutionHeaders(fromDate, toDate, limit, offset, prefix));
    }

    @GET
    @Path("/decisions/{executionId}")
    public Response getDecision(@PathParam("executionId") String executionId) {
        return call(() -> trustyService.getDecisionById(executionId));
    }

    @GET
    @Path("/decisions/{executionId}/model")
    public Response getModel(@PathParam("executionId") String executionId) {
        return call(() -> {
            Decision decision = trustyService.getDecisionById(executionId);
            // The model is found through the decision's name and namespace, so an unknown
            // execution gives 404 before any model lookup.
            return trustyService.getModelById(new ModelMetadata(decision.getModelName(), decision.getModelNamespace()));
        });
    }

    @GET
    @Path("/decisions/{executionId}/explanations/saliencies")
    public Response getSaliencies(@PathParam("executionId") String executionId) {
        // A null result, meaning no saliencies are stored yet, becomes 404 through call.
        return call(() -> trustyService.getExplainabilityResultById(executionId, LIMEExplainabilityResult.class));
    }

    @POST
    @Path("/decisions/{executionId}/explanations/counterfactuals")
    @Consumes(MediaType.APPLICATION_JSON)
    public Response requestCounterfactuals(@PathParam("executionId") String executionId, @NotNull CounterfactualRequest request) {
        // @NotNull rejects a missing body; the goals and domains themselves are not checked here.
        return call(() -> trustyService.requestCounterfactuals(executionId, request.goals, request.searchDomains));
    }

    @GET
    @Path("/decisions/{executionId}/explanations/counterfactuals")
    public Response getCounterfactualRequests(@PathParam("executionId") String executionId) {
        return call(() -> {
            // Called only so that an unknown execution throws and answers 404 before the
            // counterfactual requests are searched.
            trustyService.getDecisionById(executionId);
            return trustyService.getCounterfactualRequests(executionId);
        });
    }

    @GET
    @Path("/decisions/{executionId}/explanations/counterfactuals/{counterfactualId}")
    public Response getCounterfactual(@PathParam("executionId") String executionId, @PathParam("counterfactualId") String counterfactualId) {
        // Map.of rejects null values, but getCounterfactualRequest throws for a missing request
        // instead of returning null, and the results come back as a list, so both entries are
        // present whenever this succeeds.
        return call(() -> Map.of("request", trustyService.getCounterfactualRequest(executionId, counterfactualId),
                "results", trustyService.getCounterfactualResults(executionId, counterfactualId)));
    }

    /**
     * Runs the action and picks the status; a null result counts as not found, so no endpoint
     * answers 200 with an empty body.
     */
    private Response call(Supplier<Object> action) {
        try {
            Object entity = action.get();
            return entity == null ? Response.status(Response.Status.NOT_FOUND).build() : Response.ok(entity).build();
        } catch (IllegalArgumentException e) {
            return Response.status(Response.Status.NOT_FOUND).entity(e.getMessage()).build();
        } catch (RuntimeException e) {
            // Only connection failures become 503; every other runtime exception propagates to the
            // framework's default handling.
            if (storageExceptionsProvider.isConnectionException(e)) {
                return Response.status(Response.Status.SERVICE_UNAVAILABLE).entity("The storage cannot be reached.").build();
            }
            throw e;
        }
    }
}
