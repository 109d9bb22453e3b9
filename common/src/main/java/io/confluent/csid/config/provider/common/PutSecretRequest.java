package io.confluent.csid.config.provider.common;

import org.immutables.value.Value;

/**
 * Request for creating or updating a secret.
 */
@Value.Immutable
public interface PutSecretRequest extends SecretRequest {
    /**
     * Required when building: the builder throws IllegalStateException if this is never set, and
     * null is rejected.
     */
    String value();
}
