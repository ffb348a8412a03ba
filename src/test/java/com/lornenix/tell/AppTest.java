/*
 * Exercises the app through its real activities under Robolectric, with standard output captured
 * per test so the lines the ad classes print can be checked. Navigation tests chain press calls:
 * each one clicks a view, asserts which activity the click asked for, and builds that activity
 * from the very Intent sent. Receiver tests send broadcasts and drain the main looper before
 * reading the latest toast. printed both returns and clears the captured output, so calling it
 * first discards earlier lines.
 */
package com.lornenix.tell;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs, run through its own activities. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * These are the exact lines the ad classes print when each network's interstitial is shown.
	 */
	private static final String AIRPUSH = "AirPush: Main.startInterstitialAd smartwall";
	private static final String STARTAPP = "StartApp: StartAppAd.showAd";
	private static final String APPLOVIN = "AppLovin: AppLovinInterstitialAd.show";

	private final Application app = RuntimeEnvironment.getApplication();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * The real standard output, put back after each test so that later tests and the runner print
	 * normally.
	 */
	private PrintStream console;

	@Before
	public void captureOutput() {
		console = System.out;
		// Autoflush is on, so each println reaches out before printed reads it.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restoreOutput() {
		System.setOut(console);
	}

	/** The lines printed since the last call. */
	private List<String> printed() {
		// With nothing printed, this gives one empty string; reset makes the next call see only
		// newer lines.
		List<String> lines = Arrays.asList(out.toString().split("\n"));
		out.reset();
		return lines;
	}

	private ActivityController<ActPrincipale> launch(Intent intent) {
		return Robolectric.buildActivity(ActPrincipale.class, intent).setup();
	}

	private View withText(Activity activity, String text) {
		// Starts from the content frame, so only the activity's own layout is searched, not the
		// decor around it.
		return Start.withText(activity.findViewById(android.R.id.content), text);
	}

	/** Clicks the view, checks which activity it started, and brings that one up. */
	private Activity press(View view, Class<? extends Activity> expected) {
		view.performClick();
		// If the click started nothing, started is null and the test fails with a
		// NullPointerException rather than the assertion.
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(expected.getName(), started.getComponent().getClassName());
		// Built from the started Intent, so the next screen gets whatever extras the click put
		// there.
		return Robolectric.buildActivity(expected, started).setup().get();
	}

	private void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		// Receivers run on the main looper, so it is drained before the toast is checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherOpensTheOrangeMainScreen() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActPrincipale act = launch(launcher).get();
		List<String> texts = new ArrayList<>();
		ImageView icon = null;
		for (View view : Start.views(act.findViewById(android.R.id.content), new ArrayList<>())) {
			if (view instanceof TextView)
				texts.add(((TextView) view).getText().toString());
			if (view instanceof ImageView)
				icon = (ImageView) view;
		}
		assertEquals(Arrays.asList("Vid Maite Download Guide",
				"\nThank you for using this app,\nplease rate us if you like it.\n\n",
				"Support me, rate this app!", "Open this app!"), texts);
		// A nonzero id means the launcher icon resource exists in the package.
		assertNotEquals(0, act.getResources().getIdentifier("ic_launcher", "drawable", app.getPackageName()));
		assertNotNull(icon.getDrawable());
		View screen = ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
		// The layout's root view must have a plain ColorDrawable background of this fully opaque
		// color, or the cast throws.
		assertEquals(0xFFF87217, ((ColorDrawable) screen.getBackground()).getColor());
	}

	@Test
	public void rateButtonThanksAndOpensTheStorePage() {
		// A plain Intent with no launcher action is enough for the main screen to build its
		// buttons.
		withText(launch(new Intent()).get(), "Support me, rate this app!").performClick();
		assertEquals("Thank you for your vote!", ShadowToast.getTextOfLatestToast());
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("http://market.android.com/details?id=com.lornenix.tell", store.getDataString());
	}

	@Test
	public void openButtonStartsTheMenuInAnyLanguage() {
		for (String language : new String[] { "en", "fr" }) {
			// Switches resources to each language; the same label is looked up in both, so the
			// button text must not change with the language.
			RuntimeEnvironment.setQualifiers(language);
			press(withText(launch(new Intent()).get(), "Open this app!"), MainActivity.class);
		}
	}

	@Test
	public void menuStartsBothGuides() {
		Activity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		press(menu.findViewById(R.id.button1), page1.class);
		press(menu.findViewById(R.id.button2), page5.class);
	}

	@Test
	public void guideOneLeadsThroughFourPagesBackToTheMenu() {
		Activity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Discards what creating the menu printed, so the next check sees only the first page's
		// output.
		printed();
		Activity page = press(menu.findViewById(R.id.button1), page1.class);
		// Setting up the first page must print the AppLovin interstitial line.
		assertTrue(printed().contains(APPLOVIN));
		page = press(page.findViewById(R.id.button1), page2.class);
		assertEquals("Next", ((TextView) page.findViewById(R.id.button1)).getText().toString());
		page = press(page.findViewById(R.id.button1), page3.class);
		assertTrue(printed().contains(STARTAPP));
		page = press(page.findViewById(R.id.button1), page4.class);
		assertEquals("Menu", ((TextView) page.findViewById(R.id.button1)).getText().toString());
		press(page.findViewById(R.id.button1), MainActivity.class);
	}

	@Test
	public void guideTwoLeadsThroughTwoPagesBackToTheMenu() {
		Activity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		printed();
		Activity page = press(menu.findViewById(R.id.button2), page5.class);
		assertTrue(printed().contains(APPLOVIN));
		page = press(page.findViewById(R.id.button1), page6.class);
		press(page.findViewById(R.id.button1), MainActivity.class);
	}

	@Test
	public void everyStartShowsTheBannerAndTwoInterstitialsFromAllThreeNetworks() {
		Set<String> seen = new HashSet<>();
		// Launches at most 60 times, stopping once all three networks have been seen. Each launch
		// must print at least one banner line (remove drops one, retainAll drops any others) and
		// exactly two interstitial lines. If both lines name the same network, the set grows by
		// only one.
		for (int start = 0; start < 60 && seen.size() < 3; start++) {
			launch(new Intent());
			List<String> lines = new ArrayList<>(printed());
			assertTrue(lines.remove("AirPush: Main.start360BannerAd"));
			lines.retainAll(Arrays.asList(AIRPUSH, STARTAPP, APPLOVIN));
			assertEquals(2, lines.size());
			seen.addAll(lines);
		}
		assertEquals(3, seen.size());
	}

	@Test
	public void pushMessagesToastWhileRegisteredAndNotAfterStop() {
		ActivityController<ActPrincipale> controller = launch(new Intent());
		Intent push = new Intent("com.lornenix.tell.action.PUSH_MESSAGE_RECEIVE")
				.putExtra("pw_data_json_string", "{\"title\":\"hi\"}");
		broadcast(push);
		assertEquals("push message is {\"title\":\"hi\"}", ShadowToast.getTextOfLatestToast());
		// After stop, the same broadcast must leave the toast count unchanged, so the receiver
		// must no longer react.
		controller.pause().stop();
		int shown = ShadowToast.shownToastCount();
		broadcast(push);
		assertEquals(shown, ShadowToast.shownToastCount());
	}

	@Test
	public void registrationEventsToastEachButRegister() {
		launch(new Intent());
		// The registration action is the package name followed by the push library's action name;
		// each event travels as an extra on it.
		String action = "com.lornenix.tell.com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION";
		String[][] events = { { "UNREGISTER_EVENT", "unregister" }, { "REGISTER_ERROR_EVENT", "register error" },
				{ "UNREGISTER_ERROR_EVENT", "unregister error" } };
		for (String[] event : events) {
			broadcast(new Intent(action).putExtra(event[0], "x"));
			assertEquals(event[1], ShadowToast.getTextOfLatestToast());
		}
		int shown = ShadowToast.shownToastCount();
		// A REGISTER_EVENT extra must show no toast, unlike the three events above.
		broadcast(new Intent(action).putExtra("REGISTER_EVENT", "x"));
		assertEquals(shown, ShadowToast.shownToastCount());
	}

	@Test
	public void openedFromAPushToastsAndClearsTheExtra() {
		ActivityController<ActPrincipale> controller = launch(new Intent().putExtra("PUSH_RECEIVE_EVENT", "hello"));
		assertEquals("push message is hello", ShadowToast.getTextOfLatestToast());
		// After the toast, the extra must be gone from the activity's current Intent.
		assertFalse(controller.get().getIntent().hasExtra("PUSH_RECEIVE_EVENT"));
		// newIntent delivers the Intent to the running screen through onNewIntent, which must
		// toast it and clear the extra in the same way.
		controller.newIntent(new Intent().putExtra("PUSH_RECEIVE_EVENT", "again"));
		assertEquals("push message is again", ShadowToast.getTextOfLatestToast());
		assertFalse(controller.get().getIntent().hasExtra("PUSH_RECEIVE_EVENT"));
	}

	@Test
	public void startRequestsTheFivePermissions() {
		ShadowActivity.PermissionsRequest request = shadowOf(launch(new Intent()).get()).getLastRequestedPermission();
		// Expects a single request made during setup, with code 111 and these five permissions in
		// this order.
		assertEquals(111, request.requestCode);
		assertArrayEquals(new String[] { "android.permission.ACCESS_NETWORK_STATE", "android.permission.CAMERA",
				"android.permission.ACCESS_COARSE_LOCATION", "android.permission.RECEIVE_BOOT_COMPLETED",
				"android.permission.WAKE_LOCK" }, request.requestedPermissions);
	}

	private IntAct intAct(Intent intent) {
		IntAct act = Robolectric.buildActivity(IntAct.class, intent).setup().get();
		// Checked on every build: the screen is finishing exactly when the static Attiva flag is
		// false.
		assertEquals(act.isFinishing(), !IntAct.Attiva);
		return act;
	}

	@Test
	public void intActShowsTheChosenNetworkAndStays() {
		String[][] sources = { { "AirPush", AIRPUSH }, { "StartApp", STARTAPP }, { "AppLovin", APPLOVIN },
				{ "aa", "adesso lancio aa in IntAct" } };
		for (String[] source : sources) {
			printed();
			assertFalse(intAct(new Intent().putExtra("aperto", source[0])).isFinishing());
			assertTrue(printed().contains(source[1]));
		}
	}

	@Test
	public void intActFinishesOnUnknownOrMissingSourceAndOnKeyOrTouch() {
		// An unknown source, or no aperto extra at all, must finish the screen at once.
		assertTrue(intAct(new Intent().putExtra("aperto", "other")).isFinishing());
		assertTrue(intAct(new Intent()).isFinishing());
		IntAct act = intAct(new Intent().putExtra("aperto", "StartApp"));
		// A back-key press or a touch on a screen that stayed open must finish it and clear
		// Attiva.
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(act.isFinishing() && !IntAct.Attiva);
		act = intAct(new Intent().putExtra("aperto", "StartApp"));
		act.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
		assertTrue(act.isFinishing() && !IntAct.Attiva);
	}
}
