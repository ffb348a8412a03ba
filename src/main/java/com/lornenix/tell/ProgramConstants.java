package com.lornenix.tell;

public class ProgramConstants 
{
	 /**
	  * Both values are in milliseconds; 5000 is five seconds.
	  */
	 public static final int TOTAL_PROGRESS_TIME_IN_MILLIS = 5000;
	
	 //wallpaper change Time in milli-seconds...
	 public static final int WALLPAPER_CHANGE_TIME = 5000;
	 
}
