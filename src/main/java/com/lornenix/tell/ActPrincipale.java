/*
 * Builds the app's start screen in code and drives its ads and push messaging. onCreate sets up
 * three ad networks and may show a randomly chosen interstitial. It then starts push registration,
 * asks for runtime permissions and lays out an orange screen with a title, a thank-you text and
 * two buttons. Push broadcasts reach mReceiver and mBroadcastReceiver, which lead to showMessage,
 * directly or through checkMessage. checkMessage also clears the handled extra from the activity's
 * own intent so that it is not shown twice. The receivers are registered in onCreate, registered
 * again on each onResume and dropped in onStop.
 */
package com.lornenix.tell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.arellomobile.android.push.BasePushMessageReceiver;
import com.arellomobile.android.push.PushManager;
import com.arellomobile.android.push.utils.RegisterBroadcastReceiver;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.tnetma.lxdwkw154880.AdConfig;
import com.tnetma.lxdwkw154880.AdListener;
import com.tnetma.lxdwkw154880.Main;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ActPrincipale extends Activity {
	
	/**
	 * Points to this same activity; it is set first in onCreate so that the ad SDK calls and the
	 * inner runnables can use it.
	 */
	private Activity act;
	private Context ctx;
	private SharedPreferences settings;
	/**
	 * Name of the SharedPreferences file that onCreate opens.
	 */
	private String configurazione = "com.lornenix.tell.cfg";
	
	private Main main;
	/**
	 * Always null, and passed to every ad call here, so the ad SDK gets no callbacks from this
	 * class.
	 */
	private static final AdListener adListener = null;
	
	private StartAppAd startAppAd; 
	
    /**
     * onCreate parses APstring into APnumber and gives it to AdConfig as the app id; a string that
     * is not an integer would throw NumberFormatException at that point.
     */
    private int APnumber = 0;
    private String APstring = "000000";
	
	/**
	 * Read from the preferences key of the same name in onCreate; it is false when the key is
	 * absent.
	 */
	boolean hovotato = false;
	
	private String varNome;
    private String testo = "\nThank you for using this app,\nplease rate us if you like it.\n\n";
    InputStream is = null;
    

    /**
     * Threshold for ads: interstitials show only when the current time is more than one day past
     * this moment, which form parses in the device's default time zone.
     */
    private String txtSubData = "2016/10/22 12:00";
    @SuppressLint("SimpleDateFormat")
	private SimpleDateFormat form = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    /**
     * subData holds the parsed threshold, numData its epoch milliseconds plus one day, and dataatt
     * the current time in milliseconds.
     */
    private Date subData; 
    private Long numData; 
    private Long dataatt;


    
    /**
     * Set by showInterstitialAds to 0, 1 or 2, which picks the ad network.
     */
    int mAdNetwork = 0;
	

    /**
     * This request code and permission list always go together to
     * ActivityCompat.requestPermissions.
     */
    private static final int REQUEST_PERMISSION_All = 111;
    private static String[] PERMISSIONS_ALL = { "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.CAMERA",
            "android.permission.ACCESS_COARSE_LOCATION",
    		"android.permission.RECEIVE_BOOT_COMPLETED",
    		"android.permission.WAKE_LOCK"};
    
    

	boolean bypass;
	LinearLayout lout;
	
	
	/**
	 * Shows a toast for the first event extra found, checking the keys in a fixed order; a
	 * registration event shows nothing. For any non-null intent, the matching extra is then
	 * removed from the activity's intent.
	 */
	private void checkMessage(Intent intent) 
	{
		if (null != intent) 
		{
			if (intent.hasExtra("PUSH_RECEIVE_EVENT")) 
			{
				// getExtras() is non-null here, because hasExtra has just found a key.
				showMessage("push message is " + intent.getExtras().getString("PUSH_RECEIVE_EVENT"));
			} 
			else if (intent.hasExtra("REGISTER_EVENT")) 
			{
				// registration needs no message
			} 
			else if (intent.hasExtra("UNREGISTER_EVENT")) 
			{
				showMessage("unregister");
			} 
			else if (intent.hasExtra("REGISTER_ERROR_EVENT")) 
			{
				showMessage("register error");
			} 
			else if (intent.hasExtra("UNREGISTER_ERROR_EVENT")) 
			{
				showMessage("unregister error");
			}
			resetIntentValues();
		}
	} 
	/**
	 * Removes only the first event extra it finds in getIntent(), using the same key order as
	 * checkMessage, so a later checkMessage(getIntent()) does not show that extra again.
	 */
	private void resetIntentValues() 
	{
		Intent mainAppIntent = getIntent();
		if (mainAppIntent.hasExtra("PUSH_RECEIVE_EVENT")) 
		{
			mainAppIntent.removeExtra("PUSH_RECEIVE_EVENT");
		} 
		else if (mainAppIntent.hasExtra("REGISTER_EVENT")) 
		{
			mainAppIntent.removeExtra("REGISTER_EVENT");
		} 
		else if (mainAppIntent.hasExtra("UNREGISTER_EVENT")) 
		{
			mainAppIntent.removeExtra("UNREGISTER_EVENT");
		} 
		else if (mainAppIntent.hasExtra("REGISTER_ERROR_EVENT")) 
		{
			mainAppIntent.removeExtra("REGISTER_ERROR_EVENT");
		} 
		else if (mainAppIntent.hasExtra("UNREGISTER_ERROR_EVENT")) 
		{
			mainAppIntent.removeExtra("UNREGISTER_ERROR_EVENT");
		}
		setIntent(mainAppIntent);
	}
    
    /**
     * Both actions start with the package name, so only broadcasts named for this app match.
     */
    public void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter(getPackageName() + ".action.PUSH_MESSAGE_RECEIVE");
        registerReceiver(mReceiver, intentFilter);
 
        registerReceiver(mBroadcastReceiver, new IntentFilter(getPackageName() + "." + "com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION"));
    }
    
    /**
     * Each unregister has its own try. A receiver that is not registered makes Android throw, and
     * the exception is swallowed, so the other receiver is still removed.
     */
    public void unregisterReceivers() {
	    //Unregister receivers on stop
	    try {
	    	unregisterReceiver(mReceiver);
	    } 
	    catch (Exception e) {
	    }
	
	    try {
	    	unregisterReceiver(mBroadcastReceiver);
	    } 
	    catch (Exception e) {
	    }
    }
    
	//Receivers for push messages and registration events
	private BroadcastReceiver mReceiver = new BasePushMessageReceiver() {
		
	    // The payload from pw_data_json_string is shown as a long toast with a "push message is"
	    // prefix.
	    @Override
	    protected void onMessageReceive(Intent intent) {
	        //the extra holds the push notification content
	        showMessage("push message is " + intent.getExtras().getString("pw_data_json_string"));
	    }
	};
	    
	/**
	 * Registration results arrive here, and checkMessage sorts them by the event extra they carry.
	 */
	BroadcastReceiver mBroadcastReceiver = new RegisterBroadcastReceiver() {
	    @Override
	    public void onRegisterActionReceive(Context context, Intent intent) 
	    {
	    	checkMessage(intent);
	    }
	};
    
    private void showMessage(String message) 
    {
		Toast.makeText( this, message, Toast.LENGTH_LONG).show();
    }
    
	/**
	 * Makes the new intent current so that checkMessage's clean-up acts on it. It then swaps in an
	 * empty intent so that getIntent() no longer carries the event.
	 */
	@Override
	protected void onNewIntent(Intent intent) 
	{
	    super.onNewIntent(intent);
	    setIntent(intent);
	    checkMessage(intent);
	    setIntent(new Intent());
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		act = this;

    	APnumber = Integer.parseInt(APstring);
    	AdConfig.setAppId(APnumber);
		AdConfig.setApiKey("YOUR_AIRPUSH_API_KEY");
		AdConfig.setCachingEnabled(true);
		AdConfig.setPlacementId(0);
		// Main gets this activity and the null listener. It serves the banner below and the
		// smartwall in showInterstitialAds.
		main = new Main(act, adListener);
		startAppAd = new StartAppAd(getApplicationContext());
		
		//interstitials only once a day has passed since txtSubData
		try {
			// Example: the threshold parses to T ms, and 1000*60*60*24 = 86,400,000 is added to it
			// (this fits in an int). showInterstitialAds runs only if now is later than T +
			// 86,400,000. A ParseException skips the ad without any message.
			subData = form.parse(txtSubData);
			numData = subData.getTime();
			numData += 1000*60*60*24; //a giorni
			dataatt = System.currentTimeMillis();
	    	if(dataatt>numData)
	    		showInterstitialAds();
		} catch (ParseException e) {
			
		}
    	
        main.start360BannerAd(adListener);
        // This call ignores the date check above, so past the threshold onCreate asks for two
        // interstitials.
        showInterstitialAds();


		registerReceivers();
		// registerReceivers runs before this so that the receivers are already in place when
		// registration broadcasts arrive.
		PushManager pushManager = new PushManager(this, "YOUR_PUSHWOOSH_APP_ID", "YOUR_GCM_SENDER_ID");
		pushManager.onStartup(this);
		// Handles any event extra that the launching intent already carries.
		checkMessage(getIntent());
 
		// On API 21 and above the whole permission list is requested. Both branches make the same
		// call, so PermissionUtil's answer does not change the outcome.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 
		{
			boolean requestPermission = PermissionUtil.requestAllPermissions(ActPrincipale.this);
	        if (requestPermission) 
	        {
	        	ActivityCompat.requestPermissions(act, PERMISSIONS_ALL, REQUEST_PERMISSION_All);
	        } 
	        else 
	        {
	        	ActivityCompat.requestPermissions(act, PERMISSIONS_ALL, REQUEST_PERMISSION_All);
	        }
		}
        
        // ctx is assigned here, after the ad and push setup; the preferences lookup and b2's toast
        // use it.
        ctx = this;

        // View tree: l0 has the orange background and holds a ScrollView. The ScrollView holds l,
        // which stacks l1 (icon and title), l2 (thank-you text) and l3 (two buttons).
        LinearLayout l0 = new LinearLayout(this);
		l0.setOrientation(LinearLayout.VERTICAL);
		l0.setBackgroundColor(Color.parseColor("#F87217"));	
		
		LinearLayout l = new LinearLayout(this);
		l.setOrientation(LinearLayout.VERTICAL);	

		LinearLayout l1 = new LinearLayout(this);
        l1.setOrientation(LinearLayout.HORIZONTAL);
        l1.setPadding(10, 10, 10, 10);
        l1.setGravity(Gravity.CENTER);
        
        ImageView v = new ImageView(this);
        v.setPadding(0, 0, 15, 0);
        // The launcher icon is looked up by name at run time; getIdentifier returns 0 when no
        // drawable has that name.
        v.setImageResource(getResources().getIdentifier ("ic_launcher", "drawable", getApplication().getPackageName()));	

		TextView tit = new TextView(this);
		tit.setTextAppearance(this, android.R.style.TextAppearance_Large);
		tit.setTextColor(Color.parseColor("#dee0ee"));
		varNome = "Vid Maite Download Guide";
		tit.setText(varNome);
		l1.addView(v);
		l1.addView(tit);
		l.addView(l1);	
		
        LinearLayout l2 = new LinearLayout(this);
        l2.setOrientation(LinearLayout.VERTICAL);
        l2.setPadding(40, 20, 40, 20);
		TextView t = new TextView(ActPrincipale.this);
		t.setText(testo);
		t.setTextAppearance(this, android.R.style.TextAppearance_Large);
		t.setTextColor(Color.parseColor("#dee0ee"));
		t.setGravity(Gravity.CENTER);
		l2.addView(t);			
    	l.addView(l2);	
		
		
		LinearLayout l3 = new LinearLayout(this);
        l3.setOrientation(LinearLayout.VERTICAL);
        l3.setPadding(30, 20, 30, 20);

		
        settings = ctx.getSharedPreferences(configurazione, MODE_PRIVATE);
        hovotato = settings.getBoolean("hovotato", false); 
        
		Button b2 = new Button(this);
    	b2.setText("Support me, rate this app!");

		Button.OnClickListener clickb2 = new Button.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{	
				// Shows a toast first, then opens this package's store page with ACTION_VIEW. If
				// no installed app can handle the URL, startActivity throws
				// ActivityNotFoundException.
				Toast.makeText(ctx,
						"Thank you for your vote!",
						Toast.LENGTH_LONG).show();
											
	 			String url = "http://market.android.com/details?id=com.lornenix.tell";
	 			Uri uriUrl = Uri.parse(url);
	 			Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
	 			startActivity(launchBrowser);
				
			}
    	};
    	b2.setOnClickListener(clickb2);
    	l3.addView(b2);
    	
    	
    	Button b3 = new Button(this);
    	b3.setText("Open this app!");

		Button.OnClickListener clickb3 = new Button.OnClickListener() 
		{

			@Override
			public void onClick(View v) {
				// A ParseException ends the click before anything is launched.
				try{
	    			dataatt=0l;
	    			numData = 1l;
					subData = form.parse(txtSubData);
					numData = subData.getTime();
					numData += 1000*60*60*24; //a giorni
					dataatt = System.currentTimeMillis();
				} catch (ParseException e) {
					return;
			  	}
				
				// Both language branches choose the same class name, so the device language only
				// changes the log line.
				String language = getResources().getConfiguration().locale.getDisplayLanguage();
				System.out.println("language = " + language);
				
				String ln0;
				if (language.equals("English")) 
				{	
					System.out.println("Il Device è settato in English");
					ln0 = "MainActivity";
				} 
				else 
				{	System.out.println("Il Device non è settato in English");
					ln0 = "MainActivity";}
				
				
				// Loads com.lornenix.tell.MainActivity by name and starts it. If the class cannot
				// be found, the exception is swallowed and the click does nothing more.
				try {
					Class<?> ourClass = Class.forName("com.lornenix.tell" + "."
							+ ln0);
					Intent ourIntent = new Intent(getApplicationContext(),
							ourClass);
					startActivity(ourIntent);
				} catch (ClassNotFoundException e) {
						
				}

			}
    	};
    	b3.setOnClickListener(clickb3);
    	l3.addView(b3);
    	
    	l.addView(l3);	
    	
		ScrollView sv = new ScrollView(this);
		sv.addView(l);
		
		l0.addView(sv);
				
		setContentView(l0);
    	
    	
    	
    	try {
			subData = form.parse(txtSubData);
			numData = subData.getTime();
			numData += 1000*60*60*24; //a giorni
			dataatt = System.currentTimeMillis();
		} catch (ParseException e) {
			
		}

    }
    
    /**
     * Makes the same permission request as onCreate, but without the API level check.
     */
    private void requestAllPermissions() 
    {
        boolean requestPermission = PermissionUtil.requestAllPermissions(act);
        if (requestPermission) 
        {
			ActivityCompat.requestPermissions(this, PERMISSIONS_ALL, REQUEST_PERMISSION_All);
        } 
        else 
        {
			ActivityCompat.requestPermissions(this, PERMISSIONS_ALL, REQUEST_PERMISSION_All);
        }
    }
    
 	/**
 	 * Picks one of three networks at random, each with equal odds. 0 requests the smartwall
 	 * interstitial, 1 initialises StartApp and shows and then loads its ad, and 2 initialises
 	 * AppLovin and shows its interstitial. When called on the UI thread, runOnUiThread runs each
 	 * block at once, so exceptions from those blocks reach the try and are swallowed.
 	 */
 	public void showInterstitialAds() 
 	{
 		try {
 			runOnUiThread(new Runnable() {
 				public void run() {

 					Random r = new Random();
 					mAdNetwork = r.nextInt(3);
 					System.out.println("il numero random:" + mAdNetwork);
 					if (mAdNetwork == 0) {
 						System.out.println("adesso lancio AP in ActPrincipale");
 						runOnUiThread(new Runnable() {
 							@Override
 							public void run() {
 								AdConfig.setCachingEnabled(true);
 								main.startInterstitialAd(AdConfig.AdType.smartwall, adListener);
 							}
 						});
 					}
 					else if (mAdNetwork == 1) {

 						System.out.println("adesso lancio SA in ActPrincipale");
 						runOnUiThread(new Runnable() {
 							@Override
 							public void run() {
 								StartAppSDK.init(act, "YOUR_STARTAPP_APP_ID", true);
 								startAppAd.showAd();
 								startAppAd.loadAd();
 							}
 						});
 					}
 					
 					
 						else if (mAdNetwork == 2) {

 							System.out.println("adesso lancio AL in ActPrincipale");
 							runOnUiThread(new Runnable() {
 								@Override
 								public void run() {
 									AppLovinSdk.initializeSdk(act);
 									AppLovinInterstitialAd.isAdReadyToDisplay(act);
 									AppLovinInterstitialAd.show(act);
 								}
 							});
 					
 				}
 				}
 			});
 		} catch (Exception e) {
 		};

 	}
    
    @Override
    protected void onPause() {
        super.onPause();
    }
     
	@Override
    protected void onResume() {
        super.onResume();
        // Registers again on each resume, to pair with the unregister in onStop. onCreate has
        // registered them already, so that registration is dropped first.
        unregisterReceivers();
        registerReceivers();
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
       // The receivers are dropped whenever the activity stops, and onResume registers them again.
       unregisterReceivers();
       
    }    

   
    @Override
    public void onDestroy()
    {
            super.onDestroy();
          
    }
       
    /**
     * Returning true marks every touch that reaches the activity as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent evt) 
    {        
    	return true;

    }
    
}
