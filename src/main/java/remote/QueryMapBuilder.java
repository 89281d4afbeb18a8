/*
 * ReportBuilder subclass that adds nothing and inherits all of its behaviour unchanged.
 */
package remote;

import report.ReportBuilder;

public class QueryMapBuilder extends ReportBuilder {
}
