package app.useragent;

import androidx.annotation.Nullable;

import kotlin.KotlinVersion;

/**
 * Returns the Kotlin runtime version, or null when the Kotlin classes are not available.
 */
public final class KotlinVersionHelper {

  @Nullable
  public static String getKotlinVersion() {
    // Thrown when the Kotlin classes are absent; callers get null instead.
    try {
      return KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError e) {
      return null;
    }
  }
}
