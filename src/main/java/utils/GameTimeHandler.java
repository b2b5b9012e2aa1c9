/*
 * Keeps a static epoch-second mark set on resume; on pause the mark is cleared to zero once the
 * current second is later than it.
 */
package utils;

import android.content.Context;

public class GameTimeHandler {
	private static int timemark = 0;
	
	public static void onResume(){
		timemark = getSecond();
	}
	public static void onPause(Context context){
		int nowmark = getSecond();
		if(timemark != 0){
			if(nowmark > timemark){
				timemark = 0;
			}
		}
	}
	
	private static int getSecond(){
		long cur = System.currentTimeMillis()/1000;
		return Integer.valueOf(String.valueOf(cur));
	}
}
