/*
 * Creates a scheduled executor service from an AbstractConfigProviderConfig.
 */
package io.confluent.csid.config.provider.common;

import java.util.concurrent.ScheduledExecutorService;

interface ScheduledExecutorServiceFactory {
  ScheduledExecutorService create(AbstractConfigProviderConfig config);
}
