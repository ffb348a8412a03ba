/*
 * Shows the page3 layout, whose button1 opens page4. Once the date threshold has passed, it also
 * shows a StartApp interstitial on creation.
 */
package com.lornenix.tell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class page3 extends Activity { 
 
      Button button;
      private StartAppAd startAppAd;
      
      /**
       * Same threshold rule as page1: the ad needs the current time to be later than this moment
       * plus one day.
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
            setContentView(R.layout.page3); 
            addListenerOnButton(); 
            
            try {
      			subData = form.parse(txtSubData);
      			numData = subData.getTime();
      			numData += 1000*60*60*24; //a giorni
      			dataatt = System.currentTimeMillis();
      			if(dataatt>numData)
      			{
        			// The SDK is initialised with this activity before the ad object is built.
        			StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
    				// The StartAppAd is created only inside the date branch, so before the
    				// threshold startAppAd stays null.
    				startAppAd = new StartAppAd(getApplicationContext());
    				// The ad is loaded, shown and then loaded again, so a new ad is requested
    				// right after the one shown.
    				startAppAd.loadAd();
    				startAppAd.showAd();
    				startAppAd.loadAd();
    			}
    			
    			} catch (ParseException e) {
    				
    			}
      } 
      
      public void addListenerOnButton() { 
 
          final Context context = this; 

          button = findViewById(R.id.button1); 

          button.setOnClickListener(new View.OnClickListener() { 
                        @Override 
                        public void onClick(View arg0) { 
                                      Intent intent = new Intent(context, page4.class); 
                                      startActivity(intent); 
                        } 
          }); 

     } 
}
