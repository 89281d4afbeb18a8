/*
 * Contract for a suspend-style fetch of social wall posts by limit and offset, completing with a
 * Result.
 */
package com.vallario.data.repositories.socialwall;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.socialwall.SocialWall;

import kotlin.coroutines.Continuation;

public interface SocialWallDataSource {

    Object getSocialPosts(int limit, int offset, Continuation<? super Result<SocialWall>> c);
}
