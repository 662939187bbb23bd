/*
 * Reports whether a string, once trimmed, matches Android's built-in email address pattern; null
 * yields false.
 */
package de.teldetec.kleinanzeigen.util;

import android.util.Patterns;

public class Validation {

  public static boolean isValidEmail(String target) {
    if (target == null) {
      return false;
    }
    try {
      return Patterns.EMAIL_ADDRESS.matcher(target.trim()).matches();
    } catch (NullPointerException error) {
      return false;
    }
  }
}
