/*
 * Writes leveled log lines to standard output, each starting with a bracketed level tag and a
 * local timestamp built by currentTimestamp.
 */
package com.lorreno.opensdk.api.utils;

import java.util.Calendar;

public class ConsoleLogger {

	public static String currentTimestamp() {
		Calendar c = Calendar.getInstance();
		// Calendar counts months from zero, hence the + 1. No field is zero-padded, so nine hours,
		// seven minutes and two seconds print as 9:7:2.
		return c.get(Calendar.YEAR)+"-"+(c.get(Calendar.MONTH)+1)+"-"+c.get(Calendar.DATE)+" "+c.get(Calendar.HOUR_OF_DAY)+":"+c.get(Calendar.MINUTE)+":"+c.get(Calendar.SECOND)+"."+c.get(Calendar.MILLISECOND);
	}
	
	public static void logError(String message) {
		System.out.println("[error] "+currentTimestamp()+" "+message);
	}
	
	public static void logWarn(String message) {
		System.out.println("[warn] "+currentTimestamp()+" "+message);
	}
	
	public static void logInfo(String message) {
		System.out.println("[info] "+currentTimestamp()+" "+message);
	}
	
	public static void logDebug(String message) {
		System.out.println("[debug] "+currentTimestamp()+" "+message);
	}
	
	public static void logVerbose(String message) {
		System.out.println("[verbose] "+currentTimestamp()+" "+message);
	}
}
