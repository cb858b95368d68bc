/*
 * Runs DispatchRunnable's focus cases (1 to 22) on targets built from real views in an activity
 * and checks where focus or the list selection lands.
 */
package com.vallarex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pages.GridPage;
import pages.ListPage;
import screens.ActionScreen;
import screens.DualListScreen;
import tabs.TabBar;
import tabs.TabPage;
import views.DetailScreen;
import views.FocusBox;
import views.FocusGrid;
import views.FocusList;
import views.GridScreen;
import views.PanelScreen;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {

    private Activity act;
    private FrameLayout root;

    @Before
    public void setUp() {
        // A plain Activity is enough: each test builds its own views under root, which is set as
        // the content view so every view it adds sits in the activity's hierarchy.
        act = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(act);
        act.setContentView(root);
    }

    /**
     * Starts with FOCUS_BLOCK_DESCENDANTS, so nothing inside can take focus unless the case under
     * test opens the box; assertRow later checks that it was opened with FOCUS_AFTER_DESCENDANTS.
     */
    private FrameLayout box() {
        FrameLayout box = new FrameLayout(act);
        box.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        root.addView(box);
        return box;
    }

    /**
     * Focusable in touch mode as well, so requestFocus on it succeeds whether or not the view tree
     * is in touch mode.
     */
    private View view(ViewGroup parent) {
        View v = new View(act);
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        parent.addView(v, 10, 10);
        return v;
    }

    /** A list of five rows in parent, moved to row 2 with the remote's keys, then left showing none. */
    private <L extends FocusList> L list(L list, ViewGroup parent) {
        list.setAdapter(new ArrayAdapter<>(act, android.R.layout.simple_list_item_1,
                new String[] {"a", "b", "c", "d", "e"}));
        parent.addView(list);
        // Runs posted layout work so the five rows exist before the key presses.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 2; i++) {
            list.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        }
        list.onTouchModeChanged(true);
        return list;
    }

    /**
     * The case runs straight on the test thread; idling the main looper then lets anything it
     * posted, such as focus or selection requests, finish before the asserts.
     */
    private void run(Object target, int caseId) {
        new DispatchRunnable(target, caseId).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertRow(int row, FocusList list, ViewGroup box) {
        assertEquals(ViewGroup.FOCUS_AFTER_DESCENDANTS, box.getDescendantFocusability());
        assertEquals(row, list.getSelectedItemPosition());
    }

    @Test
    public void restoredListsReselectKeptRow() {
        DualListScreen dual = new DualListScreen();
        dual.firstList = list(new FocusList(act), dual.firstListBox = box());
        dual.secondList = list(new FocusList(act), dual.secondListBox = box());
        // Cases 1 and 2 each take a task for one list of the same screen; both lists must come
        // back at row 2 with their boxes opened.
        run(new DualListScreen.FirstListTask(dual), 1);
        run(new DualListScreen.SecondListTask(dual), 2);
        assertRow(2, dual.firstList, dual.firstListBox);
        assertRow(2, dual.secondList, dual.secondListBox);

        // Named in full because viewpanels also has a class ListPanel, whose case 22 is checked
        // next.
        pagepanels.ListPanel pagePanel = new pagepanels.ListPanel();
        pagePanel.list = list(new FocusList(act), pagePanel.container = box());
        run(new pagepanels.ListPanel.PanelTask(pagePanel), 10);
        assertRow(2, pagePanel.list, pagePanel.container);

        viewpanels.ListPanel viewPanel = new viewpanels.ListPanel();
        viewPanel.list = list(new FocusList(act), viewPanel.container = box());
        run(new viewpanels.ListPanel.PanelTask(viewPanel), 22);
        assertRow(2, viewPanel.list, viewPanel.container);

        DetailScreen detail = new DetailScreen();
        detail.list = list(new FocusList(act), detail.listBox = box());
        run(new DetailScreen.ListTask(detail), 13);
        assertRow(2, detail.list, detail.listBox);
    }

    @Test
    public void pageAndPanelListsRestartAtRowZero() {
        // Cases 9 and 19 are expected to drop the kept row 2 and select row 0 instead.
        ListPage page = new ListPage();
        page.list = list(new FocusList(act), page.listBox = box());
        run(new ListPage.ListTask(page), 9);
        assertRow(0, page.list, page.listBox);

        PanelScreen screen = new PanelScreen();
        screen.list = list(new FocusList(act), screen.listBox = box());
        run(new PanelScreen.ListTask(screen), 19);
        assertRow(0, screen.list, screen.listBox);
    }

    @Test
    public void gridsRestoreOrResetToFocusView() {
        GridPage page = new GridPage();
        page.contentBox = box();
        // The grid sits in gridBox, a plain FrameLayout nested in the blocked contentBox; case 7
        // must leave gridBox at FOCUS_BEFORE_DESCENDANTS with row 2 kept, and case 8 must open
        // contentBox.
        page.gridBox = new FrameLayout(act);
        page.contentBox.addView(page.gridBox);
        page.grid = list(new FocusGrid(act), page.gridBox);
        page.grid.setActive(true);
        // focusView lies outside every box, in root, so no box blocks it from taking focus.
        page.focusView = view(root);
        run(new GridPage.GridTask(page), 7);
        assertEquals(ViewGroup.FOCUS_BEFORE_DESCENDANTS, page.gridBox.getDescendantFocusability());
        assertEquals(2, page.grid.getSelectedItemPosition());
        run(new GridPage.ResetTask(page), 8);
        assertFalse(page.grid.isActivated());
        assertEquals(ViewGroup.FOCUS_BEFORE_DESCENDANTS, page.contentBox.getDescendantFocusability());
        assertTrue(page.focusView.isFocused());

        GridScreen screen = new GridScreen();
        screen.grid = list(new FocusGrid(act), screen.contentBox = box());
        screen.grid.setActive(true);
        screen.focusView = view(root);
        run(new GridScreen.ResetTask(screen), 15);
        assertFalse(screen.grid.isActivated());
        assertTrue(screen.focusView.isFocused());

        // Another view takes focus first, so isFocused afterwards shows that cases 6 and 14 moved
        // focus back to the stored focusView.
        View other = view(root);
        other.requestFocus();
        run(new GridPage.FocusTask(page), 6);
        assertTrue(page.focusView.isFocused());
        other.requestFocus();
        run(new GridScreen.FocusTask(screen), 14);
        assertTrue(screen.focusView.isFocused());
    }

    @Test
    public void screensFocusStoredViews() {
        DualListScreen dual = new DualListScreen();
        dual.defaultView = view(root);
        // Made unfocusable on purpose: the check below only passes if case 3 makes defaultView
        // focusable again before focusing it.
        dual.defaultView.setFocusable(false);
        run(new DualListScreen.DefaultFocusTask(dual), 3);
        assertTrue(dual.defaultView.isFocused());

        ActionScreen actions = new ActionScreen();
        // Three actions inside a blocked box: case 4 must open the box for the first one to take
        // focus, and the third must stay focusable afterwards.
        actions.actionBox = box();
        actions.firstAction = view(actions.actionBox);
        actions.secondAction = view(actions.actionBox);
        actions.thirdAction = view(actions.actionBox);
        run(new ActionScreen.ActionTask(actions), 4);
        assertTrue(actions.firstAction.isFocused());
        assertTrue(actions.thirdAction.isFocusable());

        DetailScreen detail = new DetailScreen();
        detail.contentBox = box();
        detail.defaultView = view(detail.contentBox);
        // assertSame shows case 11 takes defaultView as the last focused view, and it must also
        // get focus although it sits in a box created blocked.
        run(new DetailScreen.LastFocusTask(detail), 11);
        assertSame(detail.defaultView, detail.lastFocusView);
        assertTrue(detail.defaultView.isFocused());
        detail.focusView = view(root);
        run(new DetailScreen.FocusTask(detail), 12);
        assertTrue(detail.focusView.isFocused());
    }

    @Test
    public void containersResumeTheirLastFocusedChild() {
        ActionScreen actions = new ActionScreen();
        actions.contentBox = box();
        actions.contentView = new FocusBox(act);
        actions.contentBox.addView(actions.contentView);
        // An earlier focusable child, so a case that simply focused the first child would fail the
        // check on kept.
        view(actions.contentView);
        View kept = view(actions.contentView);
        // The box is opened only long enough for kept to take focus, making it the last focused
        // child before focus moves outside.
        actions.contentBox.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        kept.requestFocus();
        actions.contentBox.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        View outside = view(root);
        outside.requestFocus();
        run(new ActionScreen.ContentTask(actions), 5);
        assertTrue(kept.isFocused());

        PanelScreen screen = new PanelScreen();
        screen.panel = new FocusBox(act);
        screen.sidePanel = new FocusBox(act);
        (screen.panelBox = box()).addView(screen.panel);
        (screen.sideBox = box()).addView(screen.sidePanel);
        screen.panelBox.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        screen.sideBox.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        View panelRow = view(screen.panel);
        View sideRow = view(screen.sidePanel);
        // panelRow and then sideRow take focus, so each FocusBox has had its child focused; cases
        // 16 and 17 must both return to panelRow, case 18 to sideRow.
        panelRow.requestFocus();
        sideRow.requestFocus();
        outside.requestFocus();
        run(new PanelScreen.FirstPanelTask(screen), 16);
        assertTrue(panelRow.isFocused());
        outside.requestFocus();
        run(new PanelScreen.SecondPanelTask(screen), 17);
        assertTrue(panelRow.isFocused());
        // No outside focus here: focus is still on panelRow, so case 18 must move it across to the
        // side panel.
        run(new PanelScreen.SidePanelTask(screen), 18);
        assertTrue(sideRow.isFocused());
    }

    @Test
    public void tabsFocusCurrentTabAndPageView() {
        // TabBar and TabPage go to DispatchRunnable themselves, not wrapped in a task; case 20
        // must focus the tab at tabIndex, here the third of three.
        TabBar bar = new TabBar();
        bar.tabs = new View[] {view(root), view(root), view(root)};
        bar.tabIndex = 2;
        run(bar, 20);
        assertTrue(bar.tabs[2].isFocused());

        TabPage page = new TabPage();
        page.focusView = view(root);
        run(page, 21);
        assertTrue(page.focusView.isFocused());
    }
}
