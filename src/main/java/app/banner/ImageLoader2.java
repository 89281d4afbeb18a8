package app.banner;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Static wrappers around Glide.with. Each cast succeeds only if Glide hands out
 * GlideRequestManager instances; otherwise it throws ClassCastException.
 */
public final class ImageLoader2 {
    /**
     * Equivalent to calling {@link Glide#with(Activity)}.
     *
     * @see Glide#with(Activity)
     */
    @NonNull
    public static GlideRequestManager withActivity(@NonNull Activity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }

    /**
     * Equivalent to calling {@link Glide#with(Context)}.
     *
     * @see Glide#with(Context)
     */
    @NonNull
    public static GlideRequestManager withContext(@NonNull Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    /**
     * Equivalent to calling {@link Glide#with(Fragment)}.
     *
     * @see Glide#with(Fragment)
     */
    @NonNull
    public static GlideRequestManager withFragment(@NonNull Fragment fragment) {
        // Requests made here are paused and cleared along with the fragment's lifecycle.
        return (GlideRequestManager) Glide.with(fragment);
    }

    /**
     * Equivalent to calling {@link Glide#with(FragmentActivity)}.
     *
     * @see Glide#with(FragmentActivity)
     */
    @NonNull
    public static GlideRequestManager withFragmentActivity(@NonNull FragmentActivity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }
}
