/*
 * Stand-in for Google Analytics' logger: hits are always written to the log, whatever the level.
 */
package com.google.android.gms.analytics;

public class Logger {

	public enum LogLevel {
		VERBOSE
	}

	/**
	 * Ignored here, unlike the library.
	 */
	public void setLogLevel(LogLevel logLevel) {
	}
}
