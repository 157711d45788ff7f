/*
 * Builds a half-screen tabbed popup over the host activity with a log page and a checklist of
 * DebugCheckList items whose pass marks persist in the "MultiSDK_Checklist" preferences.
 * showPopupWindow builds the tabs on its first call and shows the popup after a 1 s delay; later
 * calls show it at once and hide DebugSwitcherPopupWindow's float button, and hidePopupWindow
 * brings that button back. Other classes write to the log through the static setLogText. textColor
 * marks an item passed, saves that under a key of item index plus SDK version, and refreshes the
 * summary and list.
 */
package com.dralevex.sdk.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

import com.dralevex.sdk.MultiSDK;

/**
 * 浮窗 Log
 */
public final class DebugFloatLog {
	/**
	 * Ids 101 and 102 are given to the log and checklist layouts and double as the tab content
	 * ids.
	 */
	private static final int ID_TAB_LOG = 101;
	private static final int ID_TAB_CHECKLIST = 102;
	private static final int ID_TAB_BUTTON = 100;
	/**
	 * Null until the first showPopupWindow call; once built, that popup is reused for every later
	 * show.
	 */
	public static PopupWindow popupWindow;
	private TextView summaryText;
	private LinearLayout footerLayout;
	private TabHost tabHost;
	private SharedPreferences prefs;
	/**
	 * Static and set only in createLogView; setLogText drops text that comes before the panel has
	 * been built.
	 */
	static TextView logTextView;
	Activity activity;
	private LinearLayout logLayout;
	private LinearLayout checklistLayout;
	private static DebugFloatLog instance;
	/**
	 * Static count of passed items, raised while loading saved marks and again by textColor; the
	 * summary shows it against the item total.
	 */
	private static int passCount = 0;
	private SharedPreferences.Editor prefsEditor;
	private ListView checkListView;
	/**
	 * Sized from DebugCheckList.checkItems when the instance is made; index i matches list item i
	 * and the saved key "falys[i]".
	 */
	boolean[] checkedFlags = new boolean[DebugCheckList.checkItems.size()];
	private CaseListAdapter adapter = new CaseListAdapter(this);
	private LayoutParams fullWidthParams = new LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

	private DebugFloatLog() {
		// The panel is tied to whatever context MultiSDK holds when getInstance first runs.
		activity = MultiSDK.getInstance().getContext();
	}

	/**
	 * 获取屏幕高度
	 * 
	 * @param context
	 * @return
	 */
	private static int getScreenHeight(Context context) {
		// Metrics are read at call time, so heightPixels reflects the orientation in effect then.
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(mDisplayMetrics);
		return mDisplayMetrics.heightPixels;
	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @param context
	 * @return
	 */
	private static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(mDisplayMetrics);

		return mDisplayMetrics.widthPixels;
	}

	/**
	 * 更新summary
	 */
	private void updateSummary() {

		// Example: with 10 items and passCount 3, the summary shows 已通过:3 and 未通过:7.
		summaryText
				.setText(Html
						.fromHtml("<b>CheckList检查点</b>"
								+ "<small>"
								+ "\t\t已通过:"
								+ "<font color=\"#00FF33\">"
								+ passCount
								+ "\t</font>"
								+ "未通过:"
								+ "<font color=\"#FF9933\">"
								+ (DebugCheckList.checkItems.size() - passCount)
								+ "</font><br>"
								+ "</small><font color=\"#c6e1bd\"><small>"
								+ "提示：(手机翻转可以隐藏或显示此页)"
								+ "</small></font>"));
	}
	/**
	 * 显示复制菜单
	 */
	final void showCopyMenu() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,
				android.R.style.Theme_Holo_Light_Dialog);
		// A single-item menu whose choice is handled by CopyTextListener; the window background is
		// made transparent.
		builder.setItems(new String[] { "复制文本" }, new CopyTextListener(this));

		AlertDialog dialog = builder.create();
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialog.show();
	}

	/**
	 * 使用单例模式获取DebugFloatLog的实例
	 * 
	 * @return
	 */
	protected static DebugFloatLog getInstance() {
		if (instance == null) {
			instance = new DebugFloatLog();
		}
		return instance;
	}

	/**
	 * 创建Checklist内容view
	 */
	private void createChecklistView() {
		// Starts GONE (set below); the TabHost shows it when the Checklist tab is selected.
		checklistLayout = new LinearLayout(activity);
		checklistLayout.setId(ID_TAB_CHECKLIST);
		checklistLayout.setOrientation(LinearLayout.VERTICAL);
		checklistLayout.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		LinearLayout listLayout = new LinearLayout(activity);
		listLayout.setOrientation(LinearLayout.HORIZONTAL);

		footerLayout = new LinearLayout(activity);
		footerLayout.addView(listLayout, fullWidthParams);
		footerLayout.setGravity(Gravity.CENTER);

		checkListView = new ListView(activity);
		checkListView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
		checkListView.setDivider(null);
		checkListView.setBackgroundColor(Color.parseColor("#000000"));
		// Alpha 100 out of 255 makes the black background roughly 39% opaque.
		checkListView.getBackground().setAlpha(100);

		// The footer is added before setAdapter, which older Android versions require.
		checkListView.addFooterView(footerLayout);

		checkListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		// 更新Summary内容
		summaryText = new TextView(activity);

		summaryText.setTextSize(20);
		summaryText.setBackgroundColor(Color.parseColor("#000000"));
		summaryText.getBackground().setAlpha(100);
		summaryText.setTextColor(Color.WHITE);

		checklistLayout.addView(summaryText);
		checklistLayout.addView(checkListView);
		checklistLayout.setVisibility(View.GONE);
		prefs = activity.getSharedPreferences("MultiSDK_Checklist",
				Context.MODE_PRIVATE);
		// For each item, a saved key "falys[i]" plus the SDK version marks it passed; marks saved
		// under another SDK version are not counted.
		for (int i = 0; i < DebugCheckList.checkItems.size(); i++) {
			if (prefs
					.contains("falys[" + i + "]"
							+ MultiSDK.getInstance().getSdkVerion())) {
				checkedFlags[i] = true;
				passCount++;
			}

		}
		updateSummary();
	}

	/**
	 * 创建Log内容view
	 */
	private void createLogView() {
		logLayout = new LinearLayout(activity);
		logLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		logLayout.setId(ID_TAB_LOG);
		logLayout.setOrientation(LinearLayout.VERTICAL);
		logLayout.setBackgroundColor(Color.parseColor("#000000"));
		logLayout.getBackground().setAlpha(100);

		TextView textView = new TextView(activity);
		textView.setText(Html
				.fromHtml("<b>Log信息显示</b>"
						+ "<br>"
						+ "</small><font color=\"#c6e1bd\"><small>"
						+ "提示：(手机翻转可以隐藏或显示此页)"
						+ "</small></font>"));
		textView.setTextSize(20);
		textView.setTextColor(Color.WHITE);
		logLayout.addView(textView);

		// Assigned here, so setLogText has a target only after this method runs.
		logTextView = new TextView(activity);
		logTextView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		logTextView.setTextSize(16);
		logTextView.setTextColor(Color.WHITE);
		logTextView.setSingleLine(false);
		logTextView.setGravity(Gravity.TOP);
		logTextView.setPadding(20, 10, 20, 10);
		// Scrolling and selection let long logs be read and copied; a long press goes to
		// LogTextLongClickListener.
		logTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
		logTextView.setTextIsSelectable(true);
		logTextView.setOnLongClickListener(new LogTextLongClickListener(this));

		logLayout.addView(logTextView);
	}

	/**
	 * 设置Log内容
	 * 
	 * @param text
	 */
	public static void setLogText(String text) {
		// Replaces the whole text each time rather than appending, prefixing it with "Log:".
		if (logTextView != null) {
			logTextView.setText("Log:" + "\n" + text);
		}
	}

	/**
	 * 隐藏pop
	 */
	public void hidePopupWindow() {
		// 隐藏的时候，重新显示悬浮按钮
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			if (DebugSwitcherPopupWindow.getInstance().floatBtn != null) {
				// 显示悬浮按钮
				DebugSwitcherPopupWindow.getInstance().showFloatWindow();
			} else {
				// 如果没有创建悬浮窗，则创建
				DebugSwitcherPopupWindow.getInstance().init();
			}
		}

	}

	/**
	 * 初始化TabLayout
	 */
	public void initTabLayout() {
		tabHost = new TabHost(activity, null);
		LinearLayout tabMainLayout = new LinearLayout(activity);
		tabMainLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		tabMainLayout.setOrientation(LinearLayout.VERTICAL);
		tabMainLayout.setGravity(Gravity.TOP);

		TabWidget tabWidget = new TabWidget(activity);

		tabWidget.setBackgroundColor(Color.parseColor("#000000"));
		tabWidget.getBackground().setAlpha(100);

		// TabHost.setup below locates the tab strip and content frame by these two framework ids.
		tabWidget.setId(android.R.id.tabs);
		tabWidget.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		FrameLayout frameLayout = new FrameLayout(activity);

		frameLayout.setId(android.R.id.tabcontent);
		frameLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		// 创建tab标签页面
		createLogView();
		createChecklistView();

		frameLayout.addView(logLayout);
		frameLayout.addView(checklistLayout);
		tabMainLayout.addView(tabWidget);
		tabMainLayout.addView(frameLayout);
		tabHost.addView(tabMainLayout);

		// setup must run after the views are attached and before addTab.
		tabHost.setup();

		// 第一个标签，隐藏浮窗的button
		TabSpec tabSpec1 = tabHost.newTabSpec("Button");
		tabSpec1.setIndicator("最小化");
		tabSpec1.setContent(logLayout.getId());

		TabSpec tabSpec2 = tabHost.newTabSpec("Device");
		tabSpec2.setIndicator("Log");
		tabSpec2.setContent(logLayout.getId());

		TabSpec tabSpec3 = tabHost.newTabSpec("Soft");
		tabSpec3.setIndicator("Checklist");
		tabSpec3.setContent(checklistLayout.getId());

		tabHost.addTab(tabSpec1);
		tabHost.addTab(tabSpec2);
		tabHost.addTab(tabSpec3);
		// Index 2 is the Checklist tab, so the checklist is shown first.
		tabHost.setCurrentTab(2); // 默认显示
		// 监听点击隐藏浮窗标签页
		tabHost.getTabWidget().getChildTabViewAt(0)
				.setOnClickListener(new TabClickListener(this));
	}

	/**
	 * 显示pop
	 */
	public void showPopupWindow() {
		if (popupWindow == null) {
			// 初始化tabLayout
			initTabLayout();

			int mOrientaion = activity.getResources().getConfiguration().orientation;
			// Both orientations get full width and half the screen height, e.g. 540 px on a 1080
			// px tall screen.
			if (mOrientaion == Configuration.ORIENTATION_LANDSCAPE) {
				popupWindow = new PopupWindow(tabHost,
						LayoutParams.FILL_PARENT,
						getScreenHeight(activity) / 2);
			} else if (mOrientaion == Configuration.ORIENTATION_PORTRAIT) {
				popupWindow = new PopupWindow(tabHost,
						LayoutParams.FILL_PARENT,
						getScreenHeight(activity) / 2);
			}

			// Not focusable, so key and touch focus stay with the activity beneath.
			popupWindow.setFocusable(false);
			Handler handler = new Handler();// 设置显示popupWindow延迟
			Runnable runnable = new ShowPopupDelayedTask(this);
			// ShowPopupDelayedTask runs about 1000 ms later on this thread's Looper.
			handler.postDelayed(runnable, 1000);
		} else {
			// Reshown at the top-left corner of the activity's decor view.
			popupWindow.showAtLocation(activity.getWindow().getDecorView(),
					Gravity.LEFT | Gravity.TOP, 0, 0);
			// 如果悬浮窗已经创建 则隐藏
			if (DebugSwitcherPopupWindow.getInstance().floatBtn != null) {
				DebugSwitcherPopupWindow.getInstance().hideFloatWindow();
			}
		}
	}

	/**
	 * addcase，点击后字体变色
	 */

	public void textColor(int index) {

		// Already-passed items are skipped, so each item adds at most one to passCount; index must
		// lie between 0 and the item count minus one.
		if (!checkedFlags[index]) {
			checkedFlags[index] = true;
			passCount++;
			// 保存checklist列表记录
			prefsEditor = prefs.edit();
			prefsEditor.putBoolean(
					"falys[" + index + "]"
							+ MultiSDK.getInstance().getSdkVerion(), true);
			updateSummary();

			prefsEditor.commit();

			// invalidateViews redraws the visible rows so the item's new color appears.
			checkListView.invalidateViews();
		}

	}
}
