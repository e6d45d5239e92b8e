package org.kie.kogito.trusty.service.common.models;

import java.util.List;

import org.kie.kogito.trusty.storage.api.model.Decision;

/**
 * One page of the decisions that match a search, with how many matched in all.
 */
public class MatchedExecutionHeaders {

    private final List<Decision> executions;
    private final long available;

    public MatchedExecutionHeaders(List<Decision> executions, long available) {
        this.executions = executions;
        this.available = available;
    }

    public List<Decision> getExecutions() {
        return executions;
    }

    public long getAvailable() {
        return available;
    }
}
