/**
 * Declares package-level plugin metadata for the file config provider through four annotations:
 * owner, plugin name, introduction text and title; the file holds no executable code.
 */
@PluginOwner("confluent")
@PluginName("kafka-config-provider-common")
@Introduction("This plugin provides integration with files.")
@Title("File Config Provider")
package io.confluent.csid.config.provider.file;

import io.confluent.csid.config.provider.annotations.Introduction;
import io.confluent.csid.config.provider.annotations.PluginName;
import io.confluent.csid.config.provider.annotations.PluginOwner;
import io.confluent.csid.config.provider.annotations.Title;
