/*
 * Shows the page5 layout, wires its button to open page6, and may show an interstitial ad each
 * time the activity is created. onCreate parses a fixed reference time, adds one day, and shows
 * the ad only if the device clock is later than the result.
 */
package com.lornenix.tell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class page5 extends Activity {
	Button button;
	private String txtSubData = "2016/10/22 12:00";
	private Date subData;
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat form = new SimpleDateFormat("yyyy/MM/dd HH:mm");
	private Long numData, dataatt;
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 
		 setContentView(R.layout.page5);
		 addListenerOnButton();
		 
		 try {
			 subData = form.parse(txtSubData);
			 numData = subData.getTime();
			 // ads only start one day after the reference date
			 numData = numData + (60*60*24*1000);
			 // The offset 60*60*24*1000 is 86,400,000 ms, which stays within int range. It is
			 // compared with the device clock in epoch milliseconds.
			 dataatt = System.currentTimeMillis();
			 // The comparison is strictly greater, so no ad is shown at the exact threshold
			 // millisecond.
			 if (dataatt > numData) {
				    AppLovinSdk.initializeSdk(this);
				    AppLovinInterstitialAd.isAdReadyToDisplay(this);
				    AppLovinInterstitialAd.show(this);
			 }
		 } catch (ParseException e) {}
	 }	 
	 
	 public void addListenerOnButton() {
			 button = findViewById(R.id.button1);

			 final Context page5 = this;

			 button.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View arg0) {
					 Intent intent = new Intent(page5, page6.class);
					 startActivity(intent);
				 }
			 });
	  
	 	}
}
