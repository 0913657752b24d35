/*
 * Plain holder of one stored pay-report row; both public fields start null.
 */
package com.brivalin.comm;

/**
 * One stored YSDK pay report: title is the bill number, flag the report.
 */
public final class ErrorYsdjUrlEntry {
	public String title;
	public String flag;

	ErrorYsdjUrlEntry(ErrorYsdjUrlDbHelper owner) {
	}
}
