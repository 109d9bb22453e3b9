package io.confluent.csid.config.provider.common;

import java.util.Map;

/**
 * Abstraction around retrieving secrets from a backing store.
 */
public interface SecretRetriever {
  /**
   * Retrieves the secret described by the request.
   * @param request the secret to retrieve
   * @return the key value pairs of the secret
   */
  Map<String, String> retrieveSecret(SecretRequest request);
}
