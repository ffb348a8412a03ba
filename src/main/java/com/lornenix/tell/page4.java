/*
 * Shows the page4 layout and wires its button so that a tap starts MainActivity.
 */
package com.lornenix.tell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class page4 extends Activity {
	Button button;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page4);
		addListenerOnButton();
	}

	/**
	 * Needs setContentView to run first, because findViewById searches the layout that is already
	 * set.
	 */
	public void addListenerOnButton() {

		button = findViewById(R.id.button1);

		// Captured so the anonymous listener can build the Intent from the activity.
		final Context page4 = this;

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(page4, MainActivity.class);
				startActivity(intent);
			}
		});

	}
}
