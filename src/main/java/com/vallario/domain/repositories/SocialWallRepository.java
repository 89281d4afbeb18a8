/*
 * Declares suspending fetches of one Chapter by int post id and of the whole SocialWall, each as a
 * Result. The reset also suspends but yields Unit, with no Result.
 */
package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.socialwall.Chapter;
import com.vallario.domain.entities.socialwall.SocialWall;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SocialWallRepository {
    Object getSocialPost(int postId, Continuation<? super Result<Chapter>> continuation);

    Object getSocialPosts(Continuation<? super Result<SocialWall>> continuation);

    Object reset(Continuation<? super Unit> continuation);
}
