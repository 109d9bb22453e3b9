/*
 * Checks that injectClientId rewrites only the client id, placing the given fields before it with
 * an empty second field, and keeps the api key, version and correlation id.
 */
package io.confluent.csid.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.apache.kafka.common.protocol.ApiKeys;
import org.apache.kafka.common.requests.RequestHeader;
import org.junit.jupiter.api.Test;

class RequestHeaderUtilsTest {

  @Test
  void injectClientIdTagsTheClientIdAndKeepsTheRestOfTheHeader() {
    RequestHeader header = new RequestHeader(ApiKeys.METADATA, (short) 12, "client1", 42);

    RequestHeader injected = RequestHeaderUtils.injectClientId(header, "PIE_LABS", "end-to-end", "1.2.0");

    assertEquals("PIE_LABS |  | end-to-end | 1.2.0 | client1", injected.clientId());
    assertEquals(ApiKeys.METADATA, injected.apiKey());
    assertEquals(12, injected.apiVersion());
    assertEquals(42, injected.correlationId());
  }
}
