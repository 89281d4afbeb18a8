/*
 * Lists the three report modes; they have no fields or methods of their own.
 */
package app.report;

public enum ReportMode {
	REPORT_NORMAL,
	REPORT_ALWAYS,
	REPORT_CLOSE
}
