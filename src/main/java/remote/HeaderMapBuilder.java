/*
 * Report builder whose overrides ignore their arguments: each setter returns the same builder so
 * calls can be chained, and build returns an empty map.
 */
package remote;

import java.util.LinkedHashMap;

import report.ReportBuilder;

public class HeaderMapBuilder extends ReportBuilder {

  @Override
  public ReportBuilder setHeaderName(String headerName) {
    return this;
  }

  @Override
  public ReportBuilder setMethodName(String methodName) {
    return this;
  }

  /**
   * A new map on each call, so a caller that changes one result does not affect later builds.
   */
  @Override
  public LinkedHashMap<String, String> build() {
    return new LinkedHashMap<>();
  }

  @Override
  public ReportBuilder startTiming() {
    return this;
  }

  @Override
  public ReportBuilder setValue(String value) {
    return this;
  }

  @Override
  public ReportBuilder addHeaderName(String headerName) {
    return this;
  }

  @Override
  public ReportBuilder setCode(int value) {
    return this;
  }

  @Override
  public ReportBuilder setTargetUrl(String targetUrl) {
    return this;
  }
}
