package crashlytics.bridge;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import q8.g_2;

/** An event logger that simply discards logged events. */
public class NoopEventLogger implements r8.a_2 {
  @Override
  public void a(@NonNull String name, @Nullable Bundle params) {
    // Each call only logs a message; name and params are ignored.
    g_2.f().b("Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
  }
}
