package org.kie.kogito.trusty.storage.infinispan;

import javax.enterprise.context.ApplicationScoped;

import org.infinispan.client.hotrod.exceptions.TransportException;
import org.kie.kogito.trusty.storage.api.StorageExceptionsProvider;

/**
 * Recognises the Hot Rod client's failures to reach the Infinispan server, also when another exception wraps them.
 */
@ApplicationScoped
public class InfinispanStorageExceptionsProviderImpl implements StorageExceptionsProvider {

    @Override
    public boolean isConnectionException(Throwable e) {
        for (Throwable cause = e; cause != null; cause = cause.getCause()) {
            if (cause instanceof TransportException) {
                return true;
            }
        }
        return false;
    }
}
