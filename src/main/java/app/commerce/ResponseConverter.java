/*
 * Turns the error body of a Retrofit response into a typed object, using the converter the shared
 * Retrofit instance picks for the given Type, and checks whether an ErrorResponse carries a
 * message. The Type must match the cast target of the calling method, or a ClassCastException
 * follows. On an IOException each parser falls back to an empty instance.
 */
package app.commerce;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.response.BasicResponse;
import app.response.ErrorResponse;
import network.ServiceFactory;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.HostedResponse;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ResponseConverter {
    /**
     * True only when an error with a non-null message is present.
     */
    public static boolean hasErrors(ErrorResponse response){
        return (response!=null &&
                response.getError()!=null &&
                response.getError().getMessage()!=null);
    }

    /**
     * Returns null when ServiceFactory has no Retrofit instance.
     */
    public static BasicResponse parseBasicResponse(Response<?> response, Type type){
        Retrofit retrofit = ServiceFactory.getRetrofit();
        if (retrofit!=null) {
            // No annotations are passed, so the converter is chosen by type alone.
            Converter<ResponseBody, ?> converter = retrofit.responseBodyConverter(type,
                    new Annotation[0]);

            BasicResponse basicResponse;
            try {
                basicResponse = (BasicResponse) converter.convert(response.errorBody());
            } catch (IOException e) {
                basicResponse = new BasicResponse();
            }
            return basicResponse;
        }
        return null;
    }

    public static ErrorResponse parseErrorResponse(Response<?> response, Type type){
        Retrofit retrofit = ServiceFactory.getRetrofit();
        Converter<ResponseBody, ?> converter = retrofit.responseBodyConverter(type,
                new Annotation[0]);

        ErrorResponse errorBody;
        try {
            errorBody = (ErrorResponse) converter.convert(response.errorBody());
        } catch (IOException e) {
            errorBody = new ErrorResponse();
        }
        return errorBody;
    }

    public static HostedResponse parseHostedResponse(Response<?> response, Type type){
        Retrofit retrofit = ServiceFactory.getRetrofit();
        if (retrofit!=null) {
            Converter<ResponseBody, ?> converter = retrofit.responseBodyConverter(type,
                    new Annotation[0]);

            HostedResponse basicResponse;
            try {
                basicResponse = (HostedResponse) converter.convert(response.errorBody());
            } catch (IOException e) {
                // Only this parser reports the failure, as fatal, so it reaches AppLogger's
                // handler if one is set.
                AppLogger.reportException(e, true);
                basicResponse = new HostedResponse();
            }
            return basicResponse;
        }
        // Never returns null: an empty HostedResponse covers a missing Retrofit instance.
        return new HostedResponse();
    }

}
