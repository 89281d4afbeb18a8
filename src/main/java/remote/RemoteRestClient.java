/*
 * Network capability adapter that lets a credential library send GET and POST requests through a
 * REST client. initConfig must run before get or post, because it initialises the network kit and
 * builds api with the app's SSL socket factory, trust manager, hostname verifier, connect timeout
 * and retry count. Each request runs synchronously and copies the status code, headers and body
 * into a NetworkResponse.
 */
package remote;

import android.content.Context;

import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.restclient.RestClient;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkRequest;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkResponse;

import credential.CredentialException;
import logging.LogUtil;
import ssl.SecureTrustManager;
import ssl.SslSocketFactoryProvider;
import verifier.HostVerifier;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class RemoteRestClient implements NetworkCapability {
  public Context context;
  /**
   * Null until initConfig succeeds.
   */
  public RestApi api;

  @Override
  public void initConfig(final int timeout, final int retryTimes) throws CredentialException {
    Context context = this.context;
    try {
      // 客户端初始化
      NetworkKit.init(context, new RestClientInitCallback(this));
      api = new RestClient.Builder()
          .httpClient(new HttpClient.Builder()
              .sslSocketFactory(
                  SslSocketFactoryProvider.getSocketFactory(context), new SecureTrustManager(context))
              .connectTimeout(timeout)
              .retryTimeOnConnectionFailure(retryTimes)
              .hostnameVerifier(new HostVerifier())
              .build())
          .build()
          .create(RestApi.class);
    } catch (Exception e) {
      String realMsg = "RemoteRestClient init failed, " + e.getMessage();
      LogUtil.error("RemoteRestClient", realMsg);
      // Any exception during setup, including from the kit initialisation, is logged and rethrown
      // as CredentialException with code 2001.
      throw new CredentialException(2001L, realMsg);
    }
  }


  public RemoteRestClient(Context context) {
    this.context = context;
  }


  /**
   * Unsuccessful responses carry their text in the error body, so those bytes are decoded as
   * UTF-8; the server's error message therefore reaches the caller in place of a body.
   */
  public final String readBody(Response<String> respHttp) throws IOException {
    if (!respHttp.isSuccessful()) {
      return new String(respHttp.getErrorBody().bytes(), StandardCharsets.UTF_8);
    }
    return respHttp.getBody();
  }

  @Override
  public NetworkResponse get(NetworkRequest request) throws IOException {
    NetworkResponse response = new NetworkResponse();
    // 发起请求
    Response<String> respHttp = api.fetch(request.getUrl(), request.getHeaders()).execute();
    // 应答码
    response.setCode(respHttp.getCode());
    // 应答头
    response.setHeaders(respHttp.getHeaders());
    // 应答体
    response.setBody(readBody(respHttp));
    return response;
  }

  @Override
  public NetworkResponse post(NetworkRequest request) throws IOException {
    NetworkResponse response = new NetworkResponse();
    Response<String> respHttp = api.send(request.getUrl(), request.getHeaders(), request.getBody()).execute();
    response.setCode(respHttp.getCode());
    response.setHeaders(respHttp.getHeaders());
    response.setBody(readBody(respHttp));
    return response;
  }


}
