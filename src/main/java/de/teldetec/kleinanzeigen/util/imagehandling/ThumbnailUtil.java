package de.teldetec.kleinanzeigen.util.imagehandling;

public class ThumbnailUtil {

  private static final String LAENDLEAUTO_SERVER_STRING = "static.laendleauto";

  /**
   * Replaces the size placeholder, the 'r' or 't' of the last "_r." or "_t.", e.g. in
   * ".../img/123_t.jpg", with the size code. A URL without it is returned unchanged.
   */
  public static String getThumbUrlForScreenSize(String fullSizeUrl, int screenWith) {
    int replacePosition = Math.max(fullSizeUrl.lastIndexOf("_r."), fullSizeUrl.lastIndexOf("_t.")) + 1;
    if (replacePosition > 0) { // url has placeholder for specific image size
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
