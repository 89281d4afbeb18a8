/*
 * Declares suspending fetches of navigation data, each yielding a Result. They cover the
 * navigation tree, the pages collection and snippets, plus navigation pages and info pages, each
 * looked up either by page id or by slug. getHomeBanners and reset run without suspending.
 */
package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.navigation.BannerSet;
import com.vallario.domain.navigation.InfoPage;
import com.vallario.domain.navigation.Navigation;
import com.vallario.domain.navigation.NavigationPage;
import com.vallario.domain.navigation.Pages;
import com.vallario.domain.navigation.Snippets;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface NavigationRepository {
    Object getNav(Continuation<? super Result<Navigation>> continuation);

    Object getNavPage(String pageId, Continuation<? super Result<NavigationPage>> continuation);

    Object getNavPageForSlug(String slug, Continuation<? super Result<NavigationPage>> continuation);

    Object getPages(Continuation<? super Result<Pages>> continuation);

    Object getInfoPage(String pageId, Continuation<? super Result<InfoPage>> continuation);

    Object getInfoPageForSlug(String slug, Continuation<? super Result<InfoPage>> continuation);

    Object getSnippets(Continuation<? super Result<Snippets>> continuation);

    /**
     * Returns its list directly with no Result wrapper, so it carries no error state.
     */
    List<BannerSet> getHomeBanners();

    void reset();
}
