/*
 * Shows the page6 layout and wires its button so that a tap starts MainActivity, as page4 does.
 */
package com.lornenix.tell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class page6 extends Activity {
	Button button;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page6);
		addListenerOnButton();
	}

	/**
	 * Called from onCreate after setContentView, which findViewById needs in order to locate
	 * button1.
	 */
	public void addListenerOnButton() {

		button = findViewById(R.id.button1);

		// Lets the anonymous listener pass the activity, not itself, as the Intent's context.
		final Context page6 = this;

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(page6, MainActivity.class);
				startActivity(intent);
			}
		});

	}
}
