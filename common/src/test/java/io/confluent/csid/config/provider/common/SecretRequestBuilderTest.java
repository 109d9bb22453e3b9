/*
 * Checks the request builders: an unset version reads back as an empty Optional, and building
 * without a required attribute throws IllegalStateException whose message lists the missing names
 * in brackets.
 */
package io.confluent.csid.config.provider.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;

import org.junit.jupiter.api.Test;

class SecretRequestBuilderTest {

  @Test
  void versionIsEmptyWhenNotSet() {
    SecretRequest request = ImmutableSecretRequest.builder().raw("raw").path("path").build();
    assertEquals(Optional.empty(), request.version());

    PutSecretRequest put = ImmutablePutSecretRequest.builder().raw("raw").path("path").value("value").build();
    assertEquals(Optional.empty(), put.version());
  }

  @Test
  void aMissingRequiredAttributeIsNamed() {
    IllegalStateException e = assertThrows(IllegalStateException.class,
        () -> ImmutableSecretRequest.builder().raw("raw").build());
    // Only path is missing here, since raw was set.
    assertTrue(e.getMessage().contains("[path]"), e.getMessage());

    e = assertThrows(IllegalStateException.class,
        () -> ImmutablePutSecretRequest.builder().raw("raw").path("path").build());
    assertTrue(e.getMessage().contains("[value]"), e.getMessage());
  }
}
