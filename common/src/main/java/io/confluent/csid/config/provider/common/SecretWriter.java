package io.confluent.csid.config.provider.common;

/**
 * Stores secrets addressed by path and optional version. Create and update take a value, while
 * delete takes only the base request. Every method may throw any exception, so callers must handle
 * failures.
 */
public interface SecretWriter {

    /**
     * Creates a new secret with the given value.
     *
     * @param request the request details.
     * @throws Exception if an error occurs while creating the secret.
     */
    void create(PutSecretRequest request) throws Exception;

    /**
     * Updates an existing secret with the given value.
     *
     * @param request the request details.
     * @throws Exception if an error occurs while updating the secret.
     */
    void update(PutSecretRequest request) throws Exception;

    /**
     * Deletes an existing secret
     *
     * @param request the request details.
     * @throws Exception if an error occurs while deleting the secret.
     */
    void delete(SecretRequest request) throws Exception;
}
