/*
 * Plain holder of one stored report row; both public fields start null.
 */
package com.brivalin.comm;

/**
 * One stored platform report: title is its URL, flag the event kind.
 */
public final class ErrorUrlEntry {
	public String title;
	public String flag;

	ErrorUrlEntry(ErrorUrlDbHelper owner) {
	}
}
