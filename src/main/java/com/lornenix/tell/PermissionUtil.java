package com.lornenix.tell;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

/**
 * Static helpers only; being abstract, it cannot be instantiated.
 */
public abstract class PermissionUtil 
{
	/**
     * Check that all given permissions have been granted by verifying that each entry in the
     * given array is of the value {@link PackageManager#PERMISSION_GRANTED}.
     */
    public static boolean verifyPermissions(int[] grantResults) 
    {
        // At least one result must be checked.
        if(grantResults.length < 1)
        {
        	return false;
        }

        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) 
        {
            if(result != PackageManager.PERMISSION_GRANTED) 
            {
                return false;
            }
        }
        return true;
    } 
    
    /**
     * Returns true in both branches, so callers always get true. The rationale checks still run,
     * stopping at the first permission that needs a rationale.
     */
    public static boolean requestAllPermissions(Activity activity) 
    {
        boolean result = true;
        if(ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_NETWORK_STATE") ||
        		ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA") ||
        		ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_COARSE_LOCATION") ||
        		ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.RECEIVE_BOOT_COMPLETED") || 
        		ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WAKE_LOCK")) 
        {
            result = true;

        } 
        else 
        {
             result = true;
        }
        return result;
    }
}
