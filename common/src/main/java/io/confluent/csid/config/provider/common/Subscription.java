/*
 * Immutable record of one path's scheduled task and the change callbacks registered for each
 * requested key set.
 */
package io.confluent.csid.config.provider.common;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

import org.apache.kafka.common.config.ConfigChangeCallback;
import org.immutables.value.Value;

@Value.Immutable
interface Subscription {
  ScheduledFuture<?> future();

  String path();

  /**
   * Keyed by key set; ImmutableKey equality compares only the set contents, so key order is
   * ignored.
   */
  Map<Key, State> states();

  @Value.Immutable
  interface Key {
    Set<String> keys();
  }

  @Value.Immutable
  interface State {
    Set<ConfigChangeCallback>  callbacks();
  }
}
