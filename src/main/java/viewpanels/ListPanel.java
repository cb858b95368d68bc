/*
 * Same list panel under the viewpanels package name; fields and PanelTask come from pagepanels.ListPanel.
 */
package viewpanels;

public class ListPanel extends pagepanels.ListPanel {
}
