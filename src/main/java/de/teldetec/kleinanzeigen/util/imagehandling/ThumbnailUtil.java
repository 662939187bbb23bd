package de.teldetec.kleinanzeigen.util.imagehandling;

public class ThumbnailUtil {

  private static final String LAENDLEAUTO_SERVER_STRING = "static.laendleauto";

  /**
   * Replaces whichever 'r' or 't' comes last anywhere in the URL with the size code. A URL with
   * neither letter is returned unchanged.
   */
  public static String getThumbUrlForScreenSize(String fullSizeUrl, int screenWith) {
    int replacePosition = Math.max(fullSizeUrl.lastIndexOf('r'), fullSizeUrl.lastIndexOf('t'));
    if (replacePosition > -1) { // url has placeholder for specific image size
      char thumbCode = getThumbnailShorthand(screenWith);
      StringBuilder sb = new StringBuilder(fullSizeUrl);
      sb.setCharAt(replacePosition, thumbCode);
      fullSizeUrl = sb.toString();
    }
    return fullSizeUrl;
  }

  /**
   * Picks the smallest step at least as wide as the screen. For example, 200 gives 's' (270), and
   * anything over 425 gives 'm'.
   */
  private static char getThumbnailShorthand(int screenWith) {
    final int[] sizeSteps = new int[] { 90, 180, 270, 425 };
    final char[] thumbCodes = new char[] { 't', 'r', 's', 'm' };
    for (int i = 0; i < sizeSteps.length; i++) {
      if (sizeSteps[i] >= screenWith) {
        return thumbCodes[i];
      }
    }
    return thumbCodes[thumbCodes.length - 1];
  }

}
