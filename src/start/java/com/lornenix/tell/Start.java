/*
 * Drives the app by hand under Robolectric. main runs the class through JUnit so that the
 * Robolectric runner sets up the Android world, and run then scripts it. Every screen that comes
 * up passes through bringToFront, which keeps the single current ActivityController in front.
 * After each step the main looper is drained, and show first brings up whatever the step started,
 * then prints the front screen and any new toast. front and toasts carry state from one step to
 * the next.
 */
package com.lornenix.tell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric is the app's host here. It launches ActPrincipale as the launcher does,
 * then carries out the steps of -Dsteps, separated by ";", and prints the screen in front after
 * the launch and after each step. It is no test: surefire's name patterns leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * The exit code is 0 only when run passed; each failure's stack trace goes to standard error
	 * first.
	 */
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	private Application app;
	private ActivityController<? extends Activity> front;
	/**
	 * The toast count at the last print, so show reports a toast only when the count has grown
	 * since then.
	 */
	private int toasts;

	@Test
	public void run() throws Exception {
		app = RuntimeEnvironment.getApplication();
		bringToFront(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		show("launch");
		// With no steps property, the default splits to one empty string, which is skipped; "tap
		// Next; key" gives the two steps "tap Next" and "key".
		for (String step : System.getProperty("steps", "").split(";")) {
			step = step.trim();
			if (step.isEmpty())
				continue;
			// At most three words: "start IntAct aperto=StartApp" gives the activity name and one
			// extra, and anything after the second space stays in the third word.
			String[] words = step.split(" ", 3);
			Activity activity = front.get();
			switch (words[0]) {
			case "tap":
				// Takes all text after "tap ", spaces included, and the match must be exact; a
				// bare "tap" makes substring throw, and a text no view shows throws, ending the
				// run.
				withText(activity.getWindow().getDecorView(), step.substring(4)).performClick();
				break;
			case "start":
				// The name is relative to the app's package, so "start IntAct" resolves to
				// com.lornenix.tell.IntAct.
				bringToFront(withExtra(new Intent().setClassName(app, app.getPackageName() + "." + words[1]), words));
				break;
			case "broadcast":
				app.sendBroadcast(withExtra(new Intent(words[1]), words));
				break;
			case "key":
				// This is always an Enter key-down; any further words are ignored.
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
				break;
			case "touch":
				// One finger-down at x 100, y 400, with any further words ignored.
				activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
			// Runs the work the step posted, such as broadcast receivers, before show looks for
			// started activities and toasts.
			shadowOf(Looper.getMainLooper()).idle();
			show(step);
		}
	}

	/** As the system would: the screen in front stops, and the started activity comes up. */
	private void bringToFront(Intent intent) throws ClassNotFoundException {
		// A destroyed activity cannot be paused or stopped again, so it is left alone.
		if (front != null && !front.get().isDestroyed())
			front.pause().stop();
		// setup takes the activity through create, start, resume and visible; the Intent needs an
		// explicit component, or getComponent is null here.
		front = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		ShadowActivity.PermissionsRequest request = shadowOf(front.get()).getLastRequestedPermission();
		if (request != null)
			System.out.println("permissions requested, code " + request.requestCode + ": " + String.join(", ", request.requestedPermissions));
	}

	private static Intent withExtra(Intent intent, String[] words) {
		if (words.length > 2) {
			// "aperto=AirPush" puts extra aperto=AirPush, "flag" without "=" puts flag with an
			// empty string, and limit 2 keeps later "=" signs in the value.
			String[] pair = words[2].split("=", 2);
			intent.putExtra(pair[0], pair.length > 1 ? pair[1] : "");
		}
		return intent;
	}

	/** Brings up what the step started, then prints the screen in front. */
	private void show(String step) throws ClassNotFoundException {
		// Drains every start the step caused. Explicit starts each become the front screen in
		// turn, so the last one wins, while implicit ones such as a store link are only printed.
		for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null;) {
			if (started.getComponent() != null)
				bringToFront(started);
			else
				System.out.println("started: " + started.getAction() + (started.getData() != null ? " " + started.getData() : ""));
		}
		Activity activity = front.get();
		System.out.println("== " + step + " -> " + activity.getClass().getSimpleName() + ", finishing: " + activity.isFinishing()
				+ (activity instanceof IntAct ? ", Attiva: " + IntAct.Attiva : ""));
		for (View view : views(activity.getWindow().getDecorView(), new ArrayList<>()))
			if (view instanceof TextView)
				System.out.println("   " + (view instanceof Button ? "button: " : "text: ") + ((TextView) view).getText().toString().replace("\n", "\\n"));
		// The count covers the whole run, so comparing it with toasts tells whether this step
		// showed a toast; only the latest is printed, even if several were shown.
		int shown = ShadowToast.shownToastCount();
		System.out.println("   toast: " + (shown > toasts ? ShadowToast.getTextOfLatestToast() : "none"));
		toasts = shown;
	}

	/** The first view under root that shows the text; the tests look views up with it too. */
	static View withText(View root, String text) {
		// Searches in the order of views, depth first, so the first match in tree order wins.
		for (View view : views(root, new ArrayList<>()))
			if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
				return view;
		throw new IllegalArgumentException("no view shows " + text);
	}

	/** Every view of the tree, in order. */
	static List<View> views(View view, List<View> into) {
		// The parent is added before its children, depth first; into is both filled and returned,
		// so callers pass a fresh list.
		into.add(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				views(((ViewGroup) view).getChildAt(i), into);
		return into;
	}
}
