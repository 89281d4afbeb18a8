/*
 * Pairs a read-only found page with a mutable source string; neither accepts null.
 */
package com.vallario.domain.entities.home

data class HomeContent (val foundPage: FoundPage, var source:String)
