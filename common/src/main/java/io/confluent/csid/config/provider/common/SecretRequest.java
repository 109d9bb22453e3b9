package io.confluent.csid.config.provider.common;

import java.util.Optional;

import org.immutables.value.Value;

/**
 * Request to retrieve a secret from a backing store.
 * <br/>
 * The {@code version} field is optional and used when the same secret has multiple versions that
 * may be requested in a similar manner.
 */

@Value.Immutable
public interface SecretRequest {
  /**
   * The original requested string.
   */
  String raw();

  /**
   * The path to the secret in the backing store.
   */
  String path();

  /**
   * Optional version of the secret; empty by default.
   */
  @Value.Default
  default Optional<String> version() {
    // The generated builder falls back to this value when no version is set, so it must never
    // return null.
    return Optional.empty();
  }
}
