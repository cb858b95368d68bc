/*
 * Same focus helper under the pagefocus package name; the code is in screenfocus.FocusHelper.
 */
package pagefocus;

public class FocusHelper extends screenfocus.FocusHelper {
}
