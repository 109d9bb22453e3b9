/*
 * Pairs a ScheduledFuture with a Runnable; the generated builder requires both non-null.
 */
package io.confluent.csid.config.provider.common;

import java.util.concurrent.ScheduledFuture;

import org.immutables.value.Value;

@Value.Immutable
interface ScheduledRunnable {
    ScheduledFuture<?> future();

    Runnable runnable();
}
