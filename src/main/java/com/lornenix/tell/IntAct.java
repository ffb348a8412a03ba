/*
 * A screen with no content view that either shows one interstitial, chosen by the aperto extra of
 * its launching intent, or closes itself. It finishes at once when the date threshold has not
 * passed, when the extra is missing, or when its value is unknown. Any key press or touch also
 * finishes it. The static Attiva flag is true from onCreate until the activity stops or finishes
 * itself.
 */
package com.lornenix.tell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.tnetma.lxdwkw154880.AdConfig;
import com.tnetma.lxdwkw154880.AdListener;
import com.tnetma.lxdwkw154880.Main;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IntAct extends Activity {

	private Activity act;
	private StartAppAd startAppAd; 
	private Long numData; 
	private Long dataatt;
	private Date subData; 
    private String aperto = "";
    /**
     * The ad branch runs only when the current time is more than one day past this moment, parsed
     * in the default time zone.
     */
    private String txtSubData = "2016/01/01 12:00";
    @SuppressLint("SimpleDateFormat")
	private SimpleDateFormat form = new SimpleDateFormat("yyyy/MM/dd HH:mm");

	
	/**
	 * Set true in onCreate, and set false by onStop, before every finish() call, and on key
	 * presses and touches.
	 */
	public static boolean Attiva = false;
	 private Main main;
		private static final AdListener adListener = null;
	  private int APnumber = 0;
      private String APstring = "000000";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // non mettiamo il setcontentview
            Attiva = true;
            act = this;        
            
            APnumber = Integer.parseInt(APstring);
           	AdConfig.setAppId(APnumber);
    		AdConfig.setApiKey("YOUR_AIRPUSH_API_KEY");
    		AdConfig.setCachingEnabled(true);
    		AdConfig.setPlacementId(0);
    		main = new Main(this, adListener);
            
            startAppAd = new StartAppAd(getApplicationContext()); 
			// The StartApp ad is preloaded before the date check, whichever value aperto turns out
			// to have.
			startAppAd.loadAd();
     		try {
    			dataatt=0l;
				numData = 1l;
				subData = form.parse(txtSubData);
				numData = subData.getTime();
				numData += 1000*60*60*24; //a giorni
				dataatt = System.currentTimeMillis();
				if(dataatt>numData)
				{
					try
					{
						// getExtras() is null when the intent has no extras. The resulting
						// NullPointerException is caught, and aperto becomes empty.
						aperto = getIntent().getExtras().getString("aperto");
					}	
					catch (Exception e2) 
					{
						aperto = "";
					}		
					if(aperto != null && !aperto.equals("")) 
					{
						// Only these six values keep the activity open. aa, bb and cc only write a
						// log line, while AirPush, StartApp and AppLovin each show an
						// interstitial.
						if(aperto.equals("aa") || aperto.equals("bb") || aperto.equals("cc") || 
								aperto.equals("StartApp") || aperto.equals("AirPush") || aperto.equals("AppLovin"))
						{
							try
							{
								if(aperto.equals("aa"))
				    			{
				    				System.out.println("adesso lancio aa in IntAct");
				    			}
								
								if(aperto.equals("bb"))
				    			{
				    				System.out.println("adesso lancio bb in IntAct");
				    			}
							
				    			if(aperto.equals("AirPush"))
				    			{
				    				System.out.println("adesso lancio AP in IntAct");
				    				// Unlike ActPrincipale, caching is switched off before the
				    				// smartwall is requested.
				    				AdConfig.setCachingEnabled(false);
				    				main.startInterstitialAd(AdConfig.AdType.smartwall, adListener);
								}
								
								if(aperto.equals("StartApp"))
				    			{
				    				System.out.println("adesso lancio SA in IntAct");
				    				StartAppSDK.init(act, "YOUR_STARTAPP_APP_ID", true);
				    				startAppAd.showAd();
				    				startAppAd.loadAd();
				    			}
								if(aperto.equals("AppLovin"))
				    			{
				    				System.out.println("adesso lancio AL in IntAct");
				    				AppLovinSdk.initializeSdk(act);
				    				AppLovinInterstitialAd.isAdReadyToDisplay(act);
				    				AppLovinInterstitialAd.show(act);
				    			}
								
								if(aperto.equals("cc"))
				    			{
				    				System.out.println("adesso lancio cc in IntAct");
				    			}
							} catch (Exception errStart)
							{
							};
						}
						else
						{
							// unknown source, no interstitial
							Attiva = false;
							finish();
					    	
						}
						
					}
					
					else
					{
						// no source given, close
						Attiva = false;
						finish();
					}
					
				}
				else
				{
					Attiva = false;
					finish();
				}
				
			} catch (ParseException e) {
					
			};
       
    }
    
    

    @Override
    protected void onPause() 
    {
        super.onPause();
        // StartApp is told about pause and resume so that it follows this activity's lifecycle.
        startAppAd.onPause();
    }
    @Override
    protected void onResume() 
    {
        super.onResume();
        startAppAd.onResume();
    }
    
    @Override
    public void onStart()
    {
            super.onStart();
          
    }
    
   @Override
    protected void onStop() 
    {
       super.onStop();
       Attiva = false;
    }
   
   
    @Override
    public void onDestroy()
    {
            super.onDestroy();
          
    }
    
    
    
    /**
     * Any key, including back, closes the screen and is reported as handled.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{       
      Attiva = false;      
		finish();
        return true;
	}
    
    
    /**
     * Any touch that reaches the activity closes it and is reported as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent evt) 
    {        
    	Attiva = false;      
		finish();
        return true;
    }
    
}
