/*
 * Shows the page2 layout, with no ads, and opens page3 when button1 is tapped.
 */
package com.lornenix.tell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class page2 extends Activity { 
 
      Button button; 
      
 
      @Override 
      public void onCreate(Bundle savedInstanceState) 
      { 
            super.onCreate(savedInstanceState); 
            setContentView(R.layout.page2); 
            addListenerOnButton(); 
      	
      } 
 
              /**
               * Called from onCreate after setContentView, because button1 only exists once the
               * layout has been inflated.
               */
              public void addListenerOnButton() { 
 
                           final Context context = this; 
 
                           // button1 must exist in page2's layout. Otherwise findViewById returns
                           // null and setting the listener throws NullPointerException.
                           button = findViewById(R.id.button1); 
 
                           button.setOnClickListener(new View.OnClickListener() { 
                                         @Override 
                                         public void onClick(View arg0) { 
                                                       Intent intent = new Intent(context, page3.class); 
                                                       startActivity(intent); 
                                         } 
                           }); 
 
              } 
 
}
