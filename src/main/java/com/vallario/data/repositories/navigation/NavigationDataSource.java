/*
 * Declares the read calls for navigation content: info pages and navigation pages by id or by
 * slug, the whole navigation, the page list and snippets. Every method takes a Kotlin Continuation
 * and returns Object, which is the form a suspend function has when seen from Java. The outcome
 * arrives wrapped in a Result.
 */
package com.vallario.data.repositories.navigation;

import com.vallario.domain.common.Result;
import com.vallario.domain.navigation.InfoPage;
import com.vallario.domain.navigation.Navigation;
import com.vallario.domain.navigation.NavigationPage;
import com.vallario.domain.navigation.Pages;
import com.vallario.domain.navigation.Snippets;

import kotlin.coroutines.Continuation;

public interface NavigationDataSource {
    Object getInfoPage(String pageId, Continuation<? super Result<InfoPage>> continuation);

    Object getInfoPageForSlug(String slug, Continuation<? super Result<InfoPage>> continuation);

    Object getNav(Continuation<? super Result<Navigation>> continuation);

    Object getNavPage(String pageId, Continuation<? super Result<NavigationPage>> continuation);

    Object getNavPageForSlug(String slug, Continuation<? super Result<NavigationPage>> continuation);

    Object getPages(Continuation<? super Result<Pages>> continuation);

    Object getSnippets(Continuation<? super Result<Snippets>> continuation);
}
