/*
 * Shows the page1 layout, whose button1 opens page2. On creation it also shows an AppLovin
 * interstitial, but only once the current time is more than one day past txtSubData.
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

public class page1 extends Activity { 
 
      Button button; 
      
      /**
       * Parsed with form in the default time zone; onCreate adds 86,400,000 ms to it.
       */
      private String txtSubData = "2016/10/22 12:00";
      @SuppressLint("SimpleDateFormat")
	private SimpleDateFormat form = new SimpleDateFormat("yyyy/MM/dd HH:mm");
      private Date subData; 
      private Long numData; 
      private Long dataatt;
 
      @Override 
      public void onCreate(Bundle savedInstanceState) 
      { 
            super.onCreate(savedInstanceState); 
            setContentView(R.layout.page1); 
            addListenerOnButton(); 
		
		
       
    		try {
    			subData = form.parse(txtSubData);
    			numData = subData.getTime();
    			numData += 1000*60*60*24; //a giorni
    			dataatt = System.currentTimeMillis();
    			// Example: if the threshold parses to T ms, the ad shows only when now is later
    			// than T + 86,400,000. Otherwise, or on a ParseException, the page just shows its
    			// layout.
    			if(dataatt>numData)
    			{
    				// CODE APPLOVIN
    				AppLovinSdk.initializeSdk(this);
    				AppLovinInterstitialAd.isAdReadyToDisplay(this);
    				AppLovinInterstitialAd.show(this);
    			}
    			
    			} catch (ParseException e) {
    				
    			}
    		
      } 
 
              public void addListenerOnButton() { 
 
                           final Context context = this; 
 
                           // findViewById returns null if the layout has no button1, and the next
                           // line would then throw.
                           button = findViewById(R.id.button1); 
 
                           button.setOnClickListener(new View.OnClickListener() { 
                                         @Override 
                                         public void onClick(View arg0) { 
                                                       Intent intent = new Intent(context, page2.class); 
                                                       startActivity(intent); 
                                         } 
                           }); 
 
              } 
 
}
