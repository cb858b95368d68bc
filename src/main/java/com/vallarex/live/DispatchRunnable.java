/*
 * Carries one deferred UI step as a target and a caseId. run switches on caseId, casts target to
 * the type that case expects, and calls a static helper. Most helpers give focus back inside a
 * screen, page, panel or tab: they set a container's descendant focusability, then either reselect
 * a row in its list or focus a stored view. Other cases forward to runPosted hooks on adapters and
 * activities, build a toast from a Chal's name, or reload the Chal list of LiveAct. The caller
 * must pair each caseId with a target of the matching type, and any caseId outside 0–28 falls to
 * the PlaybackAct case.
 */
package com.vallarex.live;

import android.view.View;
import android.view.ViewGroup;

import com.android.hi.tv.R;
import com.renbevia.MainActivity;
import com.renbevia.crlive.CRLiveAct;
import com.renbevia.live.LiveAct;
import com.renbevia.playback.PlaybackAct;
import com.utils.AppMain;

import java.util.List;

import pages.GridPage;
import pages.ListPage;

import post.PostRunnable;

import screens.ActionScreen;
import screens.DualListScreen;

import tabs.TabBar;
import tabs.TabPage;

import views.DetailScreen;
import views.GridScreen;
import views.PanelScreen;

/** Posted UI action; caseId picks what is done with target. */
public final class DispatchRunnable implements Runnable {

	/**
	 * Chooses the branch in run: 0–28 have their own cases, and every other value, negative ones
	 * included, is treated as a PlaybackAct target.
	 */
	public final int caseId;
	/**
	 * Each case casts this field, so a target of the wrong type throws ClassCastException when run
	 * executes, not when the object is built.
	 */
	public final Object target;

	public DispatchRunnable(Object target, int caseId) {
		this.caseId = caseId;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (caseId) {
		case 0:
			RecomAdapter.runPosted((RecomAdapter) target);
			break;
		case 1:
			restoreFirstList((DualListScreen.FirstListTask) target);
			break;
		case 2:
			restoreSecondList((DualListScreen.SecondListTask) target);
			break;
		case 3:
			focusDualListDefault((DualListScreen.DefaultFocusTask) target);
			break;
		case 4:
			restoreActions((ActionScreen.ActionTask) target);
			break;
		case 5:
			restoreActionContent((ActionScreen.ContentTask) target);
			break;
		case 6:
			focusGridPage((GridPage.FocusTask) target);
			break;
		case 7:
			restoreGridPageGrid((GridPage.GridTask) target);
			break;
		case 8:
			resetGridPage((GridPage.ResetTask) target);
			break;
		case 9:
			restoreListPage((ListPage.ListTask) target);
			break;
		case 10:
			restorePagePanel((pagepanels.ListPanel.PanelTask) target);
			break;
		case 11:
			restoreDetailLastFocus((DetailScreen.LastFocusTask) target);
			break;
		case 12:
			focusDetail((DetailScreen.FocusTask) target);
			break;
		case 13:
			restoreDetailList((DetailScreen.ListTask) target);
			break;
		case 14:
			focusGridScreen((GridScreen.FocusTask) target);
			break;
		case 15:
			resetGridScreen((GridScreen.ResetTask) target);
			break;
		case 16:
			restoreFirstPanel((PanelScreen.FirstPanelTask) target);
			break;
		case 17:
			restoreSecondPanel((PanelScreen.SecondPanelTask) target);
			break;
		case 18:
			restoreSidePanel((PanelScreen.SidePanelTask) target);
			break;
		case 19:
			restorePanelList((PanelScreen.ListTask) target);
			break;
		case 20:
			focusTab((TabBar) target);
			break;
		case 21:
			focusTabPage((TabPage) target);
			break;
		case 22:
			restoreViewPanel((viewpanels.ListPanel.PanelTask) target);
			break;
		case 23:
			MainActivity.focusLiveV((MainActivity) target);
			break;
		case 24:
			// The handler only carries the activity, and the live view it yields may be null,
			// which is why the steps below are guarded.
			final View liveV = MainActivity.getLiveV(((MainActivity.MainHandler) target).activity);
			if (liveV != null) {
				// The view is made focusable in both modes first because requestFocus has no
				// effect on a view that cannot take focus in the current mode.
				liveV.setFocusable(true);
				liveV.setFocusableInTouchMode(true);
				liveV.requestFocus();
			}
			break;
		case 25:
			CRLiveAct.runPosted((CRLiveAct) target);
			break;
		case 26:
			LiveAct.runPosted((LiveAct) target);
			break;
		case 27:
			showFavAddedToast((Chal) target);
			break;
		case 28:
			refreshChals((LiveAct.ChalLoader) target);
			break;
		// Catch-all for any unlisted caseId; it fails on this cast unless target really is a
		// PlaybackAct.
		default:
			PlaybackAct.runPosted((PlaybackAct) target);
			break;
		}
	}

	/**
	 * FOCUS_AFTER_DESCENDANTS lets the box's children be offered focus before the box itself, and
	 * the list then reselects the index it kept, so focus returns to the remembered row; the other
	 * list and panel restores below follow the same two steps.
	 */
	private static void restoreFirstList(DualListScreen.FirstListTask target) {
		target.screen.firstListBox.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		target.screen.firstList.setSelection(target.screen.firstList.selectedIndex);
	}

	private static void restoreSecondList(DualListScreen.SecondListTask target) {
		target.screen.secondListBox.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		target.screen.secondList.setSelection(target.screen.secondList.selectedIndex);
	}

	private static void focusDualListDefault(DualListScreen.DefaultFocusTask target) {
		screenfocus.FocusHelper.setFocus(target.screen.defaultView, true, true);
	}

	/**
	 * Opens the action box to its children before focusing the three actions in order; only the
	 * first call passes true as the last flag.
	 */
	private static void restoreActions(ActionScreen.ActionTask target) {
		target.screen.actionBox.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		screenfocus.FocusHelper.setFocus(target.screen.firstAction, true, true);
		screenfocus.FocusHelper.setFocus(target.screen.secondAction, true, false);
		screenfocus.FocusHelper.setFocus(target.screen.thirdAction, true, false);
	}

	/**
	 * Opens the content box, then lets the content view put focus back on the child it remembers.
	 */
	private static void restoreActionContent(ActionScreen.ContentTask target) {
		target.screen.contentBox.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		target.screen.contentView.resumeFocusV();
	}

	private static void focusGridPage(GridPage.FocusTask target) {
		pagefocus.FocusHelper.setFocus(target.page.focusView, true, true);
	}

	/**
	 * Unlike the list restores, this uses FOCUS_BEFORE_DESCENDANTS, so the grid box is offered
	 * focus ahead of its children while the grid reselects its stored index.
	 */
	private static void restoreGridPageGrid(GridPage.GridTask target) {
		target.page.gridBox.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		target.page.grid.setSelection(target.page.grid.selectedIndex);
	}

	/**
	 * Order matters here: the grid is deactivated, the content box is set to take focus before its
	 * children, and only then is focus moved to focusView.
	 */
	private static void resetGridPage(GridPage.ResetTask target) {
		target.page.grid.setActive(false);
		target.page.contentBox.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		pagefocus.FocusHelper.setFocus(target.page.focusView, true, true);
	}

	private static void restoreListPage(ListPage.ListTask target) {
		target.page.listBox.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		// Always row 0 rather than a stored index, so this list starts from the top on every
		// restore.
		target.page.list.setSelection(0);
	}

	private static void restorePagePanel(pagepanels.ListPanel.PanelTask target) {
		target.panel.container.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		target.panel.list.setSelection(target.panel.list.selectedIndex);
	}

	private static void restoreDetailLastFocus(DetailScreen.LastFocusTask target) {
		// nothing focused yet: fall back to the default view
		if (target.screen.lastFocusView == null) {
			// The fallback is written back into the field, so the next restore finds lastFocusView
			// already set.
			target.screen.lastFocusView = target.screen.defaultView;
		}
		target.screen.contentBox.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		viewfocus.FocusHelper.setFocus(target.screen.lastFocusView, true, true);
	}

	private static void focusDetail(DetailScreen.FocusTask target) {
		viewfocus.FocusHelper.setFocus(target.screen.focusView, true, true);
	}

	private static void restoreDetailList(DetailScreen.ListTask target) {
		target.screen.listBox.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		target.screen.list.setSelection(target.screen.list.selectedIndex);
	}

	private static void focusGridScreen(GridScreen.FocusTask target) {
		viewfocus.FocusHelper.setFocus(target.screen.focusView, true, true);
	}

	/**
	 * Same three steps as resetGridPage, applied to the screen's grid and content box.
	 */
	private static void resetGridScreen(GridScreen.ResetTask target) {
		target.screen.grid.setActive(false);
		target.screen.contentBox.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		viewfocus.FocusHelper.setFocus(target.screen.focusView, true, true);
	}

	/**
	 * The first and second panel tasks do identical work on the same box and panel; only the
	 * caseId that reaches them differs.
	 */
	private static void restoreFirstPanel(PanelScreen.FirstPanelTask target) {
		target.screen.panelBox.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		target.screen.panel.resumeFocusV();
	}

	private static void restoreSecondPanel(PanelScreen.SecondPanelTask target) {
		target.screen.panelBox.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		target.screen.panel.resumeFocusV();
	}

	private static void restoreSidePanel(PanelScreen.SidePanelTask target) {
		target.screen.sideBox.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		target.screen.sidePanel.resumeFocusV();
	}

	private static void restorePanelList(PanelScreen.ListTask target) {
		target.screen.listBox.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		// Like restoreListPage, this resets to row 0 instead of a stored index.
		target.screen.list.setSelection(0);
	}

	private static void focusTab(TabBar tabBar) {
		// tabIndex must be a valid index into tabs, or ArrayIndexOutOfBoundsException is thrown.
		tabBar.tabs[tabBar.tabIndex].requestFocus();
	}

	private static void focusTabPage(TabPage target) {
		target.focusView.requestFocus();
	}

	private static void restoreViewPanel(viewpanels.ListPanel.PanelTask target) {
		target.panel.container.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		target.panel.list.setSelection(target.panel.list.selectedIndex);
	}

	private static void showFavAddedToast(Chal chal) {
		// The toast text comes from AppMain.toSer applied to the Chal's name and the fav_add
		// string resource.
		LiveAct.showToast(AppMain.toSer(chal.getName(), AppMain.res().getString(R.string.fav_add)));
	}

	private static void refreshChals(final LiveAct.ChalLoader target) {
		// Stops here when LiveAct.isReleased reports true, so none of the bound views below are
		// touched.
		if (LiveAct.isReleased(target.outer)) return;

		// Reads the Chals of the group index the manager currently holds and installs a new
		// adapter; FocusTask is posted so focus is set on a later pass, after the list has the new
		// data.
		List<Chal> chals = LiveAct.chalManager(target.outer).getChals(LiveAct.chalManager(target.outer).getGroupIndex());
		LiveAct.binding(target.outer).chalList.setAdapter(new ChalAdapter(chals));
		LiveAct.binding(target.outer).chalList.post(new LiveAct.ChalLoader.FocusTask(target));

		// Only when the manager state is 0 and the group panel is on screen: the group list gets
		// the focus selector and takes focus, while the Chal list is made unfocusable and gets the
		// selected background.
		if (LiveAct.chalManager(target.outer).state == 0 && LiveAct.binding(target.outer).groupPanel.isShown()) {
			LiveAct.binding(target.outer).groupList.setSelector(R.drawable.ic_live_focus);

			LiveAct.binding(target.outer).groupList.setFocusable(true);
			LiveAct.binding(target.outer).groupList.setFocusableInTouchMode(true);
			LiveAct.binding(target.outer).groupList.requestFocus();
			LiveAct.binding(target.outer).groupList.post(new PostRunnable(target, 27));

			LiveAct.binding(target.outer).chalList.setFocusable(false);
			LiveAct.binding(target.outer).chalList.setFocusableInTouchMode(false);
			LiveAct.binding(target.outer).chalList.setSelector(R.drawable.bg_live_epg_selected);
		}
	}
}
