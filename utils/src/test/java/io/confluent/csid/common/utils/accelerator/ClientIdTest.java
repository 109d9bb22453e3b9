/*
 * Checks that genClientId joins its fields with " | "; the four-argument form leaves the second
 * field empty, giving two spaces between bars.
 */
package io.confluent.csid.common.utils.accelerator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ClientIdTest {

  @Test
  void genClientIdJoinsTheFieldsInTheDocumentedOrder() {
    assertEquals("PIE-Labs | sfdc1234 | end-to-end | 1.2.0 | client1",
        ClientId.genClientId("PIE-Labs", "sfdc1234", "end-to-end", "1.2.0", "client1"));
    assertEquals("PIE-Labs |  | end-to-end | 1.2.0 | client1",
        ClientId.genClientId("PIE-Labs", "end-to-end", "1.2.0", "client1"));
  }
}
