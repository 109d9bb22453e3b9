package io.confluent.csid.config.provider.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The name of the plugin in the annotated package.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PACKAGE)
public @interface PluginName {
  /**
   * Kept at runtime, so reflection on the package can read this name.
   */
  String value();
}
