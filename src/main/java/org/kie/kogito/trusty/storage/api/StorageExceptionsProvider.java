package org.kie.kogito.trusty.storage.api;

/**
 * Tells the failures to reach the storage apart from the other failures of a storage call.
 */
public interface StorageExceptionsProvider {

    boolean isConnectionException(Throwable e);
}
