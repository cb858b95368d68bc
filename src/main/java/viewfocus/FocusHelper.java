/*
 * Same focus helper under the viewfocus package name; the code is in screenfocus.FocusHelper.
 */
package viewfocus;

public class FocusHelper extends screenfocus.FocusHelper {
}
