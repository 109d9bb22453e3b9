/*
 * Reads the file named by the request's path as a UTF-8 Java properties file and returns its
 * string entries as a map, which the base class then trims to keys and polls for changes.
 */
package io.confluent.csid.config.provider.file;

import io.confluent.csid.config.provider.common.AbstractConfigProvider;
import io.confluent.csid.config.provider.common.SecretRequest;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.kafka.common.config.ConfigException;

/**
 * Config provider whose paths are Java properties files: {@code ${name:/path/to/file.properties:key}}.
 */
public class FileConfigProvider extends AbstractConfigProvider {

  @Override
  public Map<String, String> retrieveSecret(SecretRequest request) {
    Properties properties = new Properties();
    try (Reader reader = Files.newBufferedReader(Paths.get(request.path()), StandardCharsets.UTF_8)) {
      properties.load(reader);
    } catch (IOException e) {
      // ConfigException is unchecked, so it reaches get callers as is and is caught and logged by
      // the polling loop.
      throw new ConfigException(String.format("Could not read the file '%s': %s", request.path(), e));
    }
    Map<String, String> values = new LinkedHashMap<>();
    // Only entries whose key and value are both strings are kept; for a key repeated in the file,
    // load keeps the later value.
    properties.stringPropertyNames().forEach(name -> values.put(name, properties.getProperty(name)));
    return values;
  }
}
