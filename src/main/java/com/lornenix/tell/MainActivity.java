/*
 * Shows the main layout and gives each of its two buttons a click listener that starts another
 * activity with an explicit Intent; the activity keeps no other state.
 */
package com.lornenix.tell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The menu that "Open this app!", page4 and page6 lead to. button1 starts guide one (page1),
 * button2 guide two (page5).
 */
public class MainActivity extends Activity {
	Button button1, button2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// This must come after setContentView, because before the layout is set findViewById finds
		// no buttons and setOnClickListener would fail on null.
		addListenerOnButton();
	}

	public void addListenerOnButton() {

		button1 = findViewById(R.id.button1);
		button2 = findViewById(R.id.button2);

		// Inside the anonymous listeners this names the listener, not the activity, so the
		// activity is kept here as the Context each Intent needs.
		final Context menu = this;

		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(menu, page1.class));
			}
		});
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(menu, page5.class));
			}
		});

	}
}
