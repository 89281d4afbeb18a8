/*
 * Wraps the FAQ service calls and turns each asynchronous Retrofit response into either a
 * ResultCallback success or an integer error code. One instance and its service are created
 * together on the first getInstance call, and every method enqueues its request on that shared
 * service, so getInstance must run before any request. A successful HTTP response passes its
 * parsed body on. Other responses map to code 2, except that vote status and search report a 404
 * as 75 and 74. Transport failures go through toErrorCode. postVote differs from the others by
 * reporting its outcome as true or false rather than as an error.
 */
package app.faq;

import com.privirio.meshcommercesdk.retrofit.service.faq.FAQService;

import app.faq.callback.ResultCallback;
import app.faq.model.Article2;
import app.faq.model.ArticleFeedback;
import app.faq.model.ArticleListResponse;
import app.faq.model.ArticleVote2;
import app.faq.model.CategoryArticles;

import app.commerce.ConnectivityChecker;

import network.ServiceFactory;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *  FaqRemote handles all the items related to remote faq operations
 */
public class FaqRemote {

    private static FaqRemote instance;
    /**
     * Static service shared by all calls. It stays null until getInstance first runs.
     */
    private static FAQService service;

    /**
     * Retrieve the singleton of FaqRemote.
     *
     * @return FaqRemote instance
     */ 
    public static FaqRemote getInstance() {
        if (instance == null) {
            instance = new FaqRemote();
            // The service is built only together with the instance, so it is created once and
            // reused by every later request.
            service = ServiceFactory.createService(FAQService.class);
        }
        return instance;
    }

    private FaqRemote() {
    }


    /**
     * Maps a Retrofit failure to a code. An IOException, which Retrofit raises for network
     * problems, gives 1. Anything else, such as a failure while processing the response, gives 2.
     */
    private static int toErrorCode(Throwable t) {
        int err = 1;
        if (t instanceof IOException) {
            err = 1;
        } else {
            err = 2;
        }
        return err;
    }

    /**
     *  Remote operation to get the articles by category
     * @param connectivityChecker
     * @param categoryId
     * @param callback
     */
    public void getArticlesByCategory(ConnectivityChecker connectivityChecker, String categoryId, final ResultCallback<ArticleListResponse> callback ) {
        Call<ArticleListResponse> retries = service.getArticlesByCategoryID(categoryId);
        retries.enqueue(new Callback<ArticleListResponse>() {
            @Override
            public void onResponse(Call<ArticleListResponse> call, Response<ArticleListResponse> response) {
                // isSuccessful covers any 2xx status. The body may still be null, for example on a
                // 204, and it is passed on as it is.
                if(response.isSuccessful()){
                    callback.onSuccess(response.body());
                }
                else{
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<ArticleListResponse> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     *  Remote operation to get the vote status
     * @param connectivityChecker
     * @param articleId
     * @param callback
     */
    public void getVoteStatus(ConnectivityChecker connectivityChecker, String articleId, final ResultCallback<List<ArticleVote2>> callback) {
        // The id is sent to the service as given. FaqCache passes its category id or its search
        // query here.
        Call<List<ArticleVote2>> retries = service.getArticlesVoteStatus(articleId);
        retries.enqueue(new Callback<List<ArticleVote2>>() {
            @Override
            public void onResponse(Call<List<ArticleVote2>> call, Response<List<ArticleVote2>> response) {
                if(response.isSuccessful()){
                    callback.onSuccess(response.body());
                }
                else if(response.code() == 404){
                    // A 404 gets its own code, 75. Every other non-2xx status gives 2.
                    callback.onError(75);
                }
                else{
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<List<ArticleVote2>> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     * Remote operation to get the categories
     *
     * @param connectivityChecker
     * @param callback
     */
    public void getCategories(ConnectivityChecker connectivityChecker, final ResultCallback<List<CategoryArticles>> callback) {
        Call<List<CategoryArticles>> retries = service.getCategoryList();
        retries.enqueue(new Callback<List<CategoryArticles>>() {

            @Override
            public void onResponse(Call<List<CategoryArticles>> call, Response<List<CategoryArticles>> response) {
                if(response.isSuccessful()){
                    // The parsed list is handed over unchanged, and FaqCache copies it into its
                    // own cached list.
                    List<CategoryArticles> result = response.body();
                    callback.onSuccess(result);
                }
                else{
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<List<CategoryArticles>> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     * Remote operation to search for articles based on keywords
     *
     * @param connectivityChecker
     * @param keywords
     * @param callback
     */
    public void searchArticles(ConnectivityChecker connectivityChecker, String keywords, final ResultCallback<List<Article2>> callback) {
        Call<List<Article2>> retries = service.searchArticles(keywords);
        retries.enqueue(new Callback<List<Article2>>() {

            @Override
            public void onResponse(Call<List<Article2>> call, Response<List<Article2>> response) {
                if(response.isSuccessful()){
                    callback.onSuccess(response.body());
                }

                else if(response.code() == 404){
                    // A 404 on search is reported as 74. Other non-2xx statuses are reported as 2.
                    callback.onError(74);
                }
                else{
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<List<Article2>> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     *  Remote operation to post the vote
     * @param articleFeedback
     * @param callback
     */
    public void postVote(ArticleFeedback articleFeedback, final ResultCallback<Boolean> callback) {

        // The article id is sent both as a separate argument and inside the feedback body.
        Call<ArticleFeedback> retries = service.postVote(articleFeedback.getArticleId(), articleFeedback);
        retries.enqueue(new Callback<ArticleFeedback>() {
            @Override
            public void onResponse(Call<ArticleFeedback> call, Response<ArticleFeedback> response) {

                // Only a 201 counts as a posted vote. Any other response, including a 200, calls
                // onSuccess(false) rather than onError, so a caller must read the Boolean to tell
                // the two outcomes apart.
                if(response.isSuccessful() && response.code() == 201) {
                    callback.onSuccess(true);
                } else{ callback.onSuccess(false);}
            }

            @Override
            public void onFailure(Call<ArticleFeedback> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }
}
