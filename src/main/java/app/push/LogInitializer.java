/*
 * Registers this class's name with ClassRegistry once, when the class is initialized.
 */
package app.push;

import diagnostics.ClassRegistry;

public final class LogInitializer {
   static {
      ClassRegistry.register(LogInitializer.class.getName());
   }
}
