/*
 * Declares the two dynamic-URL calls used by RemoteRestClient: a GET and a POST with
 * caller-supplied headers and a string body, each returning the raw response string.
 */
package remote;

import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.GET;
import com.huawei.hms.network.restclient.anno.HeaderMap;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;

import java.util.Map;

public interface RestApi {
  @GET
  Submit<String> fetch(@Url String url, @HeaderMap Map<String, String> header);

  @POST
  Submit<String> send(@Url String url, @HeaderMap Map<String, String> header, @Body String body);

}
